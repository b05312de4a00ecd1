/*
 * Links an enterprise's id and name to a user id, as three string fields with a getter and setter
 * each and no checks.
 */
package ltd.deepblue.eip.http.model.enterprise;

import java.io.Serializable;

public class EnterpriseModel implements Serializable {
    public String Id;
    public String UserId;
    public String Name;

    public String getId() { return Id; }
    public void setId(String id) { Id = id; }
    public String getUserId() { return UserId; }
    public void setUserId(String userId) { UserId = userId; }
    public String getName() { return Name; }
    public void setName(String name) { Name = name; }
}
