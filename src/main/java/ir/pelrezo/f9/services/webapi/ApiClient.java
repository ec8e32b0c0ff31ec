package ir.pelrezo.f9.services.webapi;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Retrofit for RestApi. The server comes from the system property f9.api.url (ending in "/"),
 * by default the maker's panel host.
 */
public class ApiClient {

    private static final String DEFAULT_BASE_URL = "https://vendor-panel.example/";

    private static Retrofit retrofit;

    /**
     * Scalars first, so Call<String> gets the raw body; Gson reads every other type. Callbacks run
     * on the main thread, as Retrofit does on a device (it tells a device by the VM's name).
     */
    public static Retrofit getClient() {
        String baseUrl = System.getProperty("f9.api.url", DEFAULT_BASE_URL);
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }
}
