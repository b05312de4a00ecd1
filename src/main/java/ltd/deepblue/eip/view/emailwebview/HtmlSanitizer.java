/*
 * Cleans HTML with one HtmlCleaner parser and serializer built once from shared properties,
 * removes meta refresh tags so the markup cannot reload or redirect the page, and serializes the
 * tree back to a string.
 */
package ltd.deepblue.eip.view.emailwebview;

import org.htmlcleaner.CleanerProperties;
import org.htmlcleaner.HtmlCleaner;
import org.htmlcleaner.Serializer;
import org.htmlcleaner.SimpleHtmlSerializer;
import org.htmlcleaner.TagNode;

public class HtmlSanitizer {

    private static final HtmlCleaner parser;
    private static final Serializer serializer;

    static {
        CleanerProperties properties = createCleanerProperties();
        parser = new HtmlCleaner(properties);
        serializer = new SimpleHtmlSerializer(properties);
    }

    public static String sanitize(String html) {
        TagNode root = parser.clean(html);
        removeMetaRefresh(root);
        return serializer.getAsString(root, "UTF8");
    }

    /**
     * Keeps the doctype, leaves entities and Unicode escapes untranslated, and omits the XML
     * declaration so output stays plain HTML.
     */
    private static CleanerProperties createCleanerProperties() {
        CleanerProperties properties = new CleanerProperties();
        properties.setNamespacesAware(false);
        properties.setAdvancedXmlEscape(false);

        properties.setOmitXmlDeclaration(true);

        properties.setOmitDoctypeDeclaration(false);
        properties.setTranslateSpecialEntities(false);

        properties.setRecognizeUnicodeChars(false);

        return properties;
    }

    private static void removeMetaRefresh(TagNode root) {
        // The http-equiv value is trimmed and compared case-insensitively, so " Refresh " also
        // matches; meta tags without it stay.
        for (TagNode meta : root.getElementsByName("meta", true)) {
            String httpEquiv = meta.getAttributeByName("http-equiv");
            if (httpEquiv == null) {
                continue;
            }
            if (httpEquiv.trim().equalsIgnoreCase("refresh")) {
                meta.removeFromTree();
            }
        }
    }
}
