package ltd.deepblue.eip.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.O0000Ooo_2;
import com.bumptech.glide.O0000o00_2;
import com.bumptech.glide.O0000oO.O00000oO_2;

/**
 * Request builder whose helpers set options through AppRequestOptions methods and store the result
 * back into the O0000OOo field.
 */
public class AppRequestBuilder<TranscodeType> extends O0000Ooo_2<TranscodeType> implements Cloneable {

    /**
     * Package-private, so instances come from AppRequestManager.O000000o(Class).
     */
    AppRequestBuilder(@NonNull com.bumptech.glide.O00000oO_2 glide, @NonNull O0000o00_2 requestManager,
                      @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> O000000o(@NonNull O00000oO_2 options) {
        // Returns this rather than super's result, so the builder keeps its AppRequestBuilder
        // type.
        super.O000000o(options);
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> O000000o(@Nullable Object model) {
        super.O000000o(model);
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> O000000o(@Nullable String model) {
        super.O000000o(model);
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> O000000o(@DrawableRes @Nullable @RawRes Integer model) {
        return (AppRequestBuilder<TranscodeType>) super.O000000o(model);
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> withPlaceholder(@DrawableRes int res) {
        if (O000000o() instanceof AppRequestOptions) {
            O0000OOo = ((AppRequestOptions) O000000o()).O00000Oo(res);
        } else {
            O0000OOo = new AppRequestOptions().O000000o(O0000OOo).O00000Oo(res);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> withError(@DrawableRes int res) {
        if (O000000o() instanceof AppRequestOptions) {
            O0000OOo = ((AppRequestOptions) O000000o()).O000000o(res);
        } else {
            O0000OOo = new AppRequestOptions().O000000o(O0000OOo).O000000o(res);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> noAnimation() {
        if (O000000o() instanceof AppRequestOptions) {
            O0000OOo = ((AppRequestOptions) O000000o()).dontAnimate();
        } else {
            O0000OOo = new AppRequestOptions().O000000o(O0000OOo).dontAnimate();
        }
        return this;
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> withTransform(@NonNull com.bumptech.glide.load.O0000o00_2<Bitmap> transform) {
        if (O000000o() instanceof AppRequestOptions) {
            O0000OOo = ((AppRequestOptions) O000000o()).O000000o(transform);
        } else {
            O0000OOo = new AppRequestOptions().O000000o(O0000OOo).O000000o(transform);
        }
        return this;
    }


    @SuppressWarnings("WeakerAccess")
    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> clone() {
        // The cast needs super.clone() to keep the runtime class.
        return (AppRequestBuilder<TranscodeType>) super.clone();
    }
}
