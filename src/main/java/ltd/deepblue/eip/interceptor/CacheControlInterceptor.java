package ltd.deepblue.eip.interceptor;

import java.io.IOException;

import ltd.deepblue.eip.App;
import ltd.deepblue.eip.util.NetworkUtils2;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds common params to the request, then rewrites the response Cache-Control depending on
 * connectivity.
 */
public class CacheControlInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        // The request sent upstream is the one with common params added.
        Request originalRequest = CommonParamsInjector.addCommonParams(chain.request());
        Response originalResponse = chain.proceed(originalRequest);
        if (NetworkUtils2.isNetworkConnected(App.getAppContext())) {
            //有网络时 沿用请求的缓存策略
            String cacheControl = originalRequest.cacheControl().toString();
            return originalResponse.newBuilder().header("Cache-Control", cacheControl).removeHeader("Pragma").build();
        } else {
            //无网络时，设置超时为4周
            int maxStale = 60 * 60 * 24 * 28;
            return originalResponse.newBuilder().header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale).removeHeader("Pragma").build();
        }
    }

}
