package ltd.deepblue.eip.http.model.config;

import java.io.Serializable;
import java.util.List;

public class UIActionItem implements Serializable {
    public String Id;
    public String UIType;
    public String Code;
    public String Name;
    public String Image;
    public int ActionType;
    public String ActionParameter;
    public int Column;
    public List<UIActionItem> Childs;
    /** The kind of row a child of a page stands for, such as "ButtonGroup". */
    public String Tag;
    /** The picture shown while the action is not the selected one. */
    public String AlternateImage;
    /** How a group's title lines up: 0 start, 1 centre. */
    public int NameAlignment;
    /** More about a platform's invoices: its help page and the condition its invoices match. */
    public ExtendDataModel ExtendData;

    public static class ExtendDataModel implements Serializable {
        public String HelpUrl;
        public String matchs;
    }

    public String getId() { return Id; }
    public void setId(String id) { Id = id; }
    public String getUIType() { return UIType; }
    public void setUIType(String uIType) { UIType = uIType; }
    public String getCode() { return Code; }
    public void setCode(String code) { Code = code; }
    public String getName() { return Name; }
    public void setName(String name) { Name = name; }
    public String getImage() { return Image; }
    public void setImage(String image) { Image = image; }
    public int getActionType() { return ActionType; }
    public void setActionType(int actionType) { ActionType = actionType; }
    public String getActionParameter() { return ActionParameter; }
    public void setActionParameter(String actionParameter) { ActionParameter = actionParameter; }
    public int getColumn() { return Column; }
    public void setColumn(int column) { Column = column; }
    public List<UIActionItem> getChilds() { return Childs; }
    public void setChilds(List<UIActionItem> childs) { Childs = childs; }
}
