/*
 * Describes one configuration entry by key, type and string value, with Childs nesting further
 * entries into a tree. It is Serializable, and its getters and setters read and write the public
 * fields directly.
 */
package ltd.deepblue.eip.http.model.config;

import java.io.Serializable;
import java.util.List;

/**
 * 配置内容
 */

public class ConfigModel implements Serializable {
    public String ClientAppCode;
    public String Key;
    public int Type;
    public String Value;
    public boolean ExplicitLoad;
    /**
     * Children are the same class, so the tree can be any depth. There is no initializer, so this
     * stays null until set.
     */
    public List<ConfigModel> Childs;


    public List<ConfigModel> getChilds() {
        return Childs;
    }

    public String getClientAppCode() {
        return ClientAppCode;
    }

    public boolean getExplicitLoad() {
        return ExplicitLoad;
    }

    public String getKey() {
        return Key;
    }

    public int getType() {
        return Type;
    }

    public String getValue() {
        return Value;
    }

    public void setChilds(List<ConfigModel> childs) {
        Childs = childs;
    }

    public void setClientAppCode(String clientAppCode) {
        ClientAppCode = clientAppCode;
    }

    public void setExplicitLoad(boolean explicitLoad) {
        ExplicitLoad = explicitLoad;
    }

    public void setKey(String key) {
        Key = key;
    }

    public void setType(int type) {
        Type = type;
    }

    public void setValue(String value) {
        Value = value;
    }
}
