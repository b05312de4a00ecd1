package ltd.deepblue.eip.http.requestmodel;

import ltd.deepblue.eip.http.model.FamilyMember;
import ltd.deepblue.eip.http.response.base.ApiResponseBase;

public class UpdateFamilyMemberResponse extends ApiResponseBase {
    public FamilyMember Data;

    public FamilyMember getData() { return Data; }
    public void setData(FamilyMember data) { Data = data; }
}
