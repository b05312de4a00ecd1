/*
 * Adds a list of UserTaskModel in Data to the inherited result fields. Data starts as null rather
 * than as an empty list.
 */
package ltd.deepblue.eip.http.response;

import java.util.List;
import ltd.deepblue.eip.http.model.tasks.UserTaskModel;
import ltd.deepblue.eip.http.response.base.ApiResponseBase;

public class GetUserTasksResponse extends ApiResponseBase {
    public List<UserTaskModel> Data;

    public List<UserTaskModel> getData() { return Data; }
    public void setData(List<UserTaskModel> data) { Data = data; }
}
