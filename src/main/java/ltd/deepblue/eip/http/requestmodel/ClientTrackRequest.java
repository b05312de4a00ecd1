/*
 * Reports an int SubmitScene together with a ClientDeviceInfo object. The device info is a public
 * field without a getter and setter pair.
 */
package ltd.deepblue.eip.http.requestmodel;

import ltd.deepblue.eip.http.request.base.BaseRequest;

public class ClientTrackRequest extends BaseRequest {
    public int SubmitScene;
    public ltd.deepblue.eip.http.model.ClientDeviceInfo ClientDeviceInfo;

    public int getSubmitScene() { return SubmitScene; }
    public void setSubmitScene(int submitScene) { SubmitScene = submitScene; }
}
