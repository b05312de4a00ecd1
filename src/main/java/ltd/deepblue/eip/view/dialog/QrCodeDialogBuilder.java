/*
 * Assembles a QR code dialog from settings collected by chained setters, each returning the
 * builder. createDialog inflates a fresh layout each time, then appends the QR image, title,
 * custom view and content text to the upper container in that order, skipping any piece left
 * unset. It then wires the two buttons in the lower container. Button listeners are read from
 * builder fields when tapped, so replacing them later also changes dialogs already built.
 */
package ltd.deepblue.eip.view.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ltd.deepblue.eip.util.ShareHelper;
import ltd.deepblue.wallet.R;

public class QrCodeDialogBuilder {
    protected Context context;

    protected LayoutInflater inflater;
    /**
     * Replaced by each createDialog call; the add and bind steps work on this and the views
     * inflated alongside it.
     */
    protected QrCodeDialog dialog;
    protected LinearLayout dialogView;
    protected LinearLayout anchorWrapper;
    protected View anchorBottom;

    protected String title;

    protected boolean hideLeftButton = false;
    protected boolean hideRightButton = false;
    protected View customView;
    protected Button leftButton;
    protected String leftText;
    protected int leftTextColor;
    private OnRightClickListener rightClickListener;
    private OnDialogClickListener rightDialogListener;
    protected Button rightButton;
    protected String rightText;
    protected int rightTextColor;
    protected TextView contentTextView;
    protected String content;
    protected String subContent;
    /**
     * A value of 0 means no QR image is added.
     */
    protected int qrCodeRes = 0;

    protected  TextView titleTextView;

    /**
     * Default drawable for the right button, applied at the end of bindRightButton.
     */
    @DrawableRes
    protected int rightButtonBackground = R.drawable.btn_blue_corner_shape_bg;

