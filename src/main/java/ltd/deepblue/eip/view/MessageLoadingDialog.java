/*
 * A modal loading dialog: a rotating image with an optional message under it, which neither the
 * back key nor a touch outside can dismiss. The view is built in onCreate from the fields the
 * constructor stored, so the message has to be given before the dialog is first shown.
 */
package ltd.deepblue.eip.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import ltd.deepblue.wallet.R;

public class MessageLoadingDialog extends Dialog {

    private TextView mTextView;
    private String message;

    private Context context;

    public MessageLoadingDialog(@NonNull Context context, String message) {
        super(context, R.style.dialog_for_loading);
        this.context = context;
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = LayoutInflater.from(context).inflate(R.layout.eip_dialog_loading, null);
        mTextView = view.findViewById(R.id.mTextView);
        // A null or empty message hides the text view entirely instead of leaving a blank line.
        if (TextUtils.isEmpty(message)) {
            mTextView.setVisibility(View.GONE);
        } else {
            mTextView.setText(message);
            mTextView.setVisibility(View.VISIBLE);
        }
        ImageView imageView = view.findViewById(R.id.img);
        Animation loadAnimation = AnimationUtils.loadAnimation(context, R.anim.dialog_rotate);
        imageView.startAnimation(loadAnimation);

        // Wrap-content params keep the content only as large as the image and text need.
        setContentView(view,new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Uses the caller's theme instead of the loading style and stores no message, so message stays
     * null and onCreate hides the text.
     */
    public MessageLoadingDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
    }
}
