/*
 * Narrows Glide's RequestBuilder so that chained calls keep returning AppRequestBuilder and the
 * short helpers below stay reachable. apply and the Object and String load overloads call super
 * and return this, so they act on this builder; the Integer load and the helpers cast whatever
 * super returns. withPlaceholder, withError, noAnimation and withTransform forward to placeholder,
 * error, dontAnimate and transform.
 */
package ltd.deepblue.eip.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.BaseRequestOptions;

/**
 * Request builder whose helpers set the request's own options and keep the AppRequestBuilder type.
 */
public class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Package-private, so instances come from AppRequestManager.as(Class).
     */
    AppRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager,
                      @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> apply(@NonNull BaseRequestOptions<?> options) {
        // super's result is dropped; returning this keeps the subclass type, and the options reach
        // this request only through what super.apply writes into this builder.
        super.apply(options);
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> load(@Nullable Object model) {
        super.load(model);
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> load(@Nullable String model) {
        super.load(model);
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> load(@DrawableRes @Nullable @RawRes Integer model) {
        // Unlike the String overload this casts super's result, which holds only if that result is
        // an AppRequestBuilder.
        return (AppRequestBuilder<TranscodeType>) super.load(model);
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> withPlaceholder(@DrawableRes int res) {
        return (AppRequestBuilder<TranscodeType>) placeholder(res);
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> withError(@DrawableRes int res) {
        return (AppRequestBuilder<TranscodeType>) error(res);
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> noAnimation() {
        return (AppRequestBuilder<TranscodeType>) dontAnimate();
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> withTransform(@NonNull Transformation<Bitmap> transform) {
        return (AppRequestBuilder<TranscodeType>) transform(transform);
    }


    @SuppressWarnings("WeakerAccess")
    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> clone() {
        // The cast rests on super.clone yielding an object of this runtime class, as Object.clone
        // does.
        return (AppRequestBuilder<TranscodeType>) super.clone();
    }
}
