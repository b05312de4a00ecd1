package ltd.deepblue.eip.view.emailwebview;

/** The style sheet put into the head of a mail shown in EipMailWebView: content fits the screen width. */
public class EmailStyles {

    public static String getStyles() {
        return "<style type=\"text/css\">"
                + "body{margin:0;padding:8px;word-wrap:break-word;word-break:break-word;}"
                + "img{max-width:100%;height:auto;}"
                + "table{max-width:100%;}"
                + "pre{white-space:pre-wrap;}"
                + "</style>";
    }
}
