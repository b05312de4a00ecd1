/*
 * Collects device identifiers (Android ID, IMEI and a Wi-Fi MAC address) and derives a persistent
 * UDID from them. getUdid keeps the UDID in a volatile static field and in KeyValueStore under
 * "KEY_UDID", so it is computed only when neither holds a value. The first computation tries the
 * MAC address, then the Android ID, then a random UUID, and a one-character prefix marks which
 * source seeded it. getMacAddress chains four lookups, each returning "02:00:00:00:00:00" on
 * failure, and takes the first result that isValidMac accepts.
 */
package ltd.deepblue.eip.utils.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.RequiresPermission;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.UUID;

import ltd.deepblue.eip.util.AppUtils;

public final class DeviceIdUtils {
    /**
     * Throws so that even a reflective instantiation fails; every member is static.
     */
    private DeviceIdUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId() {
        String ANDROID_ID = Settings.Secure.getString(AppUtils.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // This one fixed value is treated as having no Android ID, so getUdid will not seed from
        // it.
        if ("9774d56d682e549c".equals(ANDROID_ID)) {
            ANDROID_ID = "";
        }
        // Never returns null: a null from Settings becomes "".
        return ANDROID_ID == null ? "" : ANDROID_ID;
    }

    @SuppressLint("MissingPermission")
    public static String getImei() {
        String imei = "";
        // Below Android 6.0, the value comes from getDeviceId before 5.0 and from a reflective
        // no-argument getImei after that. An exception, including one from a null manager, is only
        // printed, and the method returns whatever imei held, "" if it was never assigned.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) AppUtils.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    imei = telephonyManager.getDeviceId();
                } else {
                    imei = (String) telephonyManager.getClass().getMethod("getImei").invoke(telephonyManager);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return imei;
        }
        // Android 6.0 及以上通过反射获取，失败时返回默认 udid
        try {
            // From 6.0 on, getImei(int) is called reflectively for slot 0. A MethodInvokeException
            // swaps in the default UDID, so the result may not be an IMEI at all. An
            // IllegalAccessException or a null return from the method yields null instead.
            imei = invokeTelephonyMethod(AppUtils.getApplication(), "getImei", 0);
        } catch (MethodInvokeException e) {
            e.printStackTrace();
            imei = getDefaultUdid();
        }
        return imei;
    }

    @RequiresPermission(allOf = {"android.permission.ACCESS_WIFI_STATE",
            "android.permission.INTERNET",
            "android.permission.CHANGE_WIFI_STATE"})
    public static String getWifiMac() {
        /* 1.wifi开启，返回wifi可用的mac 2.wifi未开启且取不到mac，开启并直接关闭wifi，然后返回mac */
        String macAddress = DeviceIdUtils.getMacAddress((String[]) null);
        // When no MAC was found and Wi-Fi is off, Wi-Fi is switched on and straight back off, then
        // the lookup is retried once. If Wi-Fi was already on, the empty result is returned
        // unchanged.
        if (macAddress.equals("") && !isWifiEnabled()) {
            setWifiEnabled(true);
            setWifiEnabled(false);
            return DeviceIdUtils.getMacAddress((String[]) null);
        }
        return macAddress;
    }

