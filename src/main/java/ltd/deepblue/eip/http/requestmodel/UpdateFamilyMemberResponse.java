/*
 * Adds a FamilyModel in Data to the inherited result fields. Data can be read and written through
 * its accessor pair.
 */
package ltd.deepblue.eip.http.requestmodel;

import ltd.deepblue.eip.http.model.FamilyModel;
import ltd.deepblue.eip.http.response.base.ApiResponseBase;

public class UpdateFamilyMemberResponse extends ApiResponseBase {
    public FamilyModel Data;

    public FamilyModel getData() { return Data; }
    public void setData(FamilyModel data) { Data = data; }
}
