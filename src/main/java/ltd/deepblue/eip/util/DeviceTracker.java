/*
 * Builds a device description from network and device-id helpers and sends it to the tracking
 * service with a scene code from the caller. When the reply carries a non-empty ClientAppCode,
 * that code is saved both as SessionCache's root folder name and in SystemConfig.
 */
package ltd.deepblue.eip.util;

import android.text.TextUtils;

import ltd.deepblue.eip.http.model.ClientDeviceInfo;
import ltd.deepblue.eip.http.requestmodel.ClientTrackRequest;
import ltd.deepblue.eip.http.requestmodel.ClientTrackResponse;
import ltd.deepblue.eip.api2.TrackApi;
import ltd.deepblue.eip.http.observer.BaseObserver;
import ltd.deepblue.eip.config.SystemConfig;
import ltd.deepblue.eip.session.SessionCache;
import ltd.deepblue.eip.utils.common.DeviceIdUtils;


public class DeviceTracker {

    public static void uploadDeviceTrack(int clientTrackType) {
        ClientDeviceInfo clientDeviceInfo = new ClientDeviceInfo();
        clientDeviceInfo.IP = NetworkUtils2.getIpAddress(true);
        clientDeviceInfo.ANDROIDID = DeviceIdUtils.getAndroidId();
        clientDeviceInfo.IMEI = DeviceIdUtils.getImei();
        // UUID reuses the IMEI value and OPENUDID reuses the Android ID, so no separate
        // identifiers are read.
        clientDeviceInfo.UUID = clientDeviceInfo.IMEI;
        clientDeviceInfo.OPENUDID = clientDeviceInfo.ANDROIDID;
        clientDeviceInfo.OS = "0";
        clientDeviceInfo.MAC = DeviceIdUtils.getWifiMac();
        ClientTrackRequest osTrackRequest = new ClientTrackRequest();
        osTrackRequest.ClientDeviceInfo = clientDeviceInfo;
        osTrackRequest.SubmitScene = clientTrackType;
        TrackApi.getService().trackClient(osTrackRequest)
                .compose(LoginTransformers.ioToMainTransformer())
                .subscribeWith(new BaseObserver<ClientTrackResponse>() {
                    @Override
                    public void onSuccess(ClientTrackResponse clientTrackResponse) {
                        // The reply is handled only in this observer. A null reply or an empty
                        // code leaves both stored values as they were.
                        if (clientTrackResponse != null && !TextUtils.isEmpty(clientTrackResponse.ClientAppCode)) {
                            SessionCache.getInstance().setRootFolderName(clientTrackResponse.ClientAppCode);
                            SystemConfig.getInstance().setClientAppCode(clientTrackResponse.ClientAppCode);
                        }
                    }

                });

    }

}
