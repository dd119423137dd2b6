package jp.co.norladex.trainserviceinfo.extension;

import android.content.Context;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

/* Extensions, Android Context */
public final class ContextKt {

    public static final void showToast(final Context context, final CharSequence text) {
        Intrinsics.checkParameterIsNotNull(context, "$this$popup");
        Intrinsics.checkParameterIsNotNull(text, "text");
        // The application context keeps the toast from holding on to the caller's context.
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static final String getVersionName(final Context context) {
        try {
            Intrinsics.checkParameterIsNotNull(context, "$this$version");
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Throwable throwable) {
            // A lookup failure such as NameNotFoundException propagates unchanged, not wrapped.
            throw rethrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // The cast is erased, so the original throwable leaves as is; the return type lets callers
        // write throw.
        throw (T) thrown;
    }
}
