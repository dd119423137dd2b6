/*
 * Reads one Java-serialized object from a stream and casts it to the class requested as a Kotlin
 * KClass. The stream is closed whether reading succeeds or fails.
 */
package jp.co.norladex.trainserviceinfo.io;

import kotlin.io.CloseableKt;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

import java.io.InputStream;
import java.io.ObjectInputStream;

public final class SerialIo {
    public static final SerialIo INSTANCE = new SerialIo();

    private SerialIo() {
    }

    public final <T> T deserialize(InputStream inputStream, KClass<T> clazz) {
        try {
            Intrinsics.checkParameterIsNotNull(inputStream, "target");
            Intrinsics.checkParameterIsNotNull(clazz, "clazz");
            // The ObjectInputStream constructor reads the stream header at once, so a stream
            // without that header fails here.
            ObjectInputStream objectInputStream = new ObjectInputStream(inputStream);
            Throwable thrown = null;
            try {
                // Only the first object is read. An object of another type makes cast throw
                // ClassCastException.
                return JvmClassMappingKt.getJavaClass(clazz).cast(objectInputStream.readObject());
            } catch (Throwable e) {
                thrown = e;
                throw e;
            } finally {
                // Closing the wrapper also closes the caller's stream. A failure during close is
                // added as suppressed to the earlier error, if there was one.
                CloseableKt.closeFinally(objectInputStream, thrown);
            }
        } catch (Throwable e) {
            // Checked exceptions such as IOException or ClassNotFoundException leave this method
            // undeclared.
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
