package jp.co.norladex.trainserviceinfo.network;

import d.s.c.h;

import e.x;

import g.s;
import g.v.b.k;

import jp.co.norladex.trainserviceinfo.AppConfig;
import jp.co.norladex.trainserviceinfo.json.MoshiProvider;

public final class ApiClient {
    private final s retrofit;

    public ApiClient(String url) {
        h.c(url, "url");
        x.b_2 clientBuilder = new x.b_2();
        // The logging interceptor is added only when AppConfig enables logging, and it is set to
        // level BASIC.
        if (AppConfig.INSTANCE.isLoggingEnabled()) {
            e.h0.a_2 logging = new e.h0.a_2();
            logging.e(e.h0.a_2.a_3.BASIC);
            clientBuilder.a(logging);
        }
        x client = clientBuilder.b();
        s.b_2 builder = new s.b_2();
        builder.b(url);
        builder.f(client);
        builder.a(k.f());
        builder.a(g.v.a.a_2.f(MoshiProvider.INSTANCE.getMoshi()));
        s retrofit = builder.d();
        h.b(retrofit, "Retrofit.Builder().apply…erter))\n        }.build()");
        this.retrofit = retrofit;
    }

    /**
     * Every service is built from the one retrofit instance, so all of them share its base URL and
     * client.
     */
    public final <T> T create(d.u.a_2<T> clazz) {
        h.c(clazz, "clazz");
        T service = (T) this.retrofit.b(d.s.a_2.a(clazz));
        h.b(service, "retrofit.create(clazz.java)");
        return service;
    }
}
