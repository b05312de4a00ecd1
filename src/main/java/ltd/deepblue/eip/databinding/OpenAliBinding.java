/*
 * Abstract binding base exposing only openAliButton as a public final field; the topBar argument
 * gets no field, and the rest goes to ViewDataBinding.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;

import com.qmuiteam.qmui.widget.QMUITopBar;

public abstract class OpenAliBinding extends ViewDataBinding {

    @NonNull
    public final Button openAliButton;

    protected OpenAliBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button openAliButton, QMUITopBar topBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.openAliButton = openAliButton;
    }

}
