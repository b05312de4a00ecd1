/*
 * Adds one InvoiceFolderModel in Data to the inherited result fields. Data is null until set.
 */
package ltd.deepblue.eip.http.response.folder;

import ltd.deepblue.eip.http.model.folder.InvoiceFolderModel;
import ltd.deepblue.eip.http.response.base.ApiResponseBase;

public class CreateFolderResponse extends ApiResponseBase {
    public InvoiceFolderModel Data;

    public InvoiceFolderModel getData() { return Data; }
    public void setData(InvoiceFolderModel data) { Data = data; }
}
