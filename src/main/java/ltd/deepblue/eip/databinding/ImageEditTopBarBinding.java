/*
 * Abstract binding that keeps four views of a screen with an image, a text entry, a top bar and a
 * text view. Each is a public final field, assigned once in the constructor after ViewDataBinding
 * is set up with the component, root and field count.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBar;

public abstract class ImageEditTopBarBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final EditText editText;
    @NonNull
    public final QMUITopBar topBar;
    @NonNull
    public final TextView textView;

    /**
     * Each argument is stored exactly as given. The subclass decides which mapped view goes into
     * which field.
     */
    protected ImageEditTopBarBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView imageView1, EditText editText1, QMUITopBar topBar1, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView1;
        this.editText = editText1;
        this.topBar = topBar1;
        this.textView = textView;
    }
}
