/*
 * Request that pairs a folder's string Id with the Name to give it; both are null until set.
 */
package ltd.deepblue.eip.http.request.folder;

import ltd.deepblue.eip.http.request.base.BaseRequest;

public class UpdateFolderRequest extends BaseRequest {
    public String Id;
    public String Name;

    public String getId() { return Id; }
    public void setId(String id) { Id = id; }
    public String getName() { return Name; }
    public void setName(String name) { Name = name; }
}
