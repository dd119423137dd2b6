/*
 * Immutable holder for two nested groups of strings, each of them a value class with getters,
 * copy, equals, hashCode and toString. The @Json annotations bind constructor parameters to JSON
 * keys, and @JsonClass(generateAdapter = true) tells Moshi to use a generated adapter rather than
 * reflection; for the outer class that is JSiteConstJsonAdapter. Every constructor and copy method
 * rejects null arguments through the Kotlin intrinsic, so a built instance holds only non-null
 * fields. Equality and hashing go by field values, not by identity.
 */
package jp.co.norladex.trainserviceinfo.json2;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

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
@JsonClass(generateAdapter = true)
public final class JSiteConst
{
    private final Site site;
    private final Mst mst;

    /**
     * Throws if either argument is null, so both fields are set only to non-null values.
     */
    public JSiteConst(@Json(name = "site") Site site, @Json(name = "mst") Mst mst)
    {
        Intrinsics.checkParameterIsNotNull(site, "site");
        Intrinsics.checkParameterIsNotNull(mst,  "mst");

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
     * Every argument must be supplied, because no values are taken from this instance; the method
     * simply builds a new instance under the same null checks.
     */
    public final JSiteConst copy(@Json(name = "site") Site site, @Json(name = "mst") Mst mst)
    {
        Intrinsics.checkParameterIsNotNull(site, "site");
        Intrinsics.checkParameterIsNotNull(mst, "mst");
        return new JSiteConst(site, mst);
    }

    @Override
    public boolean equals(Object other)
    {
        // The identity test comes first, so comparing an object with itself skips the field
        // checks; any object that is not a JSiteConst, null included, yields false.
        if (this != other)
        {
            if (other instanceof JSiteConst)
            {
                JSiteConst  otherSiteConst = (JSiteConst) other;
                if (Intrinsics.areEqual(this.site, otherSiteConst.site) && Intrinsics.areEqual(this.mst, otherSiteConst.mst))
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
        Site  siteValue = this.site;
        // Computes 31 * hash(site) + hash(mst), with a null field counting as 0, so that instances
        // equal under equals always hash alike.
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
    @JsonClass(generateAdapter = true)
    public static final class Site
    {
        /**
         * All three are set once by the constructor and never change.
         */
        private final String app;
        private final String status;
        private final String position;

        /**
         * Each of the three strings is checked for null before any field is assigned.
         */
        public Site(@Json(name = "app") String app, @Json(name = "status") String status, @Json(name = "position") String position)
        {
            Intrinsics.checkParameterIsNotNull(app, "app");
            Intrinsics.checkParameterIsNotNull(status, "status");
            Intrinsics.checkParameterIsNotNull(position, "position");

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

        /**
         * Takes all three values explicitly and applies the same null checks as the constructor.
         */
        public final Site copy(@Json(name = "app") String app, @Json(name = "status") String status, @Json(name = "position") String position)
        {
            Intrinsics.checkParameterIsNotNull(app, "app");
            Intrinsics.checkParameterIsNotNull(status, "status");
            Intrinsics.checkParameterIsNotNull(position, "position");
            return new Site(app, status, position);
        }

        @Override
        public boolean equals(Object other)
        {
            if (this != other)
            {
                if (other instanceof Site)
                {
                    Site  otherSite = (Site)other;
                    // All three fields must match; areEqual compares through equals and also
                    // treats two nulls as equal.
                    if (Intrinsics.areEqual(this.app, otherSite.app) && Intrinsics.areEqual(this.status, otherSite.status) && Intrinsics.areEqual(this.position, otherSite.position))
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
            // Example with app "a", status "b" and position "c": 97, times 31 gives 3007, plus 98
            // gives 3105, times 31 gives 96255, plus 99 gives 96354.
            int  result = 0;

            String appValue = this.app;
            if (appValue != null)
            {
                result += appValue.hashCode();
            }

            result *= 31;

            String statusValue = this.status;
            if (statusValue != null)
            {
                result += statusValue.hashCode();
            }

            result *= 31;

            String positionValue = this.position;

            if (positionValue != null)
            {
                result += positionValue.hashCode();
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
    @JsonClass(generateAdapter = true)
    public static final class Mst
    {
        private final String area;
        private final String section;
        private final String line;

        /**
         * Rejects a null area, section or line before storing anything.
         */
        public Mst(@Json(name = "area") String area, @Json(name = "section") String section, @Json(name = "line") String line)
        {
            Intrinsics.checkParameterIsNotNull(area, "area");
            Intrinsics.checkParameterIsNotNull(section, "section");
            Intrinsics.checkParameterIsNotNull(line, "line");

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

        /**
         * All three values are required and checked as in the constructor.
         */
        public final Mst copy(@Json(name = "area") String area, @Json(name = "section") String section, @Json(name = "line") String line)
        {
            Intrinsics.checkParameterIsNotNull(area, "area");
            Intrinsics.checkParameterIsNotNull(section, "section");
            Intrinsics.checkParameterIsNotNull(line, "line");
            return new Mst(area, section, line);
        }

        @Override
        public boolean equals(Object other)
        {
            if (this != other)
            {
                if (other instanceof Mst)
                {
                    Mst otherMst = (Mst) other;

                    // Equal only when area, section and line all match.
                    if (Intrinsics.areEqual(this.area, otherMst.area) && Intrinsics.areEqual(this.section, otherMst.section) && Intrinsics.areEqual(this.line, otherMst.line))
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
            // Uses the same 31-based formula as Site; the first step assigns rather than adds,
            // which gives the same result because result starts at 0.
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
            // Shows all three fields by name, in the order of the constructor.
            return "Mst(area=" + this.area + ", section=" + this.section + ", line=" + this.line + ")";
        }
    }
}
