/*
 * Provides the router's JSON serialization service at a fixed route by sending every conversion to
 * the app's Gson helper. Objects passed with withObject become text and are read back through
 * these methods.
 */
package ltd.deepblue.eip.feature.router;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;

import android.content.Context;

import java.lang.reflect.Type;

import ltd.deepblue.eip.util.GsonUtils;

@Route(path = "/service/json")
public class JsonBridge implements SerializationService {

    @Override
    public <T> T parseObject(String text, Type type) {
        return GsonUtils.fromJson(text, type);
    }

    @Override
    public <T> T json2Object(String input, Class<T> clazz) {
        return GsonUtils.fromJson(input, clazz);
    }

    @Override
    public String object2Json(Object object) {
        return GsonUtils.toJson(object);
    }

    /**
     * Needs no setup because the Gson helper is used statically.
     */
    @Override
    public void init(Context context) {

    }
}
