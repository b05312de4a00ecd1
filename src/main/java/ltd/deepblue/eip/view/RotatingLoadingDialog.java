/*
 * A loading dialog that shows a spinning image in a 130 by 130 dp window, using whatever theme the
 * caller passes. The view is built and the window sized in onCreate, so these settings take effect
 * when the dialog is first shown.
 */
package ltd.deepblue.eip.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import ltd.deepblue.eip.util.AppUtils;
import ltd.deepblue.wallet.R;

public class RotatingLoadingDialog extends Dialog {

    private Context context;

    public RotatingLoadingDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading_second, null);

        ImageView imageView = view.findViewById(R.id.img);
        Animation loadAnimation = AnimationUtils.loadAnimation(context, R.anim.dialog_rotate);
        imageView.startAnimation(loadAnimation);

        setContentView(view);

        // The window is offset 85 pixels on y, and its width and height come from AppUtils.dpToPx
        // with 130, so the box scales with screen density.
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.y = 85;
        attributes.width = AppUtils.dpToPx(context, 130.0F);
        attributes.height = AppUtils.dpToPx(context, 130.0F);
        window.setAttributes(attributes);
    }


}