    public QrCodeDialogBuilder(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public interface OnLeftClickListener {
        void onClick(View view);
    }

    public interface OnRightClickListener {
        void onClick(View view);
    }

    public interface OnDialogClickListener {
        void onDialogClick(View view, QrCodeDialog dialog);
    }

    public QrCodeDialogBuilder setQrCode(int res) {
        qrCodeRes = res;
        return this;
    }

    /**
     * Read when the left button is tapped, so it may be assigned after the dialog is created; if
     * it is null, the tap just dismisses.
     */
    public OnLeftClickListener leftClickListener;//左侧按钮点击事件

    protected void addQrCodeImage() {
        if (qrCodeRes == 0) {
            return;
        }
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(qrCodeRes);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Top and bottom margins come from dimension resources; the image is centred horizontally
        // at full width.
        layoutParams.setMargins(0, getDimensionPixelSize(R.dimen.eip_invoice_qr_code_dialog_title_margin_top),
                0, getDimensionPixelSize(R.dimen.eip_invoice_qr_cod_dialog_title_margin_bottom));
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        imageView.setLayoutParams(layoutParams);
        anchorWrapper.addView(imageView);
    }

    private void addContentText() {//添加注释信息
        // Without main content nothing is added, so sub content set on its own never shows.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        View inflate = inflater.inflate(R.layout.invoice_qr_code_dialog_content, null);
        contentTextView = (TextView) inflate.findViewById(R.id.tv_text);//设置注释信息
        // The sub content view keeps its inflated visibility unless sub content is non-empty.
        if (!TextUtils.isEmpty(subContent)) {
            TextView subTextView = (TextView) inflate.findViewById(R.id.tv_sub_content);//设置注释信息
            subTextView.setText(subContent);
            subTextView.setVisibility(View.VISIBLE);
        }
        contentTextView.setText(content);
        anchorWrapper.addView(inflate);
    }

    public QrCodeDialogBuilder setRightButton(String text, @Nullable OnRightClickListener listener) {
        rightText = text;
        rightClickListener = listener;
        return this;
    }

    public QrCodeDialogBuilder setSubContent(String subContent) {
        this.subContent = subContent;
        return this;
    }
    public QrCodeDialogBuilder hideLeftButton() {
        hideLeftButton = true;
        return this;
    }

    protected boolean hasTitle() {
        return title != null && title.length() != 0;
    }

    /**
     * 设置注释信息
     */
    public QrCodeDialogBuilder setContent(String content) {
        this.content = content;
        return this;
    }

    /**
     * 设置提示框标题
     */
    protected void addTitle() {
        if (hasTitle()) {
            // The title is limited to two lines with a trailing ellipsis, at 18sp, with left, top
            // and bottom margins from resources.
            titleTextView = new TextView(context);
            titleTextView.setMaxLines(2);
            titleTextView.setEllipsize(TextUtils.TruncateAt.END);
            titleTextView.setText(title);
            titleTextView.setTextColor(context.getResources().getColor(R.color.eip_text_color_3));
            titleTextView.setTextSize(18f);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(getDimensionPixelSize(R.dimen.eip_dialog_title_margin_Left)
                    , getDimensionPixelSize(R.dimen.eip_dialog_title_margin_top), 0,
                    getDimensionPixelSize(R.dimen.eip_dialog_title_margin_bottom));
            titleTextView.setLayoutParams(layoutParams);
            anchorWrapper.addView(titleTextView);
        }
    }


    /**
     * 绑定取消按钮
     */
    private void bindLeftButton() {
        leftButton = (Button) anchorBottom.findViewById(R.id.btn_left);
        // The local copy pins the click handler to the dialog being built now, even if a later
        // createDialog replaces the field.
        final QrCodeDialog dialog = this.dialog;
        // A hidden left button returns early, so its text, color and listener are never set.
        if (hideLeftButton) {
            leftButton.setVisibility(View.GONE);
            return;
        }
        if (!TextUtils.isEmpty(leftText)) {
            leftButton.setText(leftText);
        }
        if (leftTextColor != 0) {
            leftButton.setTextColor(leftTextColor);
        }
        //设置监听
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftClickListener != null) {
                    leftClickListener.onClick(v);
                }
                // Dismisses after the listener on every tap, whether or not a listener is set.
                dialog.dismiss();
            }
        });
    }

    /**
     * Truncates rather than rounds: a dimension of 12.7 pixels yields 12.
     */
    public int getDimensionPixelSize(@DimenRes int dimenId) {
        return (int) (context.getResources().getDimension(dimenId));
    }

    private void addCustomView() {
        // Optional view placed between the title and the content text.
        if (this.customView != null)
            anchorWrapper.addView(customView);
    }

    public QrCodeDialog create() {
        // Uses the base dialog theme; see createDialog for the build order.
        return createDialog(R.style.Base_Dialog);
    }

    /**
     * 使用指定主题创建对话框
     */
    @SuppressLint("InflateParams")
    public QrCodeDialog createDialog(@StyleRes int theme) {
        dialog = new QrCodeDialog(context, theme);
        dialogView = (LinearLayout) inflater.inflate(R.layout.dialog_invoice_scan_qr_code_layout, null);
        anchorWrapper = (LinearLayout) dialogView.findViewById(R.id.anchor_wrapper);
        anchorBottom = dialogView.findViewById(R.id.anchor_bottom);
        addQrCodeImage();
        addTitle();
        addCustomView();
        addContentText();
        bindLeftButton();
        bindRightButton(dialog);
        // The content view is added after all pieces are in place, filling the width and wrapping
        // its height.
        dialog.addContentView(dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return dialog;
    }

    //绑定右侧按钮
    private void bindRightButton(final QrCodeDialog dialog) {
        rightButton = (Button) anchorBottom.findViewById(R.id.btn_right);
        // Unlike the left button, a hidden right button still gets its text, color, listener and
        // background, with the background applied through a compatibility helper at the end.
        if (hideRightButton) {
            rightButton.setVisibility(View.GONE);
        }
        //判断弹窗的按钮内容是不是为空
        if (!TextUtils.isEmpty(rightText)) {
            rightButton.setText(rightText);
        }
        //判断弹窗的按钮颜色是不是为空
        if (rightTextColor != 0) {
            rightButton.setTextColor(rightTextColor);
        }
        //添加点击事件
        rightButton.setOnClickListener(new View.OnClickListener() {
            // A plain listener runs and then the dialog dismisses. A dialog listener receives the
            // dialog and dismissal is left to it. With neither set, the tap just dismisses. With
            // both set, dismissal happens before the dialog listener runs.
            @Override
            public void onClick(View v) {
                //right button
                if (rightClickListener != null) {
                    rightClickListener.onClick(v);
                    dialog.dismiss();
                }
                if (rightDialogListener != null) {
                    rightDialogListener.onDialogClick(v, dialog);
                }
                if (rightClickListener == null && rightDialogListener == null) {
                    dialog.dismiss();
                }
            }
        });
        //提示框按钮背景
        ShareHelper.setBackgroundCompat(rightButton, ResourcesCompat.getDrawable(context.getResources(), rightButtonBackground, null));
    }
}
