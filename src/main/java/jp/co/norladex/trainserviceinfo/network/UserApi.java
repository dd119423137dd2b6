package jp.co.norladex.trainserviceinfo.network;

import android.content.ContentUris;
import android.net.Uri;

import kotlin.collections.SetsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.net.HttpURLConnection;

import jp.co.norladex.trainserviceinfo.json.MoshiProvider;
import jp.co.norladex.trainserviceinfo.json1.JUser;

public final class UserApi {
    public static final UserApi INSTANCE = new UserApi();

    private UserApi() {
    }

    /**
     * Null passes through. Length counts UTF-16 chars: a 300-char model keeps its first 256, and a
     * 12-char osVersion keeps its first 10.
     */
    private final String truncate(String text, int maxLength) {
        if (text == null) {
            return null;
        }
        if (text.length() <= maxLength) {
            return text;
        }
        String substring = text.substring(0, maxLength);
        Intrinsics.checkExpressionValueIsNotNull(substring, "(this as java.lang.Strin…ing(startIndex, endIndex)");
        return substring;
    }

    // Appends the id as a path segment and a trailing slash.
    private final String buildUrl(String url, int id) {
        // For example, "users" with id 42 gives "users/42/".
        return ContentUris.withAppendedId(Uri.parse(url), id).toString() + "/";
    }

    public final JUser createUser(String url, String pid, String model, Integer platformId, String osVersion, String appVersion, int status) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        Intrinsics.checkParameterIsNotNull(pid, "pid");
        // No id or token is sent on create.
        JUser jUser = new JUser(null, pid, truncate(model, 256), platformId, truncate(osVersion, 10), truncate(appVersion, 10), null, Integer.valueOf(status), null, null);
        String json = MoshiProvider.INSTANCE.toJson(Reflection.getOrCreateKotlinClass(JUser.class), jUser, null, false);
        if (json != null) {
            // Only 201 is accepted here; a 200 from the server still throws ServerException.
            Object fromJson = MoshiProvider.INSTANCE.fromJson(Reflection.getOrCreateKotlinClass(JUser.class), ServiceRepository.instance.post(url, json, MapsKt.mapOf(kotlin.TuplesKt.to("Content-Type", "application/json")), SetsKt.setOf(HttpURLConnection.HTTP_CREATED)), null, false);
            if (fromJson != null) {
                return (JUser) fromJson;
            }
            // A null from toJson or fromJson never yields a user; execution ends in Intrinsics.throwNpe() and
            // throw null.
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    public final JUser updateUser(String url, int id, String token, String pid, String model, Integer platformId, String osVersion, String appVersion, int status) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        Intrinsics.checkParameterIsNotNull(token, "token");
        Intrinsics.checkParameterIsNotNull(pid, "pid");
        // Unlike createUser, the token is sent.
        JUser jUser = new JUser(null, pid, truncate(model, 256), platformId, truncate(osVersion, 10), truncate(appVersion, 10), token, Integer.valueOf(status), null, null);
        String json = MoshiProvider.INSTANCE.toJson(Reflection.getOrCreateKotlinClass(JUser.class), jUser, null, false);
        if (json != null) {
            // The put expects the default success codes, {200}. The id goes into the path through
            // buildUrl, not into the body.
            Object fromJson = MoshiProvider.INSTANCE.fromJson(Reflection.getOrCreateKotlinClass(JUser.class), ServiceRepository.instance.put(buildUrl(url, id), json, MapsKt.mapOf(kotlin.TuplesKt.to("Content-Type", "application/json")), ServiceRepository.SuccessCodes.INSTANCE.getCodes()), null, false);
            if (fromJson != null) {
                return (JUser) fromJson;
            }
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.throwNpe();
        throw null;
    }
}
