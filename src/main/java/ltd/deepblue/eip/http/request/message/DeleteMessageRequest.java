/*
 * Deletes messages by id list and carries an UpdatedAt long. The list starts empty and UpdatedAt
 * is 0 until set; this class fixes no unit for it.
 */
package ltd.deepblue.eip.http.request.message;

import java.util.ArrayList;
import java.util.List;
import ltd.deepblue.eip.http.request.base.BaseRequest;

public class DeleteMessageRequest extends BaseRequest {
    public List<String> Ids = new ArrayList<>();
    public long UpdatedAt;

    public List<String> getIds() { return Ids; }
    public void setIds(List<String> ids) { Ids = ids; }
    public long getUpdatedAt() { return UpdatedAt; }
    public void setUpdatedAt(long updatedAt) { UpdatedAt = updatedAt; }
}
