/*
 * Builds backend service interfaces from one shared Retrofit with 10-second connect and read
 * timeouts, Gson bodies and RxJava 3 return types.
 */
package network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** Builds the ad backend's Retrofit services; every call passes its full URL with @Url. */
public final class ApiFactory {
    private static final Retrofit RETROFIT = new Retrofit.Builder()
            .baseUrl("http://localhost/")
            .client(new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .build())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build();

    private ApiFactory() {
    }

    /**
     * Returns an untyped proxy, so callers cast it to the interface they passed.
     */
    public static Object create(Class<?> service) {
        return RETROFIT.create(service);
    }
}
