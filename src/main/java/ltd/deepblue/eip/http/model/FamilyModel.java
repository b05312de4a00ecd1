/*
 * Holds a family group: its id and name, the name and picture of whoever sent the invite, and its
 * member list. Each of the five public fields also has a getter and setter, so callers may use
 * either.
 */
package ltd.deepblue.eip.http.model;

import java.io.Serializable;
import java.util.List;

public class FamilyModel implements Serializable {
    public String Id;
    public String Name;
    public String InviterName;
    public String InviterPictureIcon;
    /**
     * Left null until set, since no empty list is made here, so check it before iterating.
     */
    public List<FamilyMember> Members;

    public String getId() { return Id; }
    public void setId(String id) { Id = id; }
    public String getName() { return Name; }
    public void setName(String name) { Name = name; }
    public String getInviterName() { return InviterName; }
    public void setInviterName(String inviterName) { InviterName = inviterName; }
    public String getInviterPictureIcon() { return InviterPictureIcon; }
    public void setInviterPictureIcon(String inviterPictureIcon) { InviterPictureIcon = inviterPictureIcon; }
    public List<FamilyMember> getMembers() { return Members; }
    public void setMembers(List<FamilyMember> members) { Members = members; }
}
