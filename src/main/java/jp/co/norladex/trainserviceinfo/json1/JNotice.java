package jp.co.norladex.trainserviceinfo.json1;

import c.b.a.e_2;
import c.b.a.g_2;

import d.s.c.h;

import java.util.List;

@g_2(generateAdapter = true)
public final class JNotice {
    /**
     * Read from and written to JSON under the key "informations", not "list".
     */
    private final List<Info> list;

    public JNotice(@e_2(name = "informations") List<Info> list) {
        h.c(list, "list");
        this.list = list;
    }

    public final List<Info> getList() {
        return this.list;
    }

    public final JNotice copy(@e_2(name = "informations") List<Info> list) {
        h.c(list, "list");
        return new JNotice(list);
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof JNotice && h.a(this.list, ((JNotice)o).list);
    }

    @Override
    public int hashCode() {
        return this.list != null ? this.list.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "JNotice(list=" + this.list + ')';
    }

    @g_2(generateAdapter = true)
    public static final class Info {
        private final String informationId;
        private final String date;
        private final String headline;
        private final String contents;

        /**
         * The JSON key is "informationId", though the parameter, toString and the adapter's errors
         * call it "id".
         */
        public Info(@e_2(name = "informationId") String id, @e_2(name = "date") String date, @e_2(name = "headline") String headline, @e_2(name = "contents") String contents) {
            h.c(id, "id");
            h.c(date, "date");
            h.c(headline, "headline");
            h.c(contents, "contents");
            this.informationId = id;
            this.date = date;
            this.headline = headline;
            this.contents = contents;
        }

        public final String getInformationId() {
            return this.informationId;
        }

        public final String getDate() {
            return this.date;
        }

        public final String getHeadline() {
            return this.headline;
        }

        public final String getContents() {
            return this.contents;
        }

        public final Info copy(@e_2(name = "informationId") String id, @e_2(name = "date") String date, @e_2(name = "headline") String headline, @e_2(name = "contents") String contents) {
            h.c(id, "id");
            h.c(date, "date");
            h.c(headline, "headline");
            h.c(contents, "contents");
            return new Info(id, date, headline, contents);
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof Info) {
                    Info info = (Info)o;
                    // All four comparisons must pass, so informationId alone does not decide
                    // equality.
                    if (h.a(this.informationId, info.informationId) && h.a(this.date, info.date) && h.a(this.headline, info.headline) && h.a(this.contents, info.contents)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            String value = this.informationId;
            // The result is ((id*31 + date)*31 + headline)*31 + contents, using each field's hash
            // and 0 for null.
            int result = (value != null ? value.hashCode() : 0) * 31;
            value = this.date;
            result = (result + (value != null ? value.hashCode() : 0)) * 31;
            value = this.headline;
            result = (result + (value != null ? value.hashCode() : 0)) * 31;
            value = this.contents;
            return result + (value != null ? value.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "Info(id=" + this.informationId + ", date=" + this.date + ", headline=" + this.headline + ", contents=" + this.contents + ')';
        }
    }
}
