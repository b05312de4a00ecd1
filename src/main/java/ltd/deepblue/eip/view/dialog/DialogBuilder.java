/*
 * Collects a title, a message, an optional custom view and the settings for two buttons through
 * chained setters, then builds a ConfirmDialog from them in create. The setters only store values,
 * and any string or color resource is resolved at once through the context. Views are only built
 * in create: it inflates the root layout, appends the title, custom view and message to the
 * content wrapper in that order, then sets up the two buttons found under the bottom anchor. Both
 * click handlers read the listener fields at click time, so a listener set after create still
 * takes effect. Each create call makes a new ConfirmDialog and overwrites the dialog field.
 */
package ltd.deepblue.eip.view.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import ltd.deepblue.eip.util.ShareHelper;
import ltd.deepblue.wallet.R;

public class DialogBuilder {
    protected Context context;
    protected LayoutInflater inflater;
    /**
     * Dialog from the latest create call; setupLeftButton captures it and bindRightButton receives
     * it as a parameter.
     */
    protected ConfirmDialog dialog;
    /**
     * When true, the left button is set to GONE and the right button is given full-width layout
     * params.
     */
    protected boolean hideLeft = false;
    protected boolean hideRight = false;
    /**
     * When true, create reuses the current rootView instead of inflating one, so rootView must
     * already hold a layout with the anchor ids.
     */
    protected boolean keepRoot = false;
    protected View customView;
    protected String title;
    protected String message;
    protected String leftText;
    protected String rightText;
    /**
     * Title, custom view and message are appended to contentWrapper; bottomAnchor is the parent
     * searched for both buttons.
     */
    protected LinearLayout rootView;
    protected LinearLayout contentWrapper;
    protected View bottomAnchor;
    protected TextView titleView;
    protected TextView messageView;
    protected Button leftButton;
    /**
     * Resolved color int rather than a resource id; 0 means the layout's own text color is kept.
     */
    protected int leftColor;
    protected Button rightButton;
    protected int rightColor;
    /**
     * Drawable applied to each button that gets configured, resolved again for each button.
     */
    @DrawableRes
    protected int buttonBackground = R.drawable.md_btn_selector;
    /**
     * Read by the left click handler when the button is tapped, not when create runs.
     */
    public LeftClickListener leftListener;
    private RightClickListener rightListener;
    /**
     * May be set together with rightListener; bindRightButton decides the order in which they run
     * and who dismisses.
     */
    private ItemClickListener rightItemListener;

