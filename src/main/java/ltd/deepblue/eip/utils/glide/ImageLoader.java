package ltd.deepblue.eip.utils.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.O0000Oo_2;
import com.bumptech.glide.O0000oO.O00000oO_2;
import com.bumptech.glide.load.O0000o0O.O0000Oo0_2;

import ltd.deepblue.eip.util.ResourceUtils;
import ltd.deepblue.eip.utils.glide.transform.CropSquareTransformation;
import ltd.deepblue.eip.utils.glide.transform.RoundedCornersTransformation;
import ltd.deepblue.wallet.R;

public class ImageLoader {

    /**
     * Null or finishing counts as destroyed. isDestroyed exists only from JELLY_BEAN_MR1, so older
     * devices check isFinishing alone.
     */
    public static boolean isActivityDestroyed(Activity activity) {
        return activity == null || activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 &&
                activity.isDestroyed());
    }

    /**
     * Each loader takes its request manager from the view's context.
     */
    public static void loadUrl(ImageView imageView, String url) {
        AppRequestBuilder<Drawable> requestBuilder = GlideApp.with(imageView.getContext()).loadFromUrl(url);
        requestBuilder
                .O000000o(defaultOptions())
                .O000000o(imageView);
    }

    /**
     * Same chain as loadUrl.
     */
    public static void loadUrlPlain(ImageView imageView, String url) {
        AppRequestBuilder<Drawable> requestBuilder = GlideApp.with(imageView.getContext()).loadFromUrl(url);
        requestBuilder
                .O000000o(defaultOptions())
                .O000000o(imageView);
    }

    public static void loadUrlWithDivider(ImageView imageView, String url) {
        Context context = imageView.getContext();
        AppRequestBuilder<Drawable> requestBuilder = GlideApp.with(context)
                .loadFromUrl(url);
        // The result of each call is dropped and requestBuilder is reused.
        // AppRequestBuilder.O000000o(options) returns this.
        requestBuilder
                .O000000o(defaultOptions())
                .O000000o(new CropSquareTransformation(context, 1, ResourceUtils.getColor(R.color.eip_home_item_line)));
        requestBuilder
                .O000000o(new RoundedCornersTransformation(context));
        requestBuilder.O000000o(imageView);
    }

    public static void loadAvatar(ImageView imageView, String url) {
        AppRequestBuilder<Drawable> requestBuilder = GlideApp.with(imageView.getContext())
                .loadFromUrl(url);
        // No defaultOptions here. The head drawable serves as both placeholder and error image,
        // and animation is off.
        requestBuilder
                .noAnimation()
                .withPlaceholder(R.drawable.ic_no_login_head)
                .withError(R.drawable.ic_no_login_head)
                .O000000o(imageView);
    }

    public static void loadUrlRounded(ImageView imageView, String url, int radius) {
        Context context = imageView.getContext();
        AppRequestBuilder<Drawable> requestBuilder = GlideApp.with(context)
                .loadFromUrl(url);
        requestBuilder
                .O000000o(defaultOptions())
                .O000000o(new RoundedCornersTransformation(context, radius));
        requestBuilder.O000000o(imageView);
    }

    public static void loadUrlTransformed(ImageView imageView, String url) {
        AppRequestBuilder<Drawable> requestBuilder = GlideApp.with(imageView.getContext())
                .loadFromUrl(url);
        requestBuilder
                .O000000o(defaultOptions())
                .O000000o(new jp.wasabeef.glide.transformations.O00000Oo_2(20, 35));
        requestBuilder.O000000o(imageView);
    }

    public static void loadDrawable(ImageView imageView, @DrawableRes int drawableId) {
        AppRequestBuilder<Drawable> requestBuilder = GlideApp.with(imageView.getContext()).loadFromResource(drawableId);
        requestBuilder
                .O000000o(defaultOptions())
                .O000000o(imageView);
    }

    /**
     * Builds a new object on every call, so no caller shares or changes another caller's options.
     * ic_loading_pic goes to both int setters, and priority is HIGH.
     */
    public static O00000oO_2 defaultOptions() {
        O00000oO_2 options = new O00000oO_2()
                .O00000Oo(R.drawable.ic_loading_pic)
                .O000000o(R.drawable.ic_loading_pic)
                .O000000o(O0000Oo_2.HIGH)
                .O000000o(O0000Oo0_2.O000000o);
        return options;
    }

}
