/*
 * Selector kinds Css, XPath, JsonPath and Regex, plus NullType. fromString matches these exact
 * names and falls back to NullType; a null text throws NullPointerException from the switch.
 */
package app.task.type;

public enum SelectorType {
    NullType,
    Css,
    XPath,
    JsonPath,
    Regex;

    public static SelectorType fromString(String text) {
        switch (text) {
            case "Css":
                return Css;
            case "XPath":
                return XPath;
            case "JsonPath":
                return JsonPath;
            case "Regex":
                return Regex;
            default:
                return NullType;
        }
    }
}
