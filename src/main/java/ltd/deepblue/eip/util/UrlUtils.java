/*
 * Replaces {[token]}, {[userId]} and {[InvoiceEmail]} placeholders in a URL with session values,
 * URL-encoding them unless told not to. It also offers UTF-8 encode and decode helpers and lists
 * the distinct placeholder names found in a URL.
 */
package ltd.deepblue.eip.util;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ltd.deepblue.eip.session.SessionCache;

public class UrlUtils {

    /**
     * 转换Url中的占位符
     * <p>
     * 目前支持的占位符有
     * * Token {[token]}
     * * UserId {[userId]}
     * * 用户邮箱 {[InvoiceEmail]}
     */
    public static String fillTemplate(String url) {
        // Encodes the substituted values by default.
        return fillTemplate(url, true);
    }

    public static String urlEncode(String param, boolean isWrap) {
        // With isWrap false the value is returned as given. When encoding, param must be non-null,
        // and on UnsupportedEncodingException the original text is returned.
        if (isWrap) {
            String result = param;
            try {
                result = URLEncoder.encode(param, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return result;
        } else {
            return param;
        }
    }

    public static String urlEncode(String param) {
        return urlEncode(param, true);
    }

    public static String urlDecode(String param) {
        // null and empty input are returned unchanged.
        if (TextUtils.isEmpty(param)) {
            return param;
        }
        String result = param;
        try {
            result = URLDecoder.decode(param, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    private static String quote(String value) {
        // Escapes $ and \ so that session values are inserted literally by replaceAll rather than
        // read as group references.
        return value == null ? null : Matcher.quoteReplacement(value);
    }

    public static String fillTemplate(String url, boolean isWrap) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        // Only word characters are allowed between the brackets, so URLs with no such placeholder
        // return early. Example: "{[token]}" matches, but "{[a-b]}" does not.
        Pattern pattern = Pattern.compile("\\{\\[\\w*\\]\\}");
        Matcher matcher = pattern.matcher(url);
        if (!matcher.find()) {
            return url;
        }
        //Token
        url = url.replaceAll("\\{\\[token\\]\\}", quote(urlEncode(SessionCache.getInstance().getToken(), isWrap)));
        //UserId
        url = url.replaceAll("\\{\\[userId\\]\\}", quote(urlEncode(SessionCache.getInstance().getUserKey(), isWrap)));
        // InvoiceEmail is filled only when the user has the mail service opened; otherwise the
        // placeholder stays in the URL, as any unknown placeholder does.
        if (SessionCache.getInstance().getUserInfo().isOpenedEipMail()) {
            url = url.replaceAll("\\{\\[InvoiceEmail\\]\\}", quote(urlEncode(SessionCache.getInstance().getUserInfo().getInvoiceEmail(), isWrap)));
        }
        return url;
    }

    /**
     * 提取大括号中的参数(不包括括号)
     *
     * @param url 请求的地址
     * @return 返回List 如果List 是空的， 说明没有任何的占位符
     */
    public static List<String> extractPlaceholders(String url) {
        List<String> params = new ArrayList<>();
        // Unlike fillTemplate's pattern, any characters except ] may appear inside, so names with
        // hyphens are also found.
        String reg = "(\\{\\[[^\\]]*\\]\\})";
        Pattern p = Pattern.compile(reg);
        Matcher m = p.matcher(url);
        while (m.find()) {
            if (m.group() != null) {
                try {
                    //去掉两端的 {[ 和 ]}
                    params.add(m.group().substring(2, m.group().length() - 2));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // A HashSet removes duplicates, so the returned order does not follow the URL.
        HashSet<String> sets = new HashSet<>(params);
        params.clear();
        params.addAll(sets);
        return params;
    }
}
