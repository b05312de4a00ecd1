/*
 * Request manager that hands out AppRequestBuilder instead of Glide's plain builder and stores its
 * default options as AppRequestOptions. The as(Class) override creates the builders; asDrawable,
 * asBitmap, loadFromUrl and loadFromResource call the superclass methods and cast what they
 * return. GlideApp.with casts Glide's manager to this class, so Glide has to be configured to
 * create instances of it.
 */
package ltd.deepblue.eip.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class AppRequestManager extends RequestManager {
    public AppRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                             @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @NonNull
    @CheckResult
    @Override
    public <ResourceType> AppRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // The casts in asDrawable, asBitmap, loadFromUrl and loadFromResource hold only if super
        // creates its builders through this override.
        return new AppRequestBuilder<>(glide, this, resourceClass, context);
    }

    @SuppressWarnings("WeakerAccess")
    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<Drawable> asDrawable() {
        return (AppRequestBuilder<Drawable>) super.asDrawable();
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<Bitmap> asBitmap() {
        return (AppRequestBuilder<Bitmap>) super.asBitmap();
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<Drawable> loadFromUrl(@Nullable String url) {
        // The superclass load(String) builds a Drawable request through asDrawable and sets the
        // URL as its model; a null url is passed on unchanged.
        return (AppRequestBuilder<Drawable>) super.load(url);
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<Drawable> loadFromResource(
            @DrawableRes @Nullable @RawRes Integer resourceId) {
        // Per the annotations the id is a drawable or raw resource; a null id is passed on
        // unchanged.
        return (AppRequestBuilder<Drawable>) super.load(resourceId);
    }

    /**
     * Stores the options wrapped as {@link AppRequestOptions} unless they already are.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void setRequestOptions(@NonNull RequestOptions toSet) {
        if (toSet instanceof AppRequestOptions) {
            super.setRequestOptions(toSet);
        } else {
            // toSet goes into a new AppRequestOptions through the apply(BaseRequestOptions) override,
            // not stored as is.
            super.setRequestOptions(new AppRequestOptions().apply(toSet));
        }
    }
}
