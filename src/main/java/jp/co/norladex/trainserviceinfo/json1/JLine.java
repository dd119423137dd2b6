package jp.co.norladex.trainserviceinfo.json1;

import c.b.a.e_2;
import c.b.a.g_2;

import d.s.c.f_2;
import d.s.c.h;

import java.util.List;

@g_2(generateAdapter = true)
public final class JLine {
    /**
     * Stored as passed in, not copied, so later changes to the caller's list show through.
     */
    private final List<Long> line;

    public JLine(@e_2(name = "line") List<Long> line) {
        h.c(line, "line");
        this.line = line;
    }

    public final List<Long> getLine() {
        return this.line;
    }

    public final JLine copy(@e_2(name = "line") List<Long> line) {
        h.c(line, "line");
        return new JLine(line);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(f_2 marker) {
            this();
        }

        /**
         * Creates a JLine, using an empty list when none is given.
         */
        public final JLine create(List<Long> line) {
            return new JLine(line != null ? line : d.n.h.f());
        }
    }

    public static final JLine.Companion Companion = new JLine.Companion(null);

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof JLine && h.a(this.line, ((JLine)other).line);
    }

    @Override
    public int hashCode() {
        // List.hashCode depends on element values and order, so [1, 2] and [2, 1] hash
        // differently.
        return this.line != null ? this.line.hashCode() : 0;
    }

    @Override
    public String toString() {
        // For example, a line of [1, 2] prints as "JLine(line=[1, 2])".
        return "JLine(line=" + this.line + ')';
    }
}
