/*
 * Holds two lists of the user's enterprise bindings, ConfirmJoins and Data. Neither list has an
 * initializer, so both stay null until they are set, and callers must check them before iterating.
 */
package ltd.deepblue.eip.http.response.enterprise;

import java.util.List;

import ltd.deepblue.eip.http.model.enterprise.UserBindEnterpriseItem;
import ltd.deepblue.eip.http.response.base.ApiResponseBase;

public class GetUserBindEnterprisesResponse extends ApiResponseBase {

    public List<UserBindEnterpriseItem> ConfirmJoins;
    public List<UserBindEnterpriseItem> Data;


    public List<UserBindEnterpriseItem> getConfirmJoins() {
        return ConfirmJoins;
    }

    public List<UserBindEnterpriseItem> getData() {
        return Data;
    }

    public void setConfirmJoins(List<UserBindEnterpriseItem> confirmJoins) {
        ConfirmJoins = confirmJoins;
    }

    public void setData(List<UserBindEnterpriseItem> data) {
        Data = data;
    }
}
