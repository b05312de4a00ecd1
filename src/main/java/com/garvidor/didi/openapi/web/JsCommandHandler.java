/*
 * Runs a JSON command by reflection and wraps the result in a JSON response. handle reads id, cmd
 * and params and finds a declared method named cmd that takes one String on Methods.getInstance().
 * It calls that method with params and returns "success" unchanged; any other result is wrapped
 * with id, result and errorcode. A missing method reports 404 through a null result, other
 * failures report 500 through an empty result, and anything else reports 200.
 */
package com.garvidor.didi.openapi.web;

import android.text.TextUtils;

import com.garvidor.didi.openapi.Methods;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class JsCommandHandler {

    private static String callbackId;

    public static String handle(String url) {
        String result = "";
        // Reset on each call so that, if parsing fails before the id is read, the error response
        // carries "" and not the previous call's id.
        callbackId = "";
        try {
            //格式为：{"id":"id","params":"params","cmd":"cmd"}
            JSONObject command = new JSONObject(url);
            // optString returns "" for a missing key, so an absent cmd looks up a method named ""
            // and ends in the 404 branch.
            String cmd = command.optString("cmd");
            callbackId = command.optString("id");
            String params = command.optString("params");
            Methods method = Methods.getInstance();
            // getDeclaredMethod sees only methods declared on that class, of any access;
            // non-public ones then fail in invoke with IllegalAccessException and give 500.
            Method targetMethod = method.getClass().getDeclaredMethod(cmd, new Class[]{String.class});
            result = (String) targetMethod.invoke(method, params);

            if (result.equals("success")) {
                return "success";
            }
            return buildResponse(callbackId, result);
        } catch (JSONException e) {
            e.printStackTrace();
            return buildResponse(callbackId, "");
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            return buildResponse(callbackId, "");
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            //http状态码
            return buildResponse(callbackId, null);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return buildResponse(callbackId, "");
        }
    }

    /**
     * 构造响应结果
     *
     * @param id     回调id
     * @param result 结果
     * @return String
     */
    private static String buildResponse(String id, String result) {
        JSONObject json = new JSONObject();

        // Worked cases: result "ok" gives 200, "" gives 500, and null gives 404.
        String errorCode = "200";
        if (result == null) {
            //接口不存在
            errorCode = "404";
        } else if (TextUtils.isEmpty(result)) {
            //内部错误
            errorCode = "500";
        }

        try {
            json.put("id", id);
            // org.json removes a key when put is given null, so a 404 response has no result
            // field.
            json.put("result", result);
            json.put("errorcode", errorCode);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only if a put throws.
        return "";
    }
}
