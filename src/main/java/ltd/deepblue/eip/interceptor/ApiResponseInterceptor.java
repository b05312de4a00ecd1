/*
 * Inspects each HTTP response body after the call returns and reacts to application result codes
 * parsed from the JSON. The body is read fully into a string, and a fresh body is rebuilt from
 * that string on every path that returns the original response.
 */
package ltd.deepblue.eip.interceptor;

import android.text.TextUtils;

import java.io.IOException;

import ltd.deepblue.eip.http.response.base.ApiResponseBase;
import ltd.deepblue.eip.api.SmsApi;
import ltd.deepblue.eip.exception.TokenRefreshException;
import ltd.deepblue.eip.util.GsonUtils;
import ltd.deepblue.eip.session.SessionCache;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ApiResponseInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        MediaType mediaType = response.body().contentType();
        String bodyStr = response.body().string();
        // HTML responses skip JSON parsing and come back unchanged apart from the rebuilt body.
        if (mediaType != null && "text".equals(mediaType.type()) && "html".equals(mediaType.subtype())) {
            return response.newBuilder().body(ResponseBody.create(mediaType, bodyStr)).build();
        }
        if (!TextUtils.isEmpty(bodyStr)) {
            ApiResponseBase apiResponse = GsonUtils.getGson().fromJson(bodyStr, ApiResponseBase.class);
            if (apiResponse != null) {
                int resCode = apiResponse.getResCode();
                // Code 1002 clears the stored token and throws TokenRefreshException. Code 1007
                // calls sendBaseRequest, repeats the request with common parameters added again,
                // and returns that second response. Any other code falls through to the final
                // return.
                if (resCode == 1002) {
                    SessionCache.getInstance().clearToken();
                    throw new TokenRefreshException();
                } else if (resCode == 1007) {
                    SmsApi.INSTANCE.sendBaseRequest();
                    return chain.proceed(CommonParamsInjector.addCommonParams(request));
                }
            }
        }
        return response.newBuilder().body(ResponseBody.create(mediaType, bodyStr)).build();
    }

}