    public DialogBuilder(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Resolves the string now and delegates, so an empty string resource leaves any earlier title
     * in place.
     */
    public DialogBuilder setTitle(@StringRes int title) {
        Resources resources = context.getResources();
        setTitle(resources.getString(title));
        return this;
    }

    /**
     * A null or empty title means addTitleView adds no view at all.
     */
    protected boolean hasTitle() {
        return !(title == null || title.length() == 0);
    }

    /**
     * Null or empty input is ignored, so once a title is set these setters cannot clear it.
     */
    public DialogBuilder setTitle(String title) {
        if (title != null && title.length() > 0) {
            this.title = title;
        }
        return this;
    }

    public DialogBuilder hideLeftButton() {
        hideLeft = true;
        return this;
    }

    /**
     * Leaves leftColor as it was, so a color from an earlier call is kept.
     */
    public DialogBuilder setLeftButton(String text, LeftClickListener listener) {
        this.leftText = text;
        this.leftListener = listener;
        return this;
    }

    public DialogBuilder setLeftButton(String text, @ColorRes int color, LeftClickListener listener) {
        this.leftListener = listener;
        this.leftText = text;
        this.leftColor = ContextCompat.getColor(context, color);
        return this;
    }

    /**
     * Sets only text and color; the listener comes from setLeftListener or an earlier overload.
     */
    public DialogBuilder setLeftButton(@StringRes int text, @ColorRes int color) {
        this.leftText = context.getString(text);
        this.leftColor = ContextCompat.getColor(context, color);
        return this;
    }

    public DialogBuilder setLeftListener(@Nullable LeftClickListener listener) {
        this.leftListener = listener;
        return this;
    }

    /**
     * The two-argument overloads differ only in listener type, so a call with a literal null
     * listener does not compile without a cast.
     */
    public DialogBuilder setRightButton(String text, @Nullable RightClickListener listener) {
        this.rightText = text;
        this.rightListener = listener;
        return this;
    }

    /**
     * Does not clear rightListener, so both right listeners can end up set.
     */
    public DialogBuilder setRightButton(String text, @Nullable ItemClickListener listener) {
        this.rightText = text;
        this.rightItemListener = listener;
        return this;
    }

    public DialogBuilder setRightItemListener(@Nullable ItemClickListener listener) {
        this.rightItemListener = listener;
        return this;
    }

    public DialogBuilder setRightButton(String text, @ColorRes int color, RightClickListener listener) {
        this.rightText = text;
        this.rightColor = ContextCompat.getColor(context, color);
        this.rightListener = listener;
        return this;
    }

    public DialogBuilder setRightButton(@StringRes int text, @ColorRes int color) {
        this.rightText = context.getString(text);
        this.rightColor = ContextCompat.getColor(context, color);
        return this;
    }

    public DialogBuilder setRightListener(@Nullable RightClickListener listener) {
        this.rightListener = listener;
        return this;
    }

    public DialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * Builds with the default Base_Dialog theme.
     */
    public ConfirmDialog create() {
        return create(R.style.Base_Dialog);
    }

    /**
     * The dialog is assigned before the buttons are set up because both click handlers dismiss it.
     * The root view is attached with full width and wrapped height.
     */
    @SuppressLint("InflateParams")
    public ConfirmDialog create(@StyleRes int theme) {
        dialog = new ConfirmDialog(context, theme);
        if (!keepRoot) {
            rootView = (LinearLayout) inflater.inflate(R.layout.eip_dialog_layout, null);
        }
        // Both ids must exist in the root layout; a null from either lookup would fail in the
        // steps below.
        contentWrapper = rootView.findViewById(R.id.anchor_wrapper);
        bottomAnchor = rootView.findViewById(R.id.anchor_bottom);
        // The call order sets the visual order: title on top, then the custom view, then the
        // message.
        addTitleView();
        addCustomView();
        addMessageView();
        setupLeftButton();
        bindRightButton(dialog);
        dialog.addContentView(rootView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return dialog;
    }

    /**
     * Title is at most two lines, ellipsized at the end, centered, 18sp, with left, top and bottom
     * margins from dimens and no right margin.
     */
    protected void addTitleView() {
        if (hasTitle()) {
            titleView = new TextView(context);
            titleView.setMaxLines(2);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            titleView.setText(title);
            titleView.setTextColor(context.getResources().getColor(R.color.eip_text_color_3));
            titleView.setTextSize(18);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(getDimensionPixels(R.dimen.eip_dialog_title_margin_Left),
                    getDimensionPixels(R.dimen.eip_dialog_title_margin_top), 0,
                    getDimensionPixels(R.dimen.eip_dialog_title_margin_bottom));
            titleView.setGravity(Gravity.CENTER);
            titleView.setLayoutParams(lp);
            contentWrapper.addView(titleView);
        }
    }

    /**
     * Placed between the title and the message; it is added as is, with no layout params.
     */
    private void addCustomView() {
        if (customView != null) {
            contentWrapper.addView(customView);
        }
    }

    /**
     * Inflates a separate layout and appends the whole inflated view; messageView points at its
     * text view. A null or empty message adds nothing.
     */
    private void addMessageView() {
        if (!TextUtils.isEmpty(message)) {
            View view = inflater.inflate(R.layout.dialog_delete1, null);
            messageView = view.findViewById(R.id.tv_text);
            messageView.setText(message);
            contentWrapper.addView(view);
        }
    }

    /**
     * Empty text or a zero color keeps the layout's values. The handler calls the listener, if
     * set, and always dismisses. A hidden button gets no background or handler.
     */
    private void setupLeftButton() {
        leftButton = bottomAnchor.findViewById(R.id.btn_left);
        if (hideLeft) {
            leftButton.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(leftText)) {
                leftButton.setText(leftText);
            }
            if (leftColor != 0) {
                leftButton.setTextColor(leftColor);
            }
            // Captured so the handler dismisses the dialog from this create call even if a later
            // create replaces the dialog field.
            final ConfirmDialog ownDialog = dialog;
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (leftListener != null)
                        leftListener.onClick(v);
                    ownDialog.dismiss();
                }
            });
            ShareHelper.setBackgroundCompat(leftButton,
                    ResourcesCompat.getDrawable(context.getResources(),
                            buttonBackground, null));
        }
    }

    /**
     * Tap behavior: with rightListener only, it runs and the dialog is dismissed; with
     * rightItemListener only, it gets the dialog and the dialog stays open unless it dismisses it;
     * with both, the item listener runs after dismissal; with neither, the dialog is dismissed.
     */
    private void bindRightButton(final ConfirmDialog dialog) {
        rightButton = bottomAnchor.findViewById(R.id.btn_right);
        // Without a left button the right one spans the whole width
        if (hideLeft) {
            rightButton.setGravity(Gravity.CENTER);
            // These fresh ConstraintLayout params replace the button's XML params, including any
            // constraints and margins.
            ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rightButton.setLayoutParams(lp);
        }
        // A hidden right button still gets its text, color, handler and background below.
        if (hideRight) {
            rightButton.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(rightText)) {
            rightButton.setText(rightText);
        }
        if (rightColor != 0) {
            rightButton.setTextColor(rightColor);
        }
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightListener != null) {
                    rightListener.onClick(v);
                    dialog.dismiss();
                }
                if (rightItemListener != null) {
                    rightItemListener.onItemClick(v, dialog);
                }
                if (rightListener == null && rightItemListener == null) {
                    dialog.dismiss();
                }
            }
        });
        ShareHelper.setBackgroundCompat(rightButton,
                ResourcesCompat.getDrawable(context.getResources(),
                        buttonBackground, null));

    }

    public DialogBuilder setCustomView(View customView) {
        this.customView = customView;
        return this;
    }

    public interface LeftClickListener {
        void onClick(View view);
    }

    public interface RightClickListener {
        void onClick(View view);
    }

    public interface ItemClickListener {
        void onItemClick(View view, ConfirmDialog dialog);
    }

    /**
     * getDimension returns float pixels and the cast truncates, e.g. 16.5 becomes 16.
     */
    public int getDimensionPixels(@DimenRes int dimenId) {
        return (int) context.getResources().getDimension(dimenId);
    }
}
