/*
 * Abstract data-binding class that holds typed references to the views of an expandable phone and
 * password form, so screens can reach them without findViewById. A subclass finds the views and
 * passes them to the constructor in a fixed positional order. The base ViewDataBinding tracks the
 * root view and the observed field count.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ltd.deepblue.eip.view.ClearEditText;

import net.cachapa.expandablelayout.ExpandableLayout;

public abstract class ExpandableFormBinding extends ViewDataBinding {

    /**
     * Each field is final and assigned once in the constructor, so a view reference can't be
     * swapped after binding.
     */
    @NonNull
    public final LinearLayout actionPanel;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ClearEditText phoneInput;
    @NonNull
    public final ImageView helpIcon;
    @NonNull
    public final ClearEditText passwordInput;
    @NonNull
    public final ClearEditText confirmInput;
    @NonNull
    public final ClearEditText codeInput;
    @NonNull
    public final TextView countdownText;
    @NonNull
    public final LinearLayout formContainer;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView agreementText;
    @NonNull
    public final LinearLayout footerLayout;
    /**
     * ExpandableLayout comes from the cachapa expandable-layout library and expands or collapses
     * the content it wraps.
     */
    @NonNull
    public final ExpandableLayout expandableLayout;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final ImageView arrowIcon;
    @NonNull
    public final Button sendCodeButton;
    @NonNull
    public final TextView forgetPasswordText;
    @NonNull
    public final TextView noticeText;

    /**
     * Parameters arrive in a different order from the field declarations, and callers pass
     * arguments by position; reordering or inserting a parameter silently assigns the wrong view
     * to a field of the same type.
     */
    protected ExpandableFormBinding(Object bindingComponent,
            View root, int localFieldCount,
            ImageView clearIcon, ImageView iconView, TextView hintText, Button actionButton,
            ImageView closeIcon, ImageView arrowIcon,
            ClearEditText phoneInput, ClearEditText passwordInput, ClearEditText confirmInput,
            ClearEditText codeInput, ImageView helpIcon,
            LinearLayout actionPanel, LinearLayout bottomLayout, LinearLayout formContainer,
            ExpandableLayout expandableLayout, LinearLayout footerLayout, Button submitButton,
            RelativeLayout headerLayout, TextView countdownText, TextView titleText,
            TextView agreementText, TextView noticeText, Button sendCodeButton,
            TextView forgetPasswordText) {
        // The root view and localFieldCount go to ViewDataBinding unchanged; this class adds no
        // binding variables of its own.
        super(bindingComponent, root, localFieldCount);
        this.actionPanel = actionPanel;
        this.actionButton = actionButton;
        this.submitButton = submitButton;
        this.hintText = hintText;
        this.iconView = iconView;
        this.phoneInput = phoneInput;
        this.helpIcon = helpIcon;
        this.passwordInput = passwordInput;
        this.confirmInput = confirmInput;
        this.codeInput = codeInput;
        this.countdownText = countdownText;
        this.formContainer = formContainer;
        this.titleText = titleText;
        this.agreementText = agreementText;
        this.footerLayout = footerLayout;
        this.expandableLayout = expandableLayout;
        this.noticeText = noticeText;
        this.bottomLayout = bottomLayout;
        this.arrowIcon = arrowIcon;
        this.sendCodeButton = sendCodeButton;
        this.forgetPasswordText = forgetPasswordText;
    }

}
