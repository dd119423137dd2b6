package jp.co.norladex.trainserviceinfo.json;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public final class MoshiProvider {

    public static final MoshiProvider INSTANCE = new MoshiProvider();

    private static final Moshi moshi = new Moshi.Builder().build();

    private MoshiProvider() {}

    /**
     * インスタンスを返します。
     */
    public final Moshi getMoshi() {

        Moshi moshi = this.moshi;
        return moshi;
    }

    /**
     * JSONから指定した型に変換します。
     *
     * @param clazz        変換する型
     * @param string       変換するJSON文字列
     * @param defaultValue 変換に失敗した場合に返す値
     */
    public static /* synthetic */ Object fromJson$default(MoshiProvider moshiProvider, KClass clazz, String string, Object defaultValue, boolean throwable, int mask, Object obj) {

        // Bit 4 of mask resets defaultValue to null and bit 8 resets throwable to false; any other
        // bits leave the arguments as given.
        if ((mask & 4) != 0) {
            defaultValue = null;
        }

        if ((mask & 8) != 0) {
            throwable = false;
        }

        return moshiProvider.fromJson(clazz, string, defaultValue, throwable);
    }

    public final <T> T fromJson(KClass<T> clazz, String string, T t, boolean throwable) {

        T result = t;

        try {
            // The adapter lookup sits inside the try, so a type Moshi cannot adapt also falls back
            // to t unless throwable is set.
            JsonAdapter<T> adapter = moshi.adapter(JvmClassMappingKt.getJavaClass(clazz));
            String string2 = string;

            if (string2 != null) {
                // JSON that parses to null yields null here, not t.
                result = adapter.fromJson(string2);

            } else {
                // A null string takes the same fallback path as a parse failure.
                throw new NullPointerException();
            }

        } catch (Exception e) {
            if (throwable) {
                throw sneakyThrow(e);
            }
        }

        return result;
    }

    /**
     * 指定した型をJSONに変換します。
     *
     * @param clazz 変換する型
     * @param value 変換する値
     * @param json  変換に失敗した場合に返す値
     */
    public static /* synthetic */ String toJson$default(MoshiProvider moshiProvider, KClass clazz, Object value, String json, boolean throwable, int mask, Object obj) {

        if ((mask & 4) != 0) {
            json = null;
        }

        if ((mask & 8) != 0) {
            throwable = false;
        }

        return moshiProvider.toJson(clazz, value, json, throwable);
    }

    public final <T> String toJson(KClass<T> clazz, T t, String json, boolean throwable) {

        String result = json;

        try {
            JsonAdapter<T> adapter = moshi.adapter(JvmClassMappingKt.getJavaClass(clazz));
            T t2 = t;

            // A null value is handled like a failed conversion: json is returned unless throwable
            // is set.
            if (t2 != null) {
                result = adapter.toJson(t2);

            } else {
                throw new NullPointerException();
            }

        } catch (Exception e) {
            if (throwable) {
                throw e;
            }
        }

        return result;
    }

    // Rethrows a checked exception from Moshi without declaring it.
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
