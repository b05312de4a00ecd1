/*
 * Answers connectivity questions from ConnectivityManager and finds a local IP address from the
 * network interfaces. The first two checks and isNetworkTypeAvailable use the caller's Context,
 * while the Wi-Fi and mobile checks read the active network through App.getAppContext() and return
 * false when that is null. A null manager or network list gives false, and getIpAddress returns ""
 * when no address matches.
 */
package ltd.deepblue.eip.util;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

import ltd.deepblue.eip.App;

public class NetworkUtils2 {

    /**
     * Scans every network, not just the active one, and returns true at the first that reports
     * isConnected. A null manager or array gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo[] netInfos = cm.getAllNetworkInfo();
            if (netInfos != null) {
                for (NetworkInfo network : netInfos) {
                    if (network.isConnected()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    // Check to see if any network is in the CONNECTED state
    public static boolean hasConnectedNetwork(Context context) {
        NetworkInfo infoList[] = null;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            infoList = cm.getAllNetworkInfo();
        }

        if (cm == null || (infoList == null)) {
            return false;
        }

        for (NetworkInfo info : infoList) {
            // Same scan as isNetworkConnected, but it compares the state with CONNECTED instead of
            // calling isConnected.
            if (info.getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
        }
        return false;
    }

    public static boolean isWifiConnected() {
        Context application = App.getAppContext();
        if (application == null) {
            return false;
        }

        ConnectivityManager connectivityManager = (ConnectivityManager) App.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        // Only the active network counts, and Bluetooth and Ethernet are reported as Wi-Fi here,
        // so any of those three types that is connected gives true.
        if (activeNetInfo != null
                &&
                (
                        activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI
                                || activeNetInfo.getType() == ConnectivityManager.TYPE_BLUETOOTH
                                || activeNetInfo.getType() == ConnectivityManager.TYPE_ETHERNET
                )
                && activeNetInfo.isConnected()
                ) {
            return true;
        }
        return false;
    }

    public static boolean isMobileConnected() {
        Context application = App.getAppContext();
        if (application == null) {
            return false;
        }

        ConnectivityManager connectivityManager = (ConnectivityManager) App.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        // True only when the active network is a connected mobile network. A device with both
        // Wi-Fi and mobile up usually reports Wi-Fi as active, which makes this false.
        if (activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE && activeNetInfo.isConnected())
            return true;
        return false;
    }

    /**
     * networkType is a ConnectivityManager TYPE_ constant. The result tells whether that network
     * is available, which does not require it to be connected, and it is false for a null context
     * or a type with no NetworkInfo.
     */
    public static boolean isNetworkTypeAvailable(Context context, int networkType) {
        boolean availableWifi = true;
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(networkType);
            if (networkInfo != null) {
                availableWifi = networkInfo.isAvailable();
            } else {
                availableWifi = false;
            }
        } else {
            availableWifi = false;
        }
        return availableWifi;
    }

    /**
     * The first address of this device that isn't a loopback one, as IPv4 or IPv6 text; "" when
     * there is none.
     */
    public static String getIpAddress(boolean useIPv4) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Interfaces that are down or loopback are skipped, and the first address of the
                // requested family, in enumeration order, wins.
                if (!ni.isUp() || ni.isLoopback()) continue;
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (address.isLoopbackAddress()) continue;
                    if (useIPv4 == (address instanceof Inet4Address)) {
                        String host = address.getHostAddress();
                        // IPv6 text can carry a scope suffix, e.g. "fe80::1%wlan0", which is cut
                        // back to "fe80::1".
                        int zone = host.indexOf('%');
                        return zone < 0 ? host : host.substring(0, zone);
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "";
    }
}
