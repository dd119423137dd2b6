/*
 * Builds one Retrofit instance for a given base URL and gives out service implementations from it.
 * The constructor assembles an OkHttp client, adds a BASIC-level logging interceptor only when the
 * app config enables HTTP logging, and then registers a scalars converter ahead of a Moshi
 * converter. create() turns a Kotlin class into its Java class and asks that shared Retrofit
 * instance for an implementation, so every service made by one ApiClient uses the same client and
 * converters.
 */
package jp.co.norladex.trainserviceinfo.network;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import jp.co.norladex.trainserviceinfo.AppConfig;
import jp.co.norladex.trainserviceinfo.json.MoshiProvider;

public final class ApiClient {
    private final Retrofit retrofit;

    public ApiClient(String url) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // The logging choice is read once, at construction, so changing the config later leaves an
        // existing client as it was.
        if (AppConfig.INSTANCE.isHttpLogEnabled()) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            // BASIC logs the request and response lines only, not headers or bodies.
            logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
            clientBuilder.addInterceptor(logging);
        }
        OkHttpClient client = clientBuilder.build();
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(url);
        builder.client(client);
        // Retrofit tries converter factories in the order they were added, so String bodies go
        // through the scalars converter as raw text before Moshi could treat them as JSON strings.
        builder.addConverterFactory(ScalarsConverterFactory.create());
        builder.addConverterFactory(MoshiConverterFactory.create(MoshiProvider.INSTANCE.getMoshi()));
        Retrofit retrofit = builder.build();
        Intrinsics.checkExpressionValueIsNotNull(retrofit, "Retrofit.Builder().apply…erter))\n        }.build()");
        this.retrofit = retrofit;
    }

    public final <T> T create(KClass<T> clazz) {
        Intrinsics.checkParameterIsNotNull(clazz, "clazz");
        // Retrofit can only build a proxy for an interface, so passing any other class fails here.
        T service = this.retrofit.create(JvmClassMappingKt.getJavaClass(clazz));
        Intrinsics.checkExpressionValueIsNotNull(service, "retrofit.create(clazz.java)");
        return service;
    }
}
