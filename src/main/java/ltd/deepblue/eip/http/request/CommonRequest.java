package ltd.deepblue.eip.http.request;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import ltd.deepblue.eip.util.ChannelUtil;
import ltd.deepblue.eip.util.DeviceUtil;
import ltd.deepblue.eip.session.SessionCache;

/**
 * Process-wide singleton. The holder class creates it lazily on the first getInstance call, and
 * that creation is thread-safe through class initialisation.
 */
public class CommonRequest {

    private CommonRequest() {
        map = new HashMap<>();
    }

    public static CommonRequest getInstance() {
        return Holder.Instance;
    }

    private static class Holder {
        private final static CommonRequest Instance = new CommonRequest();
    }

    /**
     * Read once when the singleton is created, so it never changes for the rest of the process.
     */
    private String DeviceId = DeviceUtil.getDeviceId();

    private static Map<String, String> map;
    public static final String ApiVersion = "28";
    public static final String Platform = "Android";

    /**
     * Fills the shared map and returns a copy of it, so each caller gets its own object. Token is
     * reread each time. ClientAppCode is written only when non-empty, and an earlier value is left
     * in place otherwise.
     */
    public synchronized Map<String, String> getMap() {
        map.put("Platform", Platform);
        map.put("Token", SessionCache.getInstance().getToken());
        map.put("DeviceId", DeviceId);
        map.put("ApiVersion", ApiVersion);
        map.put("AppChannel", ChannelUtil.getChannel());

        if(!TextUtils.isEmpty(SessionCache.getInstance().getRootFolderName())){
            map.put("ClientAppCode", SessionCache.getInstance().getRootFolderName());
        }
        return new HashMap<>(map);
    }

}
