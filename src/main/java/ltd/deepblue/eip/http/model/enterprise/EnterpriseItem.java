/*
 * Holds an enterprise's id, its name and its EnterpriseConfigModel settings, each with a getter
 * and setter. Config is null until set, so check it before reading the reimburse fields.
 */
package ltd.deepblue.eip.http.model.enterprise;

import java.io.Serializable;

public class EnterpriseItem implements Serializable {
    public String Id;
    public String Name;
    public EnterpriseConfigModel Config;

    public String getId() { return Id; }
    public void setId(String id) { Id = id; }
    public String getName() { return Name; }
    public void setName(String name) { Name = name; }
    public EnterpriseConfigModel getConfig() { return Config; }
    public void setConfig(EnterpriseConfigModel config) { Config = config; }
}