    /**
     * Returns the first address on an interface that is up, is not loopback and has no ':' in its
     * text, which excludes IPv6. Returns null when there is no such address or the enumeration
     * throws SocketException.
     */
    private static InetAddress getLocalInetAddress() {
        try {
            Enumeration<NetworkInterface> eni = NetworkInterface.getNetworkInterfaces();
            while (eni.hasMoreElements()) {
                NetworkInterface ni = eni.nextElement();

                if (!ni.isUp()) continue;

                Enumeration<InetAddress> inetAddressEnumeration = ni.getInetAddresses();
                while (inetAddressEnumeration.hasMoreElements()) {
                    InetAddress inetAddress = inetAddressEnumeration.nextElement();

                    if (!inetAddress.isLoopbackAddress() && inetAddress.getHostAddress().indexOf(':') < 0) {
                        return inetAddress;
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }

        return null;
    }

    private static String getMacFromSysfs() {
        // Reads the Wi-Fi interface name through getprop, then cats that interface's address file
        // under sysfs. A non-zero exit, a null output or an empty output at either step gives the
        // placeholder; otherwise the shell output is returned as is.
        ShellExecutor.CommandResult result = ShellExecutor.execCommand("getprop wifi.interface", false);
        if (result.exitCode == 0) {
            String wifiInterface = result.output;
            if (wifiInterface != null) {
                result = ShellExecutor.execCommand("cat /sys/class/net/" + wifiInterface + "/address", false);
                if (result.exitCode == 0) {
                    String mac = result.output;
                    if (mac != null && mac.length() > 0) return mac;
                }
            }
        }
        return "02:00:00:00:00:00";
    }

    private static String getMacFromInetAddress() {
        try {
            InetAddress inetAddress = getLocalInetAddress();
            if (inetAddress != null) {
                NetworkInterface ni = NetworkInterface.getByInetAddress(inetAddress);
                if (ni != null) {
                    // Each byte is formatted as two lowercase hex digits followed by ':', and the
                    // trailing colon is cut off. For example, bytes 0x0a and 0xff give "0a:ff",
                    // because %x prints a negative byte as its unsigned value.
                    byte[] macBytes = ni.getHardwareAddress();
                    if (macBytes != null && macBytes.length > 0) {
                        StringBuilder res1 = new StringBuilder();
                        for (byte b : macBytes) {
                            res1.append(String.format("%02x:", b));
                        }
                        return res1.substring(0, res1.length() - 1);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }

    private static String getMacFromWlan0() {
        try {
            Enumeration<NetworkInterface> eni = NetworkInterface.getNetworkInterfaces();
            while (eni.hasMoreElements()) {
                NetworkInterface ni = eni.nextElement();
                if (ni == null) continue;
                // Only an interface named wlan0, in any case, counts. Any other interface, or a
                // null or empty hardware address, leads to the placeholder.
                if (ni.getName().equalsIgnoreCase("wlan0")) {
                    byte[] macAddress = ni.getHardwareAddress();
                    if (macAddress != null && macAddress.length > 0) {
                        StringBuilder res1 = new StringBuilder();
                        for (byte b : macAddress) {
                            res1.append(String.format("%02x:", b));
                        }
                        return res1.substring(0, res1.length() - 1);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    private static String getMacFromWifiInfo() {
        try {
            WifiManager wifiMan = (WifiManager) AppUtils.getApplication().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiMan != null) {
                WifiInfo wifiInfo = wifiMan.getConnectionInfo();
                // Whatever string WifiInfo reports is returned without a format check; if it is
                // the placeholder, getMacAddress rejects it.
                if (wifiInfo != null && wifiInfo.getMacAddress() != null) {
                    return wifiInfo.getMacAddress();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }

    private static boolean isWifiEnabled() {
        @SuppressLint("WifiManagerLeak") WifiManager wm = (WifiManager) AppUtils.getApplication().getSystemService(Context.WIFI_SERVICE);
        if (wm == null) return false;
        return wm.isWifiEnabled();
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getDefaultUdid() {
        // An empty prefix means a newly generated UDID starts directly with its source digit. If a
        // UDID is already cached, the prefix has no effect.
        return DeviceIdUtils.getUdid("");
    }

    @RequiresPermission("android.permission.CHANGE_WIFI_STATE")
    private static void setWifiEnabled(final boolean enabled) {
        @SuppressLint("WifiManagerLeak") WifiManager wm = (WifiManager) AppUtils.getApplication().getSystemService(Context.WIFI_SERVICE);
        if (wm == null) return;
        // Skips the call when Wi-Fi is already in the requested state, so getWifiMac's on-then-off
        // toggle changes nothing if Wi-Fi was on.
        if (enabled == wm.isWifiEnabled()) return;
        wm.setWifiEnabled(enabled);
    }

    @RequiresPermission(allOf = {"android.permission.ACCESS_WIFI_STATE", "android.permission.INTERNET"})
    public static String getMacAddress(final String... excepts) {
        // The sources are tried in a fixed order, and the first that passes isValidMac wins; ""
        // means none did. With no excepts, a source that failed and returned the placeholder is
        // always skipped.
        String macAddress;
        macAddress = getMacFromWlan0();
        if (isValidMac(macAddress, excepts)) {
            return macAddress;
        }

        macAddress = getMacFromInetAddress();
        if (isValidMac(macAddress, excepts)) {
            return macAddress;
        }

        macAddress = getMacFromWifiInfo();
        if (isValidMac(macAddress, excepts)) {
            return macAddress;
        }

        macAddress = getMacFromSysfs();
        if (isValidMac(macAddress, excepts)) {
            return macAddress;
        }

        return "";
    }

    /**
     * Volatile so that the double-checked locking in getUdid publishes the value safely to other
     * threads.
     */
    private static volatile String udid;

    private static String cacheUdid(String prefix, String seed) {
        // Both the field and KeyValueStore are written, so later calls and later process starts
        // reuse the same UDID.
        udid = generateUdid(prefix, seed);
        KeyValueStore.getInstance().put("KEY_UDID", udid);
        return udid;
    }

    private static boolean isValidMac(String macAddress, String... excepts) {
        // With no excepts, only the placeholder is rejected. With excepts, only those exact
        // strings are rejected, so the placeholder passes unless it is listed.
        if (excepts == null || excepts.length == 0) return !"02:00:00:00:00:00".equals(macAddress);
        for (String filter : excepts) {
            if (macAddress.equals(filter)) return false;
        }
        return true;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getUdid(String prefix) {
        // Double-checked locking: the outer check avoids taking the lock once udid is set, and the
        // inner check stops two threads from generating different ids. A value already stored in
        // KeyValueStore takes precedence over any new lookup.
        if (udid == null) {
            synchronized (DeviceIdUtils.class) {
                if (udid == null) {
                    String cachedUdid = KeyValueStore.getInstance().getString(
                            "KEY_UDID", null);
                    if (cachedUdid != null) udid = cachedUdid;
                    else {
                        // Any exception from the MAC or Android ID lookup is swallowed, and the
                        // code falls through to the random "9" id.
                        try {
                            String macAddress = DeviceIdUtils.getWifiMac();
                            if (!macAddress.equals(""))
                                return cacheUdid(prefix + "1", macAddress);//使用1开头表示用 macAddress作为种子生成的

                            String androidId = DeviceIdUtils.getAndroidId();
                            if (!TextUtils.isEmpty(androidId))
                                return cacheUdid(prefix + "2", androidId);//使用2开头表示用 Settings.Secure.ANDROID_ID作为种子生成的
                        } catch (Exception e) {
                            // do nothing
                        }

                        return cacheUdid(prefix + "9", "");//使用9开头表示用 随机基数生成的
                    }
                }
            }
        }
        return udid;
    }

    private static String generateUdid(String prefix, String seed) {
        // A non-empty seed gives a name-based version 3 UUID, so the same MAC or Android ID always
        // yields the same id; an empty seed gives a random one. With the dashes stripped, prefix
        // "1" plus 32 hex digits gives a 33-character id.
        if (TextUtils.isEmpty(seed))
            return prefix + UUID.randomUUID().toString().replace("-", "");
        return prefix + UUID.nameUUIDFromBytes(seed.getBytes()).toString().replace("-", "");
    }

    private static String invokeTelephonyMethod(Context context, String methodName, int recordNum) throws MethodInvokeException {
        // Looks up methodName(int) on the manager's runtime class and calls it with recordNum; the
        // result's toString is returned. A missing method, an exception inside the call, or an
        // unknown class becomes a MethodInvokeException carrying the method name.
        TelephonyManager telephonyClass = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            Class<?> telephonyClassMethod = Class.forName(telephonyClass.getClass().getName());
            java.lang.reflect.Method getSimID = telephonyClassMethod.getMethod(methodName, int.class);
            Object ob_phone = getSimID.invoke(telephonyClass, recordNum);
            if (ob_phone != null) {
                return ob_phone.toString();
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            throw new MethodInvokeException(methodName);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            throw new MethodInvokeException(methodName);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            throw new MethodInvokeException(methodName);
        }
        return null;
    }


    /**
     * A checked exception that lets getImei recognise a failed reflective call and fall back to
     * the default UDID.
     */
    private static class MethodInvokeException extends Exception {
        private static final long serialVersionUID = -3241033488141442594L;

        public MethodInvokeException(String methodName) {
            super(methodName);
        }
    }

}
