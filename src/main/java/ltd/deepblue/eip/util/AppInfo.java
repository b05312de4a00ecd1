/*
 * Returns the default device identifier from DeviceIdUtils under the name getVersionName.
 */
package ltd.deepblue.eip.util;

import ltd.deepblue.eip.utils.common.DeviceIdUtils;

public class AppInfo {

    /**
     * 返回设备唯一标识
     * @return 返回设备唯一标识
     */
    public static String getVersionName() {
        return DeviceIdUtils.getDefaultUdid();
    }
}
