/*
 * Immutable holder for a non-null list of Long values, read from and written to a JSON object
 * under the key "line" by JLineJsonAdapter. The nested Companion gives a way to build one that
 * tolerates null.
 */
package jp.co.norladex.trainserviceinfo.json1;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@JsonClass(generateAdapter = true)
public final class JLine {
    private final List<Long> line;

    public JLine(@Json(name = "line") List<Long> line) {
        Intrinsics.checkParameterIsNotNull(line, "line");
        this.line = line;
    }

    public final List<Long> getLine() {
        return this.line;
    }

    public final JLine copy(@Json(name = "line") List<Long> line) {
        Intrinsics.checkParameterIsNotNull(line, "line");
        return new JLine(line);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Creates a JLine, using an empty list when none is given.
         */
        public final JLine create(List<Long> line) {
            // A null argument becomes an empty list, so create(null) gives JLine(line=[]) where
            // the constructor would throw.
            return new JLine(line != null ? line : CollectionsKt.emptyList());
        }
    }

    public static final JLine.Companion Companion = new JLine.Companion();

    @Override
    public boolean equals(Object other) {
        // Equality depends only on the list contents, so two instances wrapping equal lists are
        // equal, and hashCode agrees with this.
        return this == other || other instanceof JLine && Intrinsics.areEqual(this.line, ((JLine)other).line);
    }

    @Override
    public int hashCode() {
        return this.line != null ? this.line.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "JLine(line=" + this.line + ')';
    }
}
