/*
 * Abstract base for a form screen's view binding. It accepts two edit texts, a divider, a grid, a
 * submit button, a top bar and two text views, but forwards only the component, root and field
 * count to ViewDataBinding.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBar;

public abstract class EditTextGridBinding extends ViewDataBinding {

    protected EditTextGridBinding(Object _bindingComponent, View _root, int _localFieldCount
            , EditText editText1, View divider, EditText editText2
            , GridView gridView, Button submitBtn, QMUITopBar topbar, TextView textView, TextView textView2) {
        super(_bindingComponent, _root, _localFieldCount);

    }
}
