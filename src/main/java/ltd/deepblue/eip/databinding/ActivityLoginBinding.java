/*
 * Binds the login screen by handing 24 views, found by id, to the ExpandableFormBinding
 * constructor instead of declaring fields of its own. mapBindings walks the root's tree and fills
 * a 25-slot array through sViewsWithIds. The private constructor casts slots 1 to 24 and passes
 * them in slot order, so that order has to match the superclass's parameter list exactly. Slot 0
 * is never passed.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import ltd.deepblue.eip.view.ClearEditText;
import net.cachapa.expandablelayout.ExpandableLayout;

import ltd.deepblue.wallet.R;

/** Binding of activity_login: the 24 views ExpandableFormBinding takes, by id; nothing bound by expression. */
public class ActivityLoginBinding extends ExpandableFormBinding {
    /**
     * Slot numbers here decide argument positions in the super call, so renumbering an entry means
     * reordering the casts there too.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.clearIcon, 1);
        sViewsWithIds.put(R.id.iconView, 2);
        sViewsWithIds.put(R.id.hintText, 3);
        sViewsWithIds.put(R.id.actionButton, 4);
        sViewsWithIds.put(R.id.closeIcon, 5);
        sViewsWithIds.put(R.id.arrowIcon, 6);
        sViewsWithIds.put(R.id.phoneInput, 7);
        sViewsWithIds.put(R.id.passwordInput, 8);
        sViewsWithIds.put(R.id.confirmInput, 9);
        sViewsWithIds.put(R.id.codeInput, 10);
        sViewsWithIds.put(R.id.helpIcon, 11);
        sViewsWithIds.put(R.id.actionPanel, 12);
        sViewsWithIds.put(R.id.bottomLayout, 13);
        sViewsWithIds.put(R.id.formContainer, 14);
        sViewsWithIds.put(R.id.expandableLayout, 15);
        sViewsWithIds.put(R.id.footerLayout, 16);
        sViewsWithIds.put(R.id.submitButton, 17);
        sViewsWithIds.put(R.id.headerLayout, 18);
        sViewsWithIds.put(R.id.countdownText, 19);
        sViewsWithIds.put(R.id.title_text, 20);
        sViewsWithIds.put(R.id.agreementText, 21);
        sViewsWithIds.put(R.id.noticeText, 22);
        sViewsWithIds.put(R.id.sendCodeButton, 23);
        sViewsWithIds.put(R.id.forgetPasswordText, 24);
    }

    public ActivityLoginBinding(DataBindingComponent bindingComponent, View root) {
        // 25 is one more than the highest slot, 24.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, null, sViewsWithIds));
    }

    private ActivityLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must fit the view under its id: slot 15 must be an ExpandableLayout and slots
        // 7 to 10 ClearEditText, for example. A mismatch throws ClassCastException while the
        // arguments are evaluated, before the superclass constructor runs.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[2], (TextView) bindings[3], (Button) bindings[4], (ImageView) bindings[5], (ImageView) bindings[6], (ClearEditText) bindings[7], (ClearEditText) bindings[8], (ClearEditText) bindings[9], (ClearEditText) bindings[10], (ImageView) bindings[11], (LinearLayout) bindings[12], (LinearLayout) bindings[13], (LinearLayout) bindings[14], (ExpandableLayout) bindings[15], (LinearLayout) bindings[16], (Button) bindings[17], (RelativeLayout) bindings[18], (TextView) bindings[19], (TextView) bindings[20], (TextView) bindings[21], (TextView) bindings[22], (Button) bindings[23], (TextView) bindings[24]);
        // The tag is cleared, and then setRootTag makes the root point at this binding.
        root.setTag(null);
        setRootTag(root);
    }
}
