package ltd.deepblue.eip.view.emailwebview;

import O0000Ooo.O00000o.O0000O0o_2;
import O0000Ooo.O00000o.O0000oO0;
import O0000Ooo.O00000o.O0000oOo;
import O0000Ooo.O00000o.O000O00o;
import O0000Ooo.O00000o.O000O0o0;

public class HtmlSanitizer {

    private static final O0000oO0 parser;
    private static final O0000oOo serializer;

    static {
        O0000O0o_2 properties = createCleanerProperties();
        parser = new O0000oO0(properties);
        serializer = new O000O00o(properties);
    }

    public static String sanitize(String html) {
        O000O0o0 root = parser.O000000o(html);
        removeMetaRefresh(root);
        return serializer.O000000o(root, "UTF8");
    }

    private static O0000O0o_2 createCleanerProperties() {
        O0000O0o_2 properties = new O0000O0o_2();
        properties.O00000Oo(false);
        properties.O000000o(false);

        properties.O00000o(true);

        properties.O00000o0(false);
        properties.O00000oo(false);

        properties.O00000oO(false);

        return properties;
    }

    private static void removeMetaRefresh(O000O0o0 root) {
        for (O000O0o0 meta : root.O000000o("meta", true)) {
            String httpEquiv = meta.O000000o("http-equiv");
            if (httpEquiv == null) {
                continue;
            }
            if (httpEquiv.trim().equalsIgnoreCase("refresh")) {
                meta.O0000o0o();
            }
        }
    }
}
