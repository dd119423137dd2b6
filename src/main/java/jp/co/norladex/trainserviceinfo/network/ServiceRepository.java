/*
 * Single shared gateway that runs HTTP calls through one TrainInfoService and turns each outcome
 * into either a body or an exception. get, post and put each pick a service method and pass its
 * Call to execute. execute runs the call synchronously and wraps any transport failure in
 * NetworkException. A status code outside the accepted set becomes a ServerException. get accepts
 * only 200, while post and put take their accepted codes from the caller.
 */
package jp.co.norladex.trainserviceinfo.network;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import retrofit2.Call;
import retrofit2.Response;

import java.net.HttpURLConnection;
import java.util.Map;
import java.util.Set;

import jp.co.norladex.trainserviceinfo.helper.ErrorMapper;
import jp.co.norladex.trainserviceinfo.api.TrainInfoService;

public final class ServiceRepository {
    /**
     * Built once in the static block when the class is first initialized and shared by every
     * request.
     */
    private static final TrainInfoService api;
    public static final ServiceRepository instance = new ServiceRepository();

    static final class SuccessCodes {
        /**
         * Holds only HTTP_OK (200). Callers that need 201 or other codes must pass their own set.
         */
        private static final Set<Integer> codes = SetsKt.setOf(HttpURLConnection.HTTP_OK);
        public static final SuccessCodes INSTANCE = new SuccessCodes();

        private SuccessCodes() {
        }

        public final Set<Integer> getCodes() {
            return codes;
        }
    }

    private ServiceRepository() {
    }

    // Runs the call and returns its body if the status code is one of the accepted codes.
    private final <T> T execute(Call<T> call, Set<Integer> codes) {
        Response<T> response;
        try {
            // execute blocks the calling thread until a response arrives or the request fails.
            response = call.execute();
        } catch (Throwable e) {
            // Every Throwable is wrapped, not only I/O errors, so callers see a single exception
            // type for anything that goes wrong before a response arrives.
            throw new ErrorMapper.NetworkException(e);
        }
        // Acceptance is exact set membership. For example, a post with codes {201} that gets back
        // 200 throws ServerException even though 200 is a success status.
        if (!codes.contains(response.code())) {
            Intrinsics.checkExpressionValueIsNotNull(response, "response");
            throw new ErrorMapper.ServerException(response);
        }
        return response.body();
    }

    static {
        // The service interface is resolved through its Kotlin class because ApiClient.create
        // takes a KClass.
        api = (TrainInfoService) new ApiClient("https://site/").create(Reflection.getOrCreateKotlinClass(TrainInfoService.class));
    }

    public final String get(String url) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        // get always uses the default set, so any response other than 200 throws.
        return execute(api.fetchInfo(url), SuccessCodes.INSTANCE.getCodes());
    }

    public final String post(String url, String body, Map<String, String> headers, Set<Integer> codes) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        Intrinsics.checkParameterIsNotNull(body, "body");
        Intrinsics.checkParameterIsNotNull(headers, "headers");
        Intrinsics.checkParameterIsNotNull(codes, "code");
        // The caller's codes decide success. For example, passing {201} makes a 200 reply throw.
        return execute(api.submitInfo(url, body, headers), codes);
    }

    public final String put(String url, String body, Map<String, String> headers, Set<Integer> codes) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        Intrinsics.checkParameterIsNotNull(body, "body");
        Intrinsics.checkParameterIsNotNull(headers, "headers");
        Intrinsics.checkParameterIsNotNull(codes, "code");
        return execute(api.updateInfo(url, body, headers), codes);
    }
}
