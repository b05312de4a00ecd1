/*
 * Returns one FamilyModel in Data and a separate list of FamilyModel in Confirms. Neither field
 * has an initializer, so either may be null.
 */
package ltd.deepblue.eip.http.requestmodel;

import java.util.List;
import ltd.deepblue.eip.http.model.FamilyModel;
import ltd.deepblue.eip.http.response.base.ApiResponseBase;

public class GetFamilyResponse extends ApiResponseBase {
    public FamilyModel Data;
    public List<FamilyModel> Confirms;

    public FamilyModel getData() { return Data; }
    public void setData(FamilyModel data) { Data = data; }
    public List<FamilyModel> getConfirms() { return Confirms; }
    public void setConfirms(List<FamilyModel> confirms) { Confirms = confirms; }
}
