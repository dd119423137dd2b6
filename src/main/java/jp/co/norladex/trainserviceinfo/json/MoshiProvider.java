package jp.co.norladex.trainserviceinfo.json;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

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

        return moshi;
    }

    /**
     * JSONから指定した型に変換します。
     *
     * @param clazz        変換する型
     * @param string       変換するJSON文字列
     * @param defaultValue 変換に失敗した場合に返す値
     */
    public final <T> T fromJson(KClass<T> clazz, String string, T defaultValue, boolean rethrow) {

        T result = defaultValue;

        try {
            // The adapter lookup sits inside the try, so a type Moshi cannot adapt also falls back
            // to defaultValue unless rethrow is set.
            JsonAdapter<T> adapter = moshi.adapter(JvmClassMappingKt.getJavaClass(clazz));

            if (string != null) {
                // JSON that parses to null yields null here, not defaultValue.
                result = adapter.fromJson(string);

            } else {
                // A null string takes the same fallback path as a parse failure.
                throw new NullPointerException();
            }

        } catch (Exception e) {
            if (rethrow) {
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
    public final <T> String toJson(KClass<T> clazz, T value, String json, boolean rethrow) {

        String result = json;

        try {
            JsonAdapter<T> adapter = moshi.adapter(JvmClassMappingKt.getJavaClass(clazz));

            // A null value is handled like a failed conversion: json is returned unless rethrow
            // is set.
            if (value != null) {
                result = adapter.toJson(value);

            } else {
                throw new NullPointerException();
            }

        } catch (Exception e) {
            if (rethrow) {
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
