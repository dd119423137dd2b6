/*
 * Immutable value describing a user's device registration, with ten fields that may each be null
 * and that are bound to snake_case JSON keys through the constructor annotations. The no-argument
 * constructor yields an all-null instance, which the JSON reader uses as its source of defaults
 * before building the result with copy. Equality, hashing and toString cover every field.
 */
package jp.co.norladex.trainserviceinfo.json1;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.Objects;

/**
 * ユーザ情報
 */
@JsonClass(generateAdapter = true)
public final class JUser {
    /**
     * Every field is a nullable wrapper or String with no validation, so any subset can be null
     * and callers must check before unboxing.
     */
    private final Integer id;
    private final String pid;
    private final String model;
    /**
     * Bound to the JSON key os_name yet typed as Integer, so it is read and written as a numeric
     * code rather than as text.
     */
    private final Integer os;
    private final String osver;
    private final String appver;
    private final String token;
    private final Integer status;
    /**
     * Timestamps are kept as the raw strings taken from JSON; nothing here parses them or checks
     * their format.
     */
    private final String createdAt;
    private final String updatedAt;

    /** 全項目がnullのユーザ情報 */
    public JUser() {
        // JUserJsonAdapter takes these nulls as the fallback for absent keys, so giving any field
        // a non-null default here changes what parsing produces.
        this(null, null, null, null, null, null, null, null, null, null);
    }

    /**
     * @param id ユーザID
     * @param pid PopInfoのID
     * @param model 端末のデバイス名
     * @param os OS種類ID
     * @param osver OSバージョン
     * @param appver アプリのバージョン
     * @param token 認証用トークン
     * @param status ステータスID
     * @param createdAt 作成日時
     * @param updatedAt 更新日時
     */
    public JUser(@Json(name = "id") Integer id, @Json(name = "popinfo_id") String pid,
            @Json(name = "sp_model") String model, @Json(name = "os_name") Integer os,
            @Json(name = "os_version") String osver, @Json(name = "app_version") String appver,
            @Json(name = "auth_token") String token, @Json(name = "status") Integer status,
            @Json(name = "created_at") String createdAt, @Json(name = "updated_at") String updatedAt) {
        this.id = id;
        this.pid = pid;
        this.model = model;
        this.os = os;
        this.osver = osver;
        this.appver = appver;
        this.token = token;
        this.status = status;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    public final String getAppver() {
        return appver;
    }

    public final String getCreatedAt() {
        return createdAt;
    }

    public final Integer getId() {
        return id;
    }

    /**
     * Takes all ten values and ignores this instance's fields entirely, so it behaves the same as
     * the full constructor; the JSON reader calls it on an all-null instance.
     */
    public final JUser copy(@Json(name = "id") Integer id, @Json(name = "popinfo_id") String pid,
            @Json(name = "sp_model") String model, @Json(name = "os_name") Integer os,
            @Json(name = "os_version") String osver, @Json(name = "app_version") String appver,
            @Json(name = "auth_token") String token, @Json(name = "status") Integer status,
            @Json(name = "created_at") String createdAt, @Json(name = "updated_at") String updatedAt) {
        return new JUser(id, pid, model, os, osver, appver, token, status, createdAt, updatedAt);
    }

    public final String getModel() {
        return model;
    }

    public final Integer getOs() {
        return os;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof JUser)) {
            return false;
        }
        JUser other = (JUser) o;
        return Objects.equals(id, other.id) && Objects.equals(pid, other.pid) && Objects.equals(model, other.model)
                && Objects.equals(os, other.os) && Objects.equals(osver, other.osver)
                && Objects.equals(appver, other.appver) && Objects.equals(token, other.token)
                && Objects.equals(status, other.status) && Objects.equals(createdAt, other.createdAt)
                && Objects.equals(updatedAt, other.updatedAt);
    }

    public final String getOsver() {
        return osver;
    }

    public final String getPid() {
        return pid;
    }

    public final Integer getStatus() {
        return status;
    }

    @Override
    public int hashCode() {
        // Starts from the hash of id and folds in each later field as result * 31 + hash, with
        // null counting as 0. An all-null JUser therefore hashes to 0, and int overflow simply
        // wraps.
        int result = Objects.hashCode(id);
        result = result * 31 + Objects.hashCode(pid);
        result = result * 31 + Objects.hashCode(model);
        result = result * 31 + Objects.hashCode(os);
        result = result * 31 + Objects.hashCode(osver);
        result = result * 31 + Objects.hashCode(appver);
        result = result * 31 + Objects.hashCode(token);
        result = result * 31 + Objects.hashCode(status);
        result = result * 31 + Objects.hashCode(createdAt);
        result = result * 31 + Objects.hashCode(updatedAt);
        return result;
    }

    public final String getToken() {
        return token;
    }

    public final String getUpdatedAt() {
        return updatedAt;
    }

    @Override
    public String toString() {
        // The labels created and updated differ from the field names createdAt and updatedAt and
        // from the JSON keys.
        return "JUser(id=" + id + ", pid=" + pid + ", model=" + model + ", os=" + os + ", osver=" + osver
                + ", appver=" + appver + ", token=" + token + ", status=" + status + ", created=" + createdAt
                + ", updated=" + updatedAt + ")";
    }
}
