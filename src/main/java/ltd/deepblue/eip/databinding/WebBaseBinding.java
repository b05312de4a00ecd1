/*
 * Abstract base for a web page binding. It passes the binding component, root and local field
 * count to ViewDataBinding and keeps no view fields itself.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.webkit.WebView;

import com.qmuiteam.qmui.widget.QMUITopBar;

public abstract class WebBaseBinding extends ViewDataBinding {
    protected WebBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, View view, QMUITopBar topBar, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
