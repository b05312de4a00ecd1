/*
 * Static helpers that load a URL or drawable resource into an ImageView. Each takes the manager
 * from the view's context through GlideApp, applies defaultOptions except loadAvatar, adds any
 * transformation, and ends with into, which starts the load into the view.
 */
package ltd.deepblue.eip.utils.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import ltd.deepblue.eip.util.ResourceUtils;
import ltd.deepblue.eip.utils.glide.transform.CropSquareTransformation;
import ltd.deepblue.eip.utils.glide.transform.RoundedCornersTransformation;
import ltd.deepblue.wallet.R;

public class ImageLoader {

    /**
     * Null or finishing counts as destroyed; isDestroyed is checked only on API 17 and up, where
     * it exists, and the && skips the call below that.
     */
    public static boolean isActivityDestroyed(Activity activity) {
        return activity == null || activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 &&
                activity.isDestroyed());
    }

    public static void loadUrl(ImageView imageView, String url) {
        AppRequestBuilder<Drawable> requestBuilder = GlideApp.with(imageView.getContext()).loadFromUrl(url);
        requestBuilder
                .apply(defaultOptions())
                .into(imageView);
    }

    /**
     * Same request as loadUrl: default options and no transformation.
     */
    public static void loadUrlPlain(ImageView imageView, String url) {
        AppRequestBuilder<Drawable> requestBuilder = GlideApp.with(imageView.getContext()).loadFromUrl(url);
        requestBuilder
                .apply(defaultOptions())
                .into(imageView);
    }

    public static void loadUrlWithDivider(ImageView imageView, String url) {
        Context context = imageView.getContext();
        // MultiTransformation runs the square crop first and the rounded corners on its output.
        AppRequestBuilder<Drawable> requestBuilder = GlideApp.with(context)
                .loadFromUrl(url);
        // The result of each call is dropped and requestBuilder is reused.
        // AppRequestBuilder.apply(options) returns this.
        requestBuilder
                .apply(defaultOptions())
                .transform(new MultiTransformation<Bitmap>(
                        new CropSquareTransformation(context, 1, ResourceUtils.getColor(R.color.eip_home_item_line)),
                        new RoundedCornersTransformation(context)));
        // into must come last, after the transformation is set, since it starts the request with
        // the builder's state at that point.
        requestBuilder.into(imageView);
    }

    public static void loadAvatar(ImageView imageView, String url) {
        AppRequestBuilder<Drawable> requestBuilder = GlideApp.with(imageView.getContext())
                .loadFromUrl(url);
        // No defaultOptions here: the avatar image serves as both placeholder and error, and the
        // loaded image is shown without animation.
        requestBuilder
                .noAnimation()
                .withPlaceholder(R.drawable.ic_no_login_head)
                .withError(R.drawable.ic_no_login_head)
                .into(imageView);
    }

    public static void loadUrlRounded(ImageView imageView, String url, int radius) {
        Context context = imageView.getContext();
        AppRequestBuilder<Drawable> requestBuilder = GlideApp.with(context)
                .loadFromUrl(url);
        // radius goes unchanged to RoundedCornersTransformation.
        requestBuilder
                .apply(defaultOptions())
                .transform(new RoundedCornersTransformation(context, radius));
        requestBuilder.into(imageView);
    }

    public static void loadUrlTransformed(ImageView imageView, String url) {
        AppRequestBuilder<Drawable> requestBuilder = GlideApp.with(imageView.getContext())
                .loadFromUrl(url);
        requestBuilder
                .apply(defaultOptions())
                .transform(new jp.wasabeef.glide.transformations.BlurTransformation(20, 35));
        requestBuilder.into(imageView);
    }

    public static void loadDrawable(ImageView imageView, @DrawableRes int drawableId) {
        // The int id is boxed to Integer for loadFromResource.
        AppRequestBuilder<Drawable> requestBuilder = GlideApp.with(imageView.getContext()).loadFromResource(drawableId);
        requestBuilder
                .apply(defaultOptions())
                .into(imageView);
    }

    public static RequestOptions defaultOptions() {
        // A new object each call, so no caller sees another's changes; the builder's apply merges
        // it in, and the loading picture shows until the load ends and again after a failure.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_loading_pic)
                .error(R.drawable.ic_loading_pic)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        return options;
    }

}
