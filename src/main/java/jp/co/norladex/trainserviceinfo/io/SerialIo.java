package jp.co.norladex.trainserviceinfo.io;

import d.s.c.h;

import java.io.InputStream;
import java.io.ObjectInputStream;

public final class SerialIo {
    public static final SerialIo INSTANCE = new SerialIo();

    private SerialIo() {
    }

    public final <T> T deserialize(InputStream inputStream, d.u.a_2<T> clazz) {
        try {
            h.c(inputStream, "target");
            h.c(clazz, "clazz");
            ObjectInputStream objectInputStream = new ObjectInputStream(inputStream);
            // The failure is recorded before it is rethrown so that the close step in finally
            // receives it.
            Throwable thrown = null;
            try {
                return d.s.a_2.a(clazz).cast(objectInputStream.readObject());
            } catch (Throwable e) {
                thrown = e;
                throw e;
            } finally {
                d.r.a_2.a(objectInputStream, thrown);
            }
        } catch (Throwable e) {
            // Checked exceptions from reading or closing reach the caller unwrapped.
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // Never returns. E is inferred as unchecked, so callers can write throw without a throws
        // clause.
        throw (E) thrown;
    }
}
