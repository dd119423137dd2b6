/*
 * Reads a whole stream as text and writes a string to a stream, closing the stream in both cases.
 * Both directions use the platform default charset, since neither reader nor writer is given one.
 * Text round-trips only when both ends share that default.
 */
package jp.co.norladex.trainserviceinfo.io;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

public final class TextIo {
    public static final TextIo INSTANCE = new TextIo();

    private TextIo() {
    }

    public final String readText(InputStream inputStream) {
        try {
            Intrinsics.checkParameterIsNotNull(inputStream, "target");
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            Throwable thrown = null;
            try {
                StringBuilder sb = new StringBuilder();
                while (true) {
                    // readLine strips "\n", "\r" and "\r\n", so every line ending comes back as
                    // '\n' and a trailing newline is lost.
                    String line = bufferedReader.readLine();
                    if (line != null) {
                        // The separator is added only after some text exists, so leading blank
                        // lines vanish. Input "\n\nA" reads as "A".
                        if (sb.length() > 0) {
                            sb.append('\n');
                        }
                        sb.append(line);
                    } else {
                        // An empty stream yields an empty string.
                        return sb.toString();
                    }
                }
            } catch (Throwable e) {
                thrown = e;
                throw e;
            } finally {
                CloseableKt.closeFinally(bufferedReader, thrown);
            }
        } catch (Throwable e) {
            // Checked exceptions from reading escape undeclared, as in SerialIo.
            throw sneakyThrow(e);
        }
    }

    public final void writeText(OutputStream outputStream, String text) throws IOException {
        Intrinsics.checkParameterIsNotNull(outputStream, "target");
        Intrinsics.checkParameterIsNotNull(text, "text");
        BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream));
        Throwable thrown = null;
        try {
            // The text sits in the buffer until closeFinally closes the writer, which flushes it
            // and closes outputStream.
            bufferedWriter.write(text);
        } catch (Throwable e) {
            thrown = e;
            throw e;
        } finally {
            CloseableKt.closeFinally(bufferedWriter, thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
