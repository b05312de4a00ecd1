package ltd.deepblue.eip.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.O0000o00_2;
import com.bumptech.glide.O0000oO.O00000oO_2;
import com.bumptech.glide.manager.O0000OOo_2;

/**
 * Manager that hands out AppRequestBuilder instances and keeps its stored options as
 * AppRequestOptions.
 */
public class AppRequestManager extends O0000o00_2 {
    public AppRequestManager(@NonNull com.bumptech.glide.O00000oO_2 glide, @NonNull O0000OOo_2 lifecycle,
                             @NonNull com.bumptech.glide.manager.O0000o00_2 treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @NonNull
    @CheckResult
    @Override
    public <ResourceType> AppRequestBuilder<ResourceType> O000000o(@NonNull Class<ResourceType> resourceClass) {
        // The casts in O00000o, O00000o0, loadFromUrl and loadFromResource hold only if super
        // creates its builders through this override.
        return new AppRequestBuilder<>(O00000o0, this, resourceClass, O00000o);
    }

    @SuppressWarnings("WeakerAccess")
    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<Drawable> O00000o() {
        return (AppRequestBuilder<Drawable>) super.O00000o();
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<Bitmap> O00000o0() {
        return (AppRequestBuilder<Bitmap>) super.O00000o0();
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<Drawable> loadFromUrl(@Nullable String url) {
        // Named entry point for string models. A null url is accepted, as the annotation allows.
        return (AppRequestBuilder<Drawable>) super.O000000o(url);
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<Drawable> loadFromResource(
            @DrawableRes @Nullable @RawRes Integer resourceId) {
        return (AppRequestBuilder<Drawable>) super.O000000o(resourceId);
    }

    /**
     * Stores the options wrapped as {@link AppRequestOptions} unless they already are.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void O000000o(@NonNull O00000oO_2 toSet) {
        // Later code can then cast the stored options to AppRequestOptions without a
        // ClassCastException.
        if (toSet instanceof AppRequestOptions) {
            super.O000000o(toSet);
        } else {
            // toSet goes into a new AppRequestOptions through the O000000o(O00000oO_2) override,
            // not stored as is.
            super.O000000o(new AppRequestOptions().O000000o(toSet));
        }
    }
}
