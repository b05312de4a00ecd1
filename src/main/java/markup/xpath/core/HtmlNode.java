package markup.xpath.core;

import org.jsoup.helper.W3CDom;
import org.w3c.dom.Node;

/**
 * One node an XPath selected: an element reads as its outer HTML, a text or attribute as its
 * value.
 */
public class HtmlNode {
    private final Node node;

    HtmlNode(Node node) {
        this.node = node;
    }

    public boolean isText() {
        return node.getNodeType() == Node.TEXT_NODE || node.getNodeType() == Node.CDATA_SECTION_NODE;
    }

    public boolean isAttribute() {
        return node.getNodeType() == Node.ATTRIBUTE_NODE;
    }

    @Override
    public String toString() {
        Object source = node.getUserData(W3CDom.SourceProperty);
        if (node.getNodeType() == Node.ELEMENT_NODE && source instanceof org.jsoup.nodes.Node) {
            return ((org.jsoup.nodes.Node) source).outerHtml();
        }
        return node.getTextContent();
    }
}
