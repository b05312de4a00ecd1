/*
 * Sets Glide up at startup: modules declared in the manifest are not read, and the memory cache is
 * sized from the heap, so a 256 MB maximum heap gives 268435456 / 8 = 33554432 bytes.
 */
package ltd.deepblue.eip.utils.glide;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.cache.LruResourceCache;

@GlideModule
public class CustomAppGlideModule extends com.bumptech.glide.module.AppGlideModule {
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // Memory cache gets an eighth of the maximum heap size.
        int memoryCacheSize = (int) Runtime.getRuntime().maxMemory() / 8;
        builder.setMemoryCache(new LruResourceCache(memoryCacheSize));
    }
}
