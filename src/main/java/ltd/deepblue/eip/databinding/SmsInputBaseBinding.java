/*
 * Abstract binding base for the SMS code input layout. It keeps nine of the twelve views passed to
 * it as final public fields: a get-code button, the code field, clear and paste areas, a count
 * label, a list and a top bar.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBar;

public abstract class SmsInputBaseBinding extends ViewDataBinding {
    @NonNull
    public final Button btnGetSms;
    @NonNull
    public final EditText editSms;
    @NonNull
    public final ImageView imgClear;
    @NonNull
    public final RelativeLayout layoutClear;
    @NonNull
    public final RelativeLayout layoutPaste;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView textCount;
    @NonNull
    public final QMUITopBar topBar;
    @NonNull
    public final TextView txtClear;

    /**
     * imgPaste, imgSms and textPaste are accepted but not stored. A subclass must still pass them
     * to keep the argument positions aligned.
     */
    protected SmsInputBaseBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.Button btnGetSms
            , android.widget.EditText editSms
            , android.widget.ImageView imgClear
            , android.widget.ImageView imgPaste
            , android.widget.ImageView imgSms
            , android.widget.RelativeLayout layoutClear
            , android.widget.RelativeLayout layoutPaste
            , android.support.v7.widget.RecyclerView recyclerView
            , android.widget.TextView textCount
            , android.widget.TextView textPaste
            , com.qmuiteam.qmui.widget.QMUITopBar topBar
            , android.widget.TextView txtClear
    ) {
        // ViewDataBinding is set up first. The fields are final and assigned only here, so the
        // views a binding exposes stay the same for its whole life.
        super(bindingComponent, root, localFieldCount);
        this.btnGetSms = btnGetSms;
        this.editSms = editSms;
        this.imgClear = imgClear;
        this.layoutClear = layoutClear;
        this.layoutPaste = layoutPaste;
        this.recyclerView = recyclerView;
        this.textCount = textCount;
        this.topBar = topBar;
        this.txtClear = txtClear;
    }

}
