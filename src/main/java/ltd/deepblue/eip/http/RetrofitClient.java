/*
 * Holds one shared OkHttp client and Retrofit instance, built on the first call to getInstance,
 * and hands out API service proxies through createService. The client uses the system default
 * trust store and the AppConfig timeout in milliseconds for connect, read and write. It also has a
 * 100 MB disk cache and two app interceptors. Retrofit adds Gson conversion and RxJava 2 call
 * adaptation on the base URL from DevConfig. setBaseUrl swaps in a new Retrofit on the same
 * client, which affects only services created afterwards.
 */
package ltd.deepblue.eip.http;

import com.google.gson.Gson;

import java.io.File;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import ltd.deepblue.eip.App;
import ltd.deepblue.eip.AppConfig;
import ltd.deepblue.eip.interceptor.ApiResponseInterceptor;
import ltd.deepblue.eip.interceptor.CacheControlInterceptor;
import ltd.deepblue.eip.util.GsonUtils;
import ltd.deepblue.eip.config.DevConfig;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    private OkHttpClient httpClient;
    private Retrofit retrofit;
    private String baseUrl;
    private final long TIMEOUT_MS = AppConfig.timeout;

    /**
     * The holder class is loaded on the first getInstance call, so the constructor runs once,
     * lazily, under the JVM's class-initialization lock.
     */
    private static class SingletonHolder {
        private static final RetrofitClient INSTANCE = new RetrofitClient();
    }

    public static RetrofitClient getInstance() {
        return RetrofitClient.SingletonHolder.INSTANCE;
    }

    /**
     * Each call builds a proxy from the Retrofit current at that moment; a proxy kept across a
     * setBaseUrl call keeps the old base URL.
     */
    public static <T> T createService(Class<T> serviceClass) {
        return RetrofitClient.getInstance().retrofit.create(serviceClass);
    }

    private RetrofitClient() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        // 设置缓存路径和大小
        File cacheDirectory = new File(App.getAppContext().getCacheDir(), "cache");
        // 100 * 1024 * 1024 = 104857600 bytes; OkHttp evicts older entries when the directory
        // grows past this.
        Cache cache = new Cache(cacheDirectory, 100 * 1024 * 1024);

        baseUrl = DevConfig.getInstance().getBaseUrl();

        // 使用系统默认的证书校验
        try {
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Passing a null KeyStore makes the factory load the platform's default trusted CAs,
            // so certificates are checked as usual.
            trustManagerFactory.init((KeyStore) null);
            final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagers, new SecureRandom());
            final javax.net.ssl.SSLSocketFactory sslSocketFactory =
                    sslContext.getSocketFactory();

            httpClient = new okhttp3.OkHttpClient.Builder()
                    .sslSocketFactory(sslSocketFactory)
                    .connectTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
                    .readTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
                    .writeTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
                    .addInterceptor(new CacheControlInterceptor())
                    .addInterceptor(new ApiResponseInterceptor())
                    .cache(cache)
                    .build();
            Gson gson = GsonUtils.getGson();
            retrofit = new Retrofit.Builder()
                    .client(httpClient)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .baseUrl(baseUrl)
                    .build();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // If the SSL setup throws, the client and Retrofit are rebuilt without a custom socket
            // factory, keeping OkHttp's default TLS handling; the other settings match.
            buildHttpClient();
        } catch (KeyManagementException e) {
            e.printStackTrace();
            buildHttpClient();
        } catch (KeyStoreException e) {
            e.printStackTrace();
            buildHttpClient();
        }

    }

    /**
     * Fallback builder; it assigns both httpClient and retrofit as a side effect, and the
     * constructor ignores its return value.
     */
    private OkHttpClient buildHttpClient() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        // 设置缓存路径和大小
        File cacheDirectory = new File(App.getAppContext().getCacheDir(), "cache");
        Cache cache = new Cache(cacheDirectory, 100 * 1024 * 1024);

        baseUrl = DevConfig.getInstance().getBaseUrl();

        httpClient = new okhttp3.OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .readTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .writeTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .addInterceptor(new CacheControlInterceptor())
                .addInterceptor(new ApiResponseInterceptor())
                .cache(cache)
                .build();
        Gson gson = GsonUtils.getGson();
        retrofit = new Retrofit.Builder()
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build();

        return httpClient;
    }


    /**
     * Writes through getInstance, which is the same object as this; the new Retrofit reuses
     * httpClient, so the cache, timeouts and interceptors carry over.
     */
    public void setBaseUrl(String baseUrl) {
        RetrofitClient.getInstance().baseUrl = baseUrl;
        RetrofitClient.getInstance().retrofit = new Retrofit.Builder()
                .client(RetrofitClient.getInstance().httpClient)
                .addConverterFactory(GsonConverterFactory.create(GsonUtils.getGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build();
    }

    public String getBaseUrl() {
        return this.baseUrl;
    }
}
