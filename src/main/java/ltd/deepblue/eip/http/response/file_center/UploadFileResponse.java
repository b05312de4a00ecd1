/*
 * Adds one String in Data to the inherited result fields, with a getter and setter for it.
 */
package ltd.deepblue.eip.http.response.file_center;

import ltd.deepblue.eip.http.response.base.ApiResponseBase;

public class UploadFileResponse extends ApiResponseBase {
    public String Data;

    public String getData() { return Data; }
    public void setData(String data) { Data = data; }
}
