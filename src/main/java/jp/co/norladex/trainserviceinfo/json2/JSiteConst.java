package jp.co.norladex.trainserviceinfo.json2;

import c.b.a.e_2;
import c.b.a.g_2;

import d.s.c.h;

/**
 * <pre>
 * {
 *   "site": {
 *     "app": "",
 *     "status": "",
 *     "position": ""
 *   },
 *   "mst": {
 *     "area": "",
 *     "section": "",
 *     "line": ""
 *   }
 * }
 * </pre>
 */
@g_2(generateAdapter = true)
public final class JSiteConst
{
    /**
     * Both fields are final and set only in the constructor, so an instance never changes once
     * built.
     */
    private final Site site;
    private final Mst mst;

    public JSiteConst(@e_2(name = "site") Site site, @e_2(name = "mst") Mst mst)
    {
        h.c(site, "site");
        h.c(mst,  "mst");

        this.site = site;
        this.mst  = mst;
    }

    public final Mst getMst()
    {
        return mst;
    }

    public final Site getSite()
    {
        return site;
    }

    /**
     * copy returns a new instance and leaves this one untouched. Both arguments must be given;
     * there are no defaults.
     */
    public final JSiteConst copy(@e_2(name = "site") Site site, @e_2(name = "mst") Mst mst)
    {
        h.c(site, "site");
        h.c(mst, "mst");
        return new JSiteConst(site, mst);
    }

    /**
     * Equality compares site and mst, the same two fields hashCode uses, so equal objects always
     * hash equally.
     */
    @Override
    public boolean equals(Object other)
    {
        if (this != other)
        {
            if (other instanceof JSiteConst)
            {
                JSiteConst  otherSiteConst = (JSiteConst) other;
                if (h.a(this.site, otherSiteConst.site) && h.a(this.mst, otherSiteConst.mst))
                {
                    return true;
                }
            }

            return false;
        }
        else
        {
            return true;
        }
    }

    @Override
    public int hashCode()
    {
        // A null field counts as 0. For example, a site hash of 5 and an mst hash of 7 give 5 * 31
        // + 7 = 162. Int overflow wraps without error.
        Site  siteValue = this.site;
        int result = siteValue != null ? siteValue.hashCode() : 0;
        result *= 31;
        Mst  mstValue = this.mst;
        return result + (mstValue != null ? mstValue.hashCode() : 0);
    }

    @Override
    public String toString()
    {
        return "JSiteConst(site=" + this.site + ", mst=" + this.mst + ")";
    }
    /**
     * <pre>
     * "site": {
     *     "app": "",
     *     "status": "",
     *     "position": ""
     * }
     * </pre>
     */
    @g_2(generateAdapter = true)
    public static final class Site
    {
        /**
         * All three strings are final and set only in the constructor.
         */
        private final String app;
        private final String status;
        private final String position;

        public Site(@e_2(name = "app") String app, @e_2(name = "status") String status, @e_2(name = "position") String position)
        {
            h.c(app, "app");
            h.c(status, "status");
            h.c(position, "position");

            this.app      = app;
            this.status   = status;
            this.position = position;
        }

        public final String getApp()
        {
            return app;
        }

        public final String getPosition()
        {
            return position;
        }

        public final String getStatus()
        {
            return status;
        }

        public final Site copy(@e_2(name = "app") String app, @e_2(name = "status") String status, @e_2(name = "position") String position)
        {
            h.c(app, "app");
            h.c(status, "status");
            h.c(position, "position");
            return new Site(app, status, position);
        }

        /**
         * Equality covers app, status and position, the same fields hashCode combines.
         */
        @Override
        public boolean equals(Object other)
        {
            if (this != other)
            {
                if (other instanceof Site)
                {
                    Site  otherSite = (Site)other;
                    if (h.a(this.app, otherSite.app) && h.a(this.status, otherSite.status) && h.a(this.position, otherSite.position))
                    {
                        return true;
                    }
                }

                return false;
            }
            else
            {
                return true;
            }
        }

        /**
         * The order of the fields matters. For app "a" (97), status "b" (98) and position "c"
         * (99), the hash is (97 * 31 + 98) * 31 + 99 = 96354, and swapping two values changes it.
         */
        @Override
        public int hashCode()
        {
            int  result = 0;

            String  appHash = this.app;
            if (appHash != null)
            {
                result += appHash.hashCode();
            }

            result *= 31;

            String  statusHash = this.status;
            if (statusHash != null)
            {
                result += statusHash.hashCode();
            }

            result *= 31;

            String  positionHash = this.position;

            if (positionHash != null)
            {
                result += positionHash.hashCode();
            }

            return result;
        }

        @Override
        public String toString()
        {
            return "Site(app=" + this.app + ", status=" + this.status + ", position=" + this.position + ")";
        }
    }
    /**
     * <pre>
     * "mst": {
     *     "area": "",
     *     "section": "",
     *     "line": ""
     * }
     * </pre>
     */
    @g_2(generateAdapter = true)
    public static final class Mst
    {
        /**
         * All three strings are final and set only in the constructor.
         */
        private final String area;
        private final String section;
        private final String line;

        public Mst(@e_2(name = "area") String area, @e_2(name = "section") String section, @e_2(name = "line") String line)
        {
            h.c(area, "area");
            h.c(section, "section");
            h.c(line, "line");

            this.area    = area;
            this.section = section;
            this.line    = line;
        }

        public final String getArea()
        {
            return area;
        }

        public final String getLine()
        {
            return line;
        }

        public final String getSection()
        {
            return section;
        }

        public final Mst copy(@e_2(name = "area") String area, @e_2(name = "section") String section, @e_2(name = "line") String line)
        {
            h.c(area, "area");
            h.c(section, "section");
            h.c(line, "line");
            return new Mst(area, section, line);
        }

        /**
         * Equality covers area, section and line, the same fields hashCode combines.
         */
        @Override
        public boolean equals(Object other)
        {
            if (this != other)
            {
                if (other instanceof Mst)
                {
                    Mst otherMst = (Mst) other;

                    if (h.a(this.area, otherMst.area) && h.a(this.section, otherMst.section) && h.a(this.line, otherMst.line))
                    {
                        return true;
                    }
                }

                return false;
            }
            else
            {
                return true;
            }
        }

        /**
         * Because result starts at 0, assigning area's hash gives the same value as adding it, as
         * Site does, so both classes combine fields alike.
         */
        @Override
        public int hashCode()
        {
            int  result = 0;
            String  value = this.area;
            if (value != null)
            {
                result = value.hashCode();
            }

            result *= 31;
            value = this.section;
            if (value != null)
            {
                result += value.hashCode();
            }

            result *= 31;
            value = this.line;

            if (value != null)
            {
                result += value.hashCode();
            }

            return result;
        }

        @Override
        public String toString()
        {
            return "Mst(area=" + this.area + ", section=" + this.section + ", line=" + this.line + ")";
        }
    }
}
