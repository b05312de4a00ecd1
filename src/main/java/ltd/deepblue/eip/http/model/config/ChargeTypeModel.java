/*
 * Builds a tree of charge types. Each node has an id, a code, a name, a parent id, a sort number,
 * a colour code and an abbreviation, and holds its child nodes in Children.
 */
package ltd.deepblue.eip.http.model.config;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChargeTypeModel implements Serializable {
    public String Id;
    public String Coded;
    public String Name;
    /**
     * Names the parent by id, while Children holds the nodes directly; nothing here keeps the two
     * links in agreement.
     */
    public String ParentId;
    public int Sort;
    public String ColorCode;
    public String Abbreviation;
    /**
     * Starts as an empty list, so a new node can be iterated without a null check, though
     * setChildren may still put null here.
     */
    public List<ChargeTypeModel> Children = new ArrayList<>();

    public String getId() { return Id; }
    public void setId(String id) { Id = id; }
    public String getCoded() { return Coded; }
    public void setCoded(String coded) { Coded = coded; }
    public String getName() { return Name; }
    public void setName(String name) { Name = name; }
    public String getParentId() { return ParentId; }
    public void setParentId(String parentId) { ParentId = parentId; }
    public int getSort() { return Sort; }
    public void setSort(int sort) { Sort = sort; }
    public String getColorCode() { return ColorCode; }
    public void setColorCode(String colorCode) { ColorCode = colorCode; }
    public String getAbbreviation() { return Abbreviation; }
    public void setAbbreviation(String abbreviation) { Abbreviation = abbreviation; }
    public List<ChargeTypeModel> getChildren() { return Children; }
    public void setChildren(List<ChargeTypeModel> children) { Children = children; }
}
