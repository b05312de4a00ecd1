/*
 * Request carrying folder ids as an ordered list; the List keeps the ids in the order they were
 * added.
 */
package ltd.deepblue.eip.http.request.folder;

import java.util.List;
import ltd.deepblue.eip.http.request.base.BaseRequest;

public class UpdateFoldersSortRequest extends BaseRequest {
    public List<String> Ids;

    public List<String> getIds() { return Ids; }
    public void setIds(List<String> ids) { Ids = ids; }
}
