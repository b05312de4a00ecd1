/*
 * Carries one reimbursement vendor entry as a serializable value: an integer id, a display name,
 * an image string, an integer action type, and a string parameter for that action.
 */
package ltd.deepblue.eip.http.model.reimvendors;

import java.io.Serializable;

public class ReimVendor implements Serializable {
    public int Id;
    public String Name;
    public String Image;
    /**
     * Stored as a raw int that the accessors pass through unchanged; an instance that was never
     * set holds 0.
     */
    public int ReimActionType;
    public String ActionParameter;

    public int getId() { return Id; }
    public void setId(int id) { Id = id; }
    public String getName() { return Name; }
    public void setName(String name) { Name = name; }
    public String getImage() { return Image; }
    public void setImage(String image) { Image = image; }
    public int getReimActionType() { return ReimActionType; }
    public void setReimActionType(int reimActionType) { ReimActionType = reimActionType; }
    public String getActionParameter() { return ActionParameter; }
    public void setActionParameter(String actionParameter) { ActionParameter = actionParameter; }
}
