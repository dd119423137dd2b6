/*
 * Gives the rest of the app file access through one shared Application. setContext stores it, and
 * each nested store fetches it through requireContext, while deleteFile reads it directly.
 * AssetFileStore reads bundled assets as text, InternalFileStore reads and writes private files as
 * text, and SerialFileStore deserializes an object from a private file. Each read or write takes
 * throwIt: true rethrows the original exception unchanged through sneakyThrow, and false returns a
 * fallback.
 */
package jp.co.norladex.trainserviceinfo.storage2;

import android.app.Application;
import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

import jp.co.norladex.trainserviceinfo.io.SerialIo;
import jp.co.norladex.trainserviceinfo.io.TextIo;

/**
 * Application local storage helper
 */
public final class AppStorage {

    /**
     * Nested stores reach the shared context through requireContext, so setContext must run before
     * any read or write.
     */
    public static final AppStorage instance = new AppStorage();

    /**
     * Throws an uninitialized-property exception until setContext has run. Inside the stores' try
     * blocks that exception is caught like any other, so with throwIt false an early read just
     * yields the fallback.
     */
    public static final Application requireContext(AppStorage appStorage) {
        Application application = AppStorage.context;
        if (application == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        return application;
    }

    private AppStorage() {
    }

    public final void setContext(Application application) {
        Intrinsics.checkParameterIsNotNull(application, "context");
        AppStorage.context = application;
    }

    public final boolean deleteFile(String name) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        Application application = context;
        if (application == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        // getFileStreamPath names the file in the app's private files directory, the same place
        // openFileInput and openFileOutput use.
        File path = application.getFileStreamPath(name);
        if (path.exists()) {
            return path.delete();
        }
        // An absent file counts as deleted, so PersistentCache.delete still clears its value.
        return true;
    }

    /**
     * Null until setContext runs.
     */
    private static Application context;

    /** Accessing Asset files helper */
    public static final class AssetFileStore {

        public static final AssetFileStore instance = new AssetFileStore();

        private AssetFileStore() {
        }

        public final String readAsset(String path, String fallback, boolean throwIt) {
            Intrinsics.checkParameterIsNotNull(path, "path");
            try {
                Application context = requireContext(AppStorage.instance);
                InputStream input = context.getAssets().open(path);
                Intrinsics.checkExpressionValueIsNotNull(input, "context.assets.open(path)");
                return TextIo.INSTANCE.readText(input);
            } catch (Exception e) {
                // sneakyThrow never returns; the throw in front only tells the compiler that this
                // branch ends.
                if (throwIt) throw sneakyThrow(e);
                return fallback;
            }
        }
    }

    /** Accessing Internal storage files helper */
    public static final class InternalFileStore {

        public static final InternalFileStore instance = new InternalFileStore();

        private InternalFileStore() {
        }

        public final String readFile(String name, String fallback, boolean throwIt) {
            Intrinsics.checkParameterIsNotNull(name, "name");
            try {
                Application context = requireContext(AppStorage.instance);
                FileInputStream input = context.openFileInput(name);
                Intrinsics.checkExpressionValueIsNotNull(input, "context.openFileInput(name)");
                return TextIo.INSTANCE.readText(input);
            } catch (Exception e) {
                if (throwIt) throw sneakyThrow(e);
                return fallback;
            }
        }

        public final boolean writeFile(String name, String text, boolean throwIt) {
            Intrinsics.checkParameterIsNotNull(name, "name");
            try {
                Application context = requireContext(AppStorage.instance);
                // MODE_PRIVATE replaces any existing content, so the file ends up holding only the
                // new text.
                FileOutputStream output = context.openFileOutput(name, Context.MODE_PRIVATE);
                Intrinsics.checkExpressionValueIsNotNull(output, "context.openFileOutput(name, Context.MODE_PRIVATE)");
                // The file is already open, and so emptied, when a null text is rejected; without
                // throwIt that returns false and leaves an empty file.
                if (text == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                TextIo.INSTANCE.writeText(output, text);
                return true;
            } catch (Exception e) {
                if (throwIt) throw sneakyThrow(e);
                return false;
            }
        }
    }

    /** Reads typed objects from internal storage files */
    public static final class SerialFileStore {

        public static final SerialFileStore instance = new SerialFileStore();

        private SerialFileStore() {
        }

        public final <T> T readObject(String name, kotlin.reflect.KClass<T> clazz, boolean throwIt) {
            Intrinsics.checkParameterIsNotNull(name, "name");
            Intrinsics.checkParameterIsNotNull(clazz, "clazz");
            try {
                Application context = requireContext(AppStorage.instance);
                FileInputStream input = context.openFileInput(name);
                Intrinsics.checkExpressionValueIsNotNull(input, "context.openFileInput(name)");
                // A missing or unreadable file gives null when throwIt is false.
                return SerialIo.INSTANCE.deserialize(input, clazz);
            } catch (Exception e) {
                if (throwIt) throw sneakyThrow(e);
                return null;
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call, so checked exceptions such as
        // IOException pass out without a throws clause.
        throw (T) thrown;
    }
}
