/*
 * Content kinds; fromString maps an exact, case-sensitive name and returns NullType for any other
 * text.
 */
package app.task.type;

public enum ContentType {
    NullType,
    Json,
    Html,
    String;

    public static ContentType fromString(String type) {
        switch (type) {
            case "Json":
                return Json;
            case "Html":
                return Html;
            case "String":
                return String;
        }

        return NullType;
    }
}
