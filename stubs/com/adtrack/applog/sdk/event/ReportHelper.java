// Stand-in for applog's ReportHelper (com.adtrack.applog, not served): with no ad-tracking service set up,
// conversion events are dropped.
package com.adtrack.applog.sdk.event;

public class ReportHelper {
    public static void onEventRegister(String method, boolean isSuccess) {
    }

    public static void onEventLogin(String method, boolean isSuccess) {
    }

    public static void onEventPurchase(String contentType, String contentName, String contentId, int contentNumber,
                                       String paymentChannel, String currency, boolean isSuccess, int currencyAmount) {
    }
}
