/*
 * Holds a parsed JSON document of five sections (api, status, notice, help and error), each an
 * immutable value type whose JSON keys come from its @Json constructor annotations. Platform is
 * shared: Notice.list and Help's tutorial, qa and guide each hold one, pairing an ios string with
 * an android string. Every type follows the same pattern: final fields set once in the
 * constructor, getters, a copy that takes every value explicitly, null-aware equals through
 * Intrinsics.areEqual, a matching 31-based hashCode and a toString that lists the fields.
 * JSiteAppJsonAdapter reads and writes the top-level object.
 */
package jp.co.norladex.trainserviceinfo.json2;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

/**
 * For a class marked generateAdapter = true, Moshi looks up the adapter by the class name plus
 * JsonAdapter in the same package, which is JSiteAppJsonAdapter here. Nested types use an
 * underscore, as in JSiteApp_ApiJsonAdapter, so renaming a class without renaming its adapter
 * breaks that lookup.
 */
@JsonClass(generateAdapter = true)
public final class JSiteApp {
    
    private final Api api;

    private final Status status;

    private final Notice notice;

    private final Help help;

    /**
     * Inside JSiteApp, the simple name Error resolves to the nested JSiteApp.Error, which shadows
     * java.lang.Error; code here that needs the JDK class must use its full name.
     */
    private final Error error;
        
    /**
     * No null checks are made here, so any section may be null when the object is built directly;
     * only JSiteAppJsonAdapter rejects null or missing sections, and only on read.
     */
    public JSiteApp(
            @Json(name = "api") Api api,
            @Json(name = "status") Status status,
            @Json(name = "notice") Notice notice,
            @Json(name = "help") Help help,
            @Json(name = "error") Error error) {
        
        this.api = api;
        this.status = status;
        this.notice = notice;
        this.help = help;
        this.error = error;
    }

    public final Api getApi() {
        return api;
    }

    public final Error getError() {
        return error;
    }

    public final Help getHelp() {
        return help;
    }

    /**
     * Every argument is required and nothing is taken from this instance; to keep a field
     * unchanged, pass this instance's getter value for it.
     */
    public final JSiteApp copy(
            @Json(name = "api") Api api,
            @Json(name = "status") Status status,
            @Json(name = "notice") Notice notice,
            @Json(name = "help") Help help,
            @Json(name = "error") Error error) {

        return new JSiteApp(api, status, notice, help, error);
    }

    public final Notice getNotice() {
        return notice;
    }

    public final Status getStatus() {
        return status;
    }

    /**
     * Compares all five sections with Intrinsics.areEqual, which treats two nulls as equal and
     * otherwise calls equals, so nested value types are compared by content.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof JSiteApp)) {
            return false;
        }

        JSiteApp item = (JSiteApp)other;
        return Intrinsics.areEqual(this.api, item.api)
                && Intrinsics.areEqual(this.status, item.status)
                && Intrinsics.areEqual(this.notice, item.notice)
                && Intrinsics.areEqual(this.help, item.help)
                && Intrinsics.areEqual(this.error, item.error);
    }

    /**
     * Folds the five field hashes as ((((a*31+b)*31+c)*31+d)*31+e), counting null as 0, so objects
     * equal under equals get equal hashes; int overflow simply wraps.
     */
    public int hashCode() {
        int result = ((((api != null ? api.hashCode() : 0) * 31
                + (status != null ? status.hashCode() : 0)) * 31
                + (notice != null ? notice.hashCode() : 0)) * 31
                + (help != null ? help.hashCode() : 0)) * 31
                + (error != null ? error.hashCode() : 0);
        return result;
    }

    /**
     * Nested sections print through their own toString, giving for example
     * JSiteApp(api=Api(user=...), ...); a null section prints as null.
     */
    public String toString() {
        return "JSiteApp(api=" + api + ", status=" + status + ", notice=" + notice + ", help=" + help + ", error=" + error + ")";
    }


    /**
     * Reused by Notice and Help for every value that is split into an ios string and an android
     * string.
     */
    @JsonClass(generateAdapter = true)
    public static final class Platform {

        private final String ios;
        private final String android;
        
        public Platform(
                @Json(name = "ios") String ios,
                @Json(name = "android") String android) {

            this.ios = ios;
            this.android = android;
        }

        public final String getAndroid() {
            return android;
        }

