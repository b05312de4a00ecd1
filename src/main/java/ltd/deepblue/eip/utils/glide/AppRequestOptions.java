/*
 * RequestOptions subclass whose methods call the matching superclass method and return the result
 * typed as AppRequestOptions, so option chains keep this type. All but lock cast what super
 * returns, which needs super to hand back this object or a clone; since cloning keeps the runtime
 * class, a clone is of this class too. AppRequestManager.setRequestOptions copies plain options
 * into a new instance through apply.
 */
package ltd.deepblue.eip.utils.glide;

import android.graphics.Bitmap;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class AppRequestOptions extends RequestOptions implements Cloneable {
    @Override
    @CheckResult
    public final AppRequestOptions clone() {
        return (AppRequestOptions) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public final AppRequestOptions centerCrop() {
        return (AppRequestOptions) super.centerCrop();
    }

    @Override
    @NonNull
    public final AppRequestOptions lock() {
        // Returns this instead of casting super's result, so the locked object itself comes back.
        super.lock();
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public final AppRequestOptions circleCrop() {
        return (AppRequestOptions) super.circleCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public final AppRequestOptions fitCenter() {
        return (AppRequestOptions) super.fitCenter();
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions dontAnimate() {
        return (AppRequestOptions) super.dontAnimate();
    }

    @Override
    @CheckResult
    @NonNull
    public final AppRequestOptions onlyRetrieveFromCache(boolean flag) {
        // With true the load is served from cache only and never from the model's source.
        return (AppRequestOptions) super.onlyRetrieveFromCache(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public final AppRequestOptions skipMemoryCache(boolean enabled) {
        // With true the load bypasses the memory cache that CustomAppGlideModule sizes.
        return (AppRequestOptions) super.skipMemoryCache(enabled);
    }

    @Override
    @CheckResult
    @NonNull
    public final AppRequestOptions override(int width, int height) {
        // Width and height are pixels that the resource is loaded at in place of the target's own
        // size.
        return (AppRequestOptions) super.override(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public final AppRequestOptions placeholder(@DrawableRes int drawableId) {
        // AppRequestBuilder.withPlaceholder routes through this int overload, and withError
        // through error(int).
        return (AppRequestOptions) super.placeholder(drawableId);
    }

    @Override
    @CheckResult
    @NonNull
    public final AppRequestOptions error(@DrawableRes int drawableId) {
        return (AppRequestOptions) super.error(drawableId);
    }

    @Override
    @CheckResult
    @NonNull
    public final AppRequestOptions sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        // Kept between 0 and 1 by the annotation; 0.5 on a 200 by 100 target loads about 100 by
        // 50.
        return (AppRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public final AppRequestOptions priority(@NonNull Priority priority) {
        return (AppRequestOptions) super.priority(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public final <T> AppRequestOptions set(@NonNull Option<T> key, @NonNull T value) {
        // T ties the value type to the option's key type at compile time.
        return (AppRequestOptions) super.set(key, value);
    }

    @Override
    @CheckResult
    @NonNull
    public final AppRequestOptions downsample(@NonNull DownsampleStrategy formatStrategy) {
        return (AppRequestOptions) super.downsample(formatStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public final AppRequestOptions decode(@NonNull Class<?> resourceClass) {
        return (AppRequestOptions) super.decode(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public final AppRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        // ImageLoader.defaultOptions uses ALL, which keeps both the source data and the decoded
        // result on disk.
        return (AppRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public final AppRequestOptions signature(@NonNull Key key) {
        // The key is mixed into the cache key, so a new key makes earlier cached results miss.
        return (AppRequestOptions) super.signature(key);
    }

    @Override
    @CheckResult
    @NonNull
    public final AppRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
        // Only Bitmap transformations are accepted through this overload.
        return (AppRequestOptions) super.transform(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public final AppRequestOptions apply(@NonNull BaseRequestOptions<?> toClone) {
        // Options set in toClone overwrite the matching ones here; those toClone leaves unset stay
        // as they were.
        return (AppRequestOptions) super.apply(toClone);
    }

    @Override
    @NonNull
    public final AppRequestOptions autoClone() {
        // After this, a modifying call works on a clone rather than on this object.
        return (AppRequestOptions) super.autoClone();
    }
}
