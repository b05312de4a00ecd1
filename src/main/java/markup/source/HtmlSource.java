package markup.source;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.parser.Parser;

/**
 * A text parsed by jsoup, as HTML or as XML, whose root the XPath parser queries.
 */
public class HtmlSource {
    private final Document document;

    private HtmlSource(Document document) {
        this.document = document;
    }

    public static HtmlSource fromHtml(String html) {
        return new HtmlSource(Jsoup.parse(html));
    }

    public static HtmlSource fromXml(String xml) {
        return new HtmlSource(Jsoup.parse(xml, "", Parser.xmlParser()));
    }

    public HtmlSource getDocument() {
        return this;
    }

    public Document getRootNode() {
        return document;
    }
}
