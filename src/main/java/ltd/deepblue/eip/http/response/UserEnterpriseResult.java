/*
 * Adds two separate lists of EnterpriseModel to the inherited result fields. Each list has its own
 * getter and setter, and setting one leaves the other as it was.
 */
package ltd.deepblue.eip.http.response;

import java.util.List;
import ltd.deepblue.eip.http.model.enterprise.EnterpriseModel;
import ltd.deepblue.eip.http.response.base.ApiResponseBase;

public class UserEnterpriseResult extends ApiResponseBase {
    /**
     * Null until set. The setter keeps the caller's list itself, not a copy.
     */
    public List<EnterpriseModel> AvailableEnterprises;
    /**
     * Independent of AvailableEnterprises. The code does not require that either list contain or
     * exclude the other's entries.
     */
    public List<EnterpriseModel> CurrentEnterprises;

    public List<EnterpriseModel> getAvailableEnterprises() { return AvailableEnterprises; }
    public void setAvailableEnterprises(List<EnterpriseModel> availableEnterprises) { AvailableEnterprises = availableEnterprises; }
    public List<EnterpriseModel> getCurrentEnterprises() { return CurrentEnterprises; }
    public void setCurrentEnterprises(List<EnterpriseModel> currentEnterprises) { CurrentEnterprises = currentEnterprises; }
}
