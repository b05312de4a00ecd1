/*
 * Merges a shared map of common parameters into POST requests, both into the body and as headers.
 * addCommonParams reads the map from CommonRequest, copies the old body into a buffer, and picks a
 * rebuild path by body kind: JSON subtype, form, or multipart. Requests that are not POST are
 * returned as given. Both interceptors call it before a request is sent.
 */
package ltd.deepblue.eip.interceptor;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ltd.deepblue.eip.App;
import ltd.deepblue.eip.http.request.CommonRequest;
import ltd.deepblue.eip.util.GsonUtils;
import ltd.deepblue.eip.util.NetworkUtils2;

import okhttp3.CacheControl;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;

public class CommonParamsInjector {

    public static Request addCommonParams(Request request) throws IOException {
        Map<String, String> commonParams = CommonRequest.getInstance().getMap();
        if (request.method().equals("POST")) {
            MediaType oldBodyMediaType = request.body().contentType();
            String oldBodyMediaSubType = oldBodyMediaType.subtype();
            Request.Builder requestBuilder = request.newBuilder();
            Buffer oldBodyBuffer = new Buffer();
            // The whole old body is copied into memory here, but only the JSON branch reads it
            // back.
            request.body().writeTo(oldBodyBuffer);
            // When offline, the builder is set to force the cache. The same builder is reused, so
            // every request built below keeps that setting. A POST of any other body kind returns
            // this forced-cache build.
            if (!NetworkUtils2.isNetworkConnected(App.getAppContext())) {
                request = requestBuilder.cacheControl(CacheControl.FORCE_CACHE).build();
                Log.d("Okhttp", "no network");
            }
            // The subtype test runs before the instanceof checks, so any body typed as JSON takes
            // this path whatever its class.
            if (oldBodyMediaSubType.equals("json")) {
                Gson gson = GsonUtils.getGson();
                String bodyStr = oldBodyBuffer.readUtf8();
                Type type = new TypeToken<HashMap<String, JsonElement>>() {
                }.getType();
                Type type2 = new TypeToken<HashMap<String, Object>>() {
                }.getType();
                Map<String, Object> oldBodyMap;
                // The body is parsed with JSON element values first so value types are kept. A
                // failed parse falls back to Object values.
                try {
                    oldBodyMap = gson.fromJson(bodyStr, type);
                } catch (Exception e) {
                    oldBodyMap = gson.fromJson(bodyStr, type2);
                }
                // Common parameters are put last, so a body key with the same name is replaced:
                // {"a":1,"token":"x"} plus token=y becomes {"a":1,"token":"y"}.
                oldBodyMap.putAll(commonParams);
                requestBuilder.post(RequestBody.create(oldBodyMediaType, gson.toJson(oldBodyMap)));
                applyParams(commonParams, requestBuilder);
                request = requestBuilder.build();
            } else if (request.body() instanceof FormBody) {
                FormBody.Builder formBodyBuilder = new FormBody.Builder();
                // Common fields go first and the old fields follow. A name present in both appears
                // twice rather than being replaced. Old fields are copied in their encoded form so
                // they are not encoded a second time.
                if (commonParams.size() > 0) {
                    for (Map.Entry<String, String> param : commonParams.entrySet()) {
                        formBodyBuilder.add(param.getKey(), param.getValue());
                    }
                }
                FormBody oldFormBody = (FormBody) request.body();
                if (oldFormBody != null) {
                    int size = oldFormBody.size();
                    if (size > 0) {
                        for (int i = 0; i < size; i++) {
                            formBodyBuilder.addEncoded(oldFormBody.encodedName(i), oldFormBody.encodedValue(i));
                        }
                    }
                }
                requestBuilder.post(formBodyBuilder.build());
                applyParams(commonParams, requestBuilder);
                request = requestBuilder.build();
            } else if (request.body() instanceof MultipartBody) {
                // The rebuilt body is always multipart/form-data, with the common parts ahead of
                // the old parts. A new builder makes a new boundary, so the old boundary is not
                // kept.
                MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (Map.Entry<String, String> param : commonParams.entrySet()) {
                    multipartBuilder.addFormDataPart(param.getKey(), param.getValue());
                }
                List<MultipartBody.Part> oldParts = ((MultipartBody) request.body()).parts();
                if (oldParts != null && oldParts.size() > 0) {
                    for (MultipartBody.Part part : oldParts) {
                        multipartBuilder.addPart(part);
                    }
                }
                requestBuilder.post(multipartBuilder.build());
                applyParams(commonParams, requestBuilder);
                request = requestBuilder.build();
            }

        }
        return request;
    }

    // 将非空的公共参数同时写入请求头
    private static void applyParams(Map<String, String> baseParams, Request.Builder requestBuilder) {
        // Empty or null values stay out of the headers but still go into the body. Removing before
        // adding leaves one header per key, even if the request already had that header.
        for (Map.Entry<String, String> param : baseParams.entrySet()) {
            if (!TextUtils.isEmpty(param.getValue())) {
                requestBuilder.removeHeader(param.getKey());
                requestBuilder.addHeader(param.getKey(), param.getValue());
            }
        }
    }

}