        public final String getIos() {
            return ios;
        }

        public final Platform copy(
                @Json(name = "ios") String ios,
                @Json(name = "android") String android) {

            return new Platform(ios, android);
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }

            if (!(other instanceof Platform)) {
                return false;
            }

            Platform item = (Platform)other;
            return Intrinsics.areEqual(this.ios, item.ios)
                    && Intrinsics.areEqual(this.android, item.android);
        }

        /**
         * For example, ios "a" with android null gives 97 * 31 + 0 = 3007, and both null give 0.
         */
        public int hashCode() {
            int result = (ios != null ? ios.hashCode() : 0) * 31
                    + (android != null ? android.hashCode() : 0);
            return result;
        }

        public String toString() {
            return "Platform(ios=" + ios + ", android=" + android + ")";
        }
    }

    /**
     * Wraps the single "user" key; JSiteApp_ApiJsonAdapter requires it to be a non-null string
     * when read.
     */
    @JsonClass(generateAdapter = true)
    public static final class Api {

        private final String user;

        public Api(
                @Json(name = "user") String user) {
            
            this.user = user;
        }

        public final String getUser() {
            return user;
        }

        public final Api copy(
                @Json(name = "user") String user){
            
            return new Api(user);
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }

            if (!(other instanceof Api)) {
                return false;
            }

            Api item = (Api)other;
            return Intrinsics.areEqual(this.user, item.user);
        }

        /**
         * A null user hashes to 0, which matches equals treating two null users as equal.
         */
        public int hashCode() {
            String user = this.user;
            return user != null ? user.hashCode() : 0;
        }

        public String toString() {
            return "Api(user=" + user + ")";
        }
    }

    @JsonClass(generateAdapter = true)
    public static final class Status {

        private final String line;
        private final String area;

        public Status(
                @Json(name = "line") String line,
                @Json(name = "area") String area) {
            
            this.line = line;
            this.area = area;
        }

        public final String getArea() {
            return area;
        }

        public final String getLine() {
            return line;
        }

        public final Status copy(
                @Json(name = "line") String line,
                @Json(name = "area") String area) {

            return new Status(line, area);
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }

            if (!(other instanceof Status)) {
                return false;
            }

            Status item = (Status)other;
            return Intrinsics.areEqual(this.line, item.line)
                    && Intrinsics.areEqual(this.area, item.area);
        }

        public int hashCode() {
            int result = (line != null ? line.hashCode() : 0) * 31
                    + (area != null ? area.hashCode() : 0);
            return result;
        }

        public String toString() {
            return "Status(line=" + line + ", area=" + area + ")";
        }
    }

    /**
     * Despite its name, the list field holds a single Platform object read from the "list" key,
     * not a collection; detail is a plain string.
     */
    @JsonClass(generateAdapter = true)
    public static final class Notice {

        private final Platform list;
        private final String detail;

        public Notice(
                @Json(name = "list") Platform list,
                @Json(name = "detail") String detail) {

            this.list = list;
            this.detail = detail;
        }

        public final String getDetail() {
            return detail;
        }

        public final Platform getList() {
            return list;
        }

        public final Notice copy(
                @Json(name = "list") Platform list,
                @Json(name = "detail") String detail) {

            return new Notice(list, detail);
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }

            if (!(other instanceof Notice)) {
                return false;
            }

            // Comparing list goes through Platform.equals, so two notices with equal ios and
            // android strings match even when their Platform objects are distinct.
            Notice item = (Notice)other;
            return Intrinsics.areEqual(this.list, item.list)
                    && Intrinsics.areEqual(this.detail, item.detail);
        }

        public int hashCode() {
            int result = (list != null ? list.hashCode() : 0) * 31
                    + (detail != null ? detail.hashCode() : 0);
            return result;
        }

        public String toString() {
            return "Notice(list=" + list + ", detail=" + detail + ")";
        }
    }

    /**
     * Mixes plain strings with three Platform values; termInitial maps to the key "term_initial",
     * which is the only snake_case key in this document.
     */
    @JsonClass(generateAdapter = true)
    public static final class Help {

        private final String service;

        private final String termInitial;

        private final String term;

        private final Platform tutorial;

        private final Platform qa;

        private final Platform guide;

        private final String qanda;

        private final String info;

        /**
         * "qa", a Platform, and "qanda", a String, are separate keys.
         */
        public Help(
                @Json(name = "service") String service,
                @Json(name = "term_initial") String termInitial,
                @Json(name = "term") String term,
                @Json(name = "tutorial") Platform tutorial,
                @Json(name = "qa") Platform qa,
                @Json(name = "guide") Platform guide,
                @Json(name = "qanda") String qanda,
                @Json(name = "info") String info) {

            this.service = service;
            this.termInitial = termInitial;
            this.term = term;
            this.tutorial = tutorial;
            this.qa = qa;
            this.guide = guide;
            this.qanda = qanda;
            this.info = info;
        }

        public final Platform getGuide() {
            return guide;
        }

        public final String getInfo() {
            return info;
        }

        public final Platform getQa() {
            return qa;
        }

        public final Help copy(
                @Json(name = "service") String service,
                @Json(name = "term_initial") String termInitial,
                @Json(name = "term") String term,
                @Json(name = "tutorial") Platform tutorial,
                @Json(name = "qa") Platform qa,
                @Json(name = "guide") Platform guide,
                @Json(name = "qanda") String qanda,
                @Json(name = "info") String info) {

            return new Help(service, termInitial, term, tutorial, qa, guide, qanda, info);
        }

        public final String getQanda() {
            return qanda;
        }

        public final String getService() {
            return service;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }

            if (!(other instanceof Help)) {
                return false;
            }

            Help item = (Help)other;
            return Intrinsics.areEqual(this.service, item.service)
                    && Intrinsics.areEqual(this.termInitial, item.termInitial)
                    && Intrinsics.areEqual(this.term, item.term)
                    && Intrinsics.areEqual(this.tutorial, item.tutorial)
                    && Intrinsics.areEqual(this.qa, item.qa)
                    && Intrinsics.areEqual(this.guide, item.guide)
                    && Intrinsics.areEqual(this.qanda, item.qanda)
                    && Intrinsics.areEqual(this.info, item.info);
        }

        public final String getTermInitial() {
            return termInitial;
        }

        public final String getTerm() {
            return term;
        }

        public final Platform getTutorial() {
            return tutorial;
        }

        /**
         * Applies the same fold as JSiteApp.hashCode over the eight fields in declaration order;
         * reordering the fields changes the hash values but not equality.
         */
        public int hashCode() {
            int result = (((((((service != null ? service.hashCode() : 0) * 31
                    + (termInitial != null ? termInitial.hashCode() : 0)) * 31
                    + (term != null ? term.hashCode() : 0)) * 31
                    + (tutorial != null ? tutorial.hashCode() : 0)) * 31
                    + (qa != null ? qa.hashCode() : 0)) * 31
                    + (guide != null ? guide.hashCode() : 0)) * 31
                    + (qanda != null ? qanda.hashCode() : 0)) * 31
                    + (info != null ? info.hashCode() : 0);
            return result;
        }

        public String toString() {
            return "Help(service=" + service + ", termInitial=" + termInitial + ", term=" + term + ", tutorial=" + tutorial + ", qa=" + qa + ", guide=" + guide + ", qanda=" + qanda + ", info=" + info + ")";
        }
    }

    /**
     * The JSON key "westjr" is stored in the field company, and getCompany and toString use that
     * field name, so printed output and JSON keys differ.
     */
    @JsonClass(generateAdapter = true)
    public static final class Error {

        private final String company;

        private final String status;

        public Error(
                @Json(name = "westjr") String westjr,
                @Json(name = "status") String status) {

            this.company = westjr;
            this.status = status;
        }

        public final String getStatus() {
            return status;
        }

        public final String getCompany() {
            return company;
        }

        public final Error copy(
                @Json(name = "westjr") String westjr,
                @Json(name = "status") String status) {

            // copy takes the value under its JSON key name, westjr, and passes it to the
            // constructor, which stores it as company.
            return new Error(westjr, status);
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }

            if (!(other instanceof Error)) {
                return false;
            }

            Error item = (Error)other;
            return Intrinsics.areEqual(this.company, item.company)
                    && Intrinsics.areEqual(this.status, item.status);
        }

        public int hashCode() {
            int result = (company != null ? company.hashCode() : 0) * 31
                    + (status != null ? status.hashCode() : 0);
            return result;
        }

        public String toString() {
            return "Error(company=" + company + ", status=" + status + ")";
        }
    }
    
}
