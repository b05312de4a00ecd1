package ltd.deepblue.eip.ui.activity;

/**
 * A page from outside the app (help pages, invoice issuers' sites): shown like WebViewActivity but
 * without the "eip" bridge.
 */
public class ExternalWebViewActivity extends WebViewActivity {

    @Override
    protected boolean useJsBridge() {
        return false;
    }
}
