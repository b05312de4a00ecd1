/*
 * Adds a list of InvoiceFolderModel in Folders to the inherited result fields.
 */
package ltd.deepblue.eip.http.response.folder;

import java.util.ArrayList;
import java.util.List;
import ltd.deepblue.eip.http.model.folder.InvoiceFolderModel;
import ltd.deepblue.eip.http.response.base.ApiResponseBase;

public class GetFoldersResponse extends ApiResponseBase {
    /**
     * Starts as an empty ArrayList, so getFolders returns a list rather than null unless
     * setFolders is given null.
     */
    public List<InvoiceFolderModel> Folders = new ArrayList<>();

    public List<InvoiceFolderModel> getFolders() { return Folders; }
    public void setFolders(List<InvoiceFolderModel> folders) { Folders = folders; }
}
