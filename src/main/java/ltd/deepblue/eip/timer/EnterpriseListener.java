/*
 * Single-method callback receiving one EnterpriseModel, so a lambda can implement it.
 */
package ltd.deepblue.eip.timer;

import ltd.deepblue.eip.http.model.enterprise.EnterpriseModel;

public interface EnterpriseListener {
    void onEnterpriseSelected(EnterpriseModel model);
}
