/*
 * Encoding and decoding operations. fromString matches the exact constant name, case-sensitively,
 * and returns NullType for unknown text; switching on a null String throws NullPointerException.
 */
package app.task.type;

public enum EncodeType {
    NullType,
    HtmlEncode,
    HtmlDecode,
    UrlEncode,
    UrlDecode,
    UrlEncodeValue;

    public static EncodeType fromString(String type) {
        switch (type) {
            case "HtmlEncode":
                return HtmlEncode;
            case "HtmlDecode":
                return HtmlDecode;
            case "UrlEncode":
                return UrlEncode;
            case "UrlDecode":
                return UrlDecode;
            case "UrlEncodeValue":
                return UrlEncodeValue;
            default:
                return NullType;
        }
    }

}
