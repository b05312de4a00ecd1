/*
 * Abstract binding base that keeps safeTipsLayout, mailboxList, topBar and agreementText as public
 * final fields. agreementLayout, the first view argument, is not stored; since both LinearLayout
 * arguments share a type, a subclass call that swaps them still compiles but puts the other view
 * in safeTipsLayout.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBar;

public abstract class MailboxListBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout safeTipsLayout;
    @NonNull
    public final RecyclerView mailboxList;
    @NonNull
    public final QMUITopBar topBar;
    @NonNull
    public final TextView agreementText;

    protected MailboxListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout agreementLayout, LinearLayout safeTipsLayout, RecyclerView mailboxList
        , QMUITopBar topBar, TextView agreementText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.safeTipsLayout = safeTipsLayout;
        this.mailboxList = mailboxList;
        this.topBar = topBar;
        this.agreementText = agreementText;
    }

}
