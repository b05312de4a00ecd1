package markup.xpath.core;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.helper.W3CDom;
import org.jsoup.nodes.Document;
import org.w3c.dom.NodeList;

/**
 * Evaluates XPath over a jsoup document (through jsoup's W3C DOM view, without namespaces, so
 * "//div" matches HTML elements).
 */
public class HtmlParser {
    private final W3CDom w3cDom = new W3CDom().namespaceAware(false);
    private final org.w3c.dom.Document dom;

    private HtmlParser(Document root) {
        dom = w3cDom.fromJsoup(root);
    }

    public static HtmlParser create(Document root) {
        return new HtmlParser(root);
    }

    public List<HtmlNode> selectNodes(String xpath) {
        NodeList list = w3cDom.selectXpath(xpath, dom);
        List<HtmlNode> nodes = new ArrayList<>();
        for (int i = 0; i < list.getLength(); i++) {
            nodes.add(new HtmlNode(list.item(i)));
        }
        return nodes;
    }

    /** The first node the XPath selects, or null. */
    public HtmlNode selectNode(String xpath) {
        List<HtmlNode> nodes = selectNodes(xpath);
        return nodes.isEmpty() ? null : nodes.get(0);
    }
}
