/*
 * Request for folders with an optional list of special folder strings; the list is null until set.
 */
package ltd.deepblue.eip.http.request.folder;

import java.util.List;
import ltd.deepblue.eip.http.request.base.BaseRequest;

public class GetFoldersRequest extends BaseRequest {
    public List<String> SpecialFolders;

    public List<String> getSpecialFolders() { return SpecialFolders; }
    public void setSpecialFolders(List<String> specialFolders) { SpecialFolders = specialFolders; }
}
