package jp.co.norladex.trainserviceinfo.network;

import d.n.c0;
import d.n.x;
import d.s.c.h;
import d.s.c.j;

import g.r;

import java.util.Map;
import java.util.Set;

import jp.co.norladex.trainserviceinfo.helper.ApiError;
import jp.co.norladex.trainserviceinfo.api.TrainInfoService;

public final class ServiceRepository {
    private static final TrainInfoService api;
    public static final ServiceRepository instance = new ServiceRepository();

    private static final class SuccessCodes {
        /**
         * Only 200 is accepted by default; get therefore treats a 201 or 204 as a ServerException.
         */
        private static final Set<Integer> codes = c0.a(200);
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
    private final <T> T execute(g.b_2<T> call, Set<Integer> codes) {
        r<T> response;
        try {
            // Any Throwable from the call, not only I/O errors, is wrapped as NetworkException.
            response = call.b();
        } catch (Throwable e) {
            throw new ApiError.NetworkException(e);
        }
        // The status must be in codes, or a ServerException carrying the whole response is thrown.
        if (!codes.contains(response.b())) {
            h.b(response, "response");
            throw new ApiError.ServerException(response);
        }
        return response.a();
    }

    /**
     * The url bit is never defaulted. Bit 2 sets body to "", bit 4 sets the map from x.d(), and
     * bit 8 sets codes to {200}. The request always goes through put.
     */
    public static String requestWithDefaults$default(ServiceRepository serviceRepository, String url, String body, Map map, Set set, int mask, Object marker) {
        if ((mask & 2) != 0) {
            body = "";
        }
        if ((mask & 4) != 0) {
            map = x.d();
        }
        if ((mask & 8) != 0) {
            set = SuccessCodes.INSTANCE.getCodes();
        }
        return serviceRepository.put(url, body, map, set);
    }

    static {
        // The api is built once when the class is initialized, and each call passes its full url.
        api = (TrainInfoService) new ApiClient("https://site/").create(j.a(TrainInfoService.class));
    }

    public final String get(String url) {
        h.c(url, "url");
        return execute(api.fetchInfo(url), SuccessCodes.INSTANCE.getCodes());
    }

    public final String post(String url, String body, Map<String, String> headers, Set<Integer> code) {
        h.c(url, "url");
        h.c(body, "body");
        h.c(headers, "headers");
        h.c(code, "code");
        return execute(api.submitInfo(url, body, headers), code);
    }

    public final String put(String url, String body, Map<String, String> headers, Set<Integer> code) {
        h.c(url, "url");
        h.c(body, "body");
        h.c(headers, "headers");
        h.c(code, "code");
        return execute(api.updateInfo(url, body, headers), code);
    }
}
