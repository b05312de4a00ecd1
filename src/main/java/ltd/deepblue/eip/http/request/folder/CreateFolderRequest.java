/*
 * Request carrying the name for a new folder; the name is null until set.
 */
package ltd.deepblue.eip.http.request.folder;

import ltd.deepblue.eip.http.request.base.BaseRequest;

public class CreateFolderRequest extends BaseRequest {
    public String Name;

    public String getName() { return Name; }
    public void setName(String name) { Name = name; }
}
