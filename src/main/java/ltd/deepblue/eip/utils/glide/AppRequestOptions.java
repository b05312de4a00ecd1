package ltd.deepblue.eip.utils.glide;

import android.graphics.Bitmap;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;

import com.bumptech.glide.O0000Oo_2;
import com.bumptech.glide.O0000oO.O00000oO_2;
import com.bumptech.glide.load.O0000O0o_2;
import com.bumptech.glide.load.O0000o00_2;
import com.bumptech.glide.load.O0000o0O.O0000Oo0_2;

/**
 * Options type whose overrides narrow the return type so chained calls stay AppRequestOptions.
 * Each cast needs super to return an instance of this runtime class, either this object or a copy
 * of it.
 */
public final class AppRequestOptions extends O00000oO_2 implements Cloneable {
    @Override
    @CheckResult
    public final AppRequestOptions clone() {
        return (AppRequestOptions) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public final AppRequestOptions O00oOoOo() {
        return (AppRequestOptions) super.O00oOoOo();
    }

    @Override
    @NonNull
    public final AppRequestOptions O000O0OO() {
        super.O000O0OO();
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public final AppRequestOptions O000O0Oo() {
        return (AppRequestOptions) super.O000O0Oo();
    }

    @Override
    @CheckResult
    @NonNull
    public final AppRequestOptions O000O0o0() {
        return (AppRequestOptions) super.O000O0o0();
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions dontAnimate() {
        return (AppRequestOptions) super.O00000Oo();
    }

    @Override
    @CheckResult
    @NonNull
    public final AppRequestOptions O00000Oo(boolean isBlurOverride) {
        return (AppRequestOptions) super.O00000Oo(isBlurOverride);
    }

    @Override
    @CheckResult
    @NonNull
    public final AppRequestOptions O000000o(boolean enabled) {
        return (AppRequestOptions) super.O000000o(enabled);
    }

    @Override
    @CheckResult
    @NonNull
    public final AppRequestOptions O000000o(int width, int height) {
        return (AppRequestOptions) super.O000000o(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public final AppRequestOptions O00000Oo(@DrawableRes int drawableId) {
        // AppRequestBuilder.withPlaceholder routes through this int overload, and withError
        // through O000000o(int). Swapping the two would swap which drawable each one sets.
        return (AppRequestOptions) super.O00000Oo(drawableId);
    }

    @Override
    @CheckResult
    @NonNull
    public final AppRequestOptions O000000o(@DrawableRes int drawableId) {
        return (AppRequestOptions) super.O000000o(drawableId);
    }

    @Override
    @CheckResult
    @NonNull
    public final AppRequestOptions O000000o(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (AppRequestOptions) super.O000000o(sizeMultiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public final AppRequestOptions O000000o(@NonNull O0000Oo_2 priority) {
        return (AppRequestOptions) super.O000000o(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public final <T> AppRequestOptions O000000o(@NonNull com.bumptech.glide.load.O0000Oo0_2<T> key, @NonNull T value) {
        return (AppRequestOptions) super.O000000o(key, value);
    }

    @Override
    @CheckResult
    @NonNull
    public final AppRequestOptions O000000o(@NonNull com.bumptech.glide.load.O0000o.O00000o0.O0000Oo_2 formatStrategy) {
        return (AppRequestOptions) super.O000000o(formatStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public final AppRequestOptions O000000o(@NonNull Class<?> resourceClass) {
        return (AppRequestOptions) super.O000000o(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public final AppRequestOptions O000000o(@NonNull O0000Oo0_2 strategy) {
        return (AppRequestOptions) super.O000000o(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public final AppRequestOptions O000000o(@NonNull O0000O0o_2 transformation) {
        return (AppRequestOptions) super.O000000o(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public final AppRequestOptions O000000o(@NonNull O0000o00_2<Bitmap> transformation) {
        return (AppRequestOptions) super.O000000o(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public final AppRequestOptions O000000o(@NonNull O00000oO_2 toClone) {
        return (AppRequestOptions) super.O000000o(toClone);
    }

    @Override
    @NonNull
    public final AppRequestOptions O000000o() {
        return (AppRequestOptions) super.O000000o();
    }
}
