/*
 * Adds a list of UserMedalModel in Data to the inherited result fields. The list is null until
 * set, not an empty list.
 */
package ltd.deepblue.eip.http.response;

import java.util.List;
import ltd.deepblue.eip.http.model.tasks.UserMedalModel;
import ltd.deepblue.eip.http.response.base.ApiResponseBase;

public class GetUserMedalsResponse extends ApiResponseBase {
    public List<UserMedalModel> Data;

    public List<UserMedalModel> getData() { return Data; }
    public void setData(List<UserMedalModel> data) { Data = data; }
}
