package ltd.deepblue.eip.utils.glide;

import android.content.Context;

import com.bumptech.glide.O00000oo_2;
import com.bumptech.glide.load.O0000o0O.O00oOooo.O0000O0o_2;

/**
 * Lets this app set its own Glide options. The memory cache size is derived from the heap at
 * startup.
 */
public class CustomAppGlideModule extends com.bumptech.glide.O0000o.O000000o_2 {
    @Override
    public boolean O000000o() {
        return false;
    }

    @Override
    public void O000000o(Context context, O00000oo_2 builder) {
        // Memory cache gets an eighth of the maximum heap size.
        int memoryCacheSize = (int) Runtime.getRuntime().maxMemory() / 8;
        builder.O000000o(new O0000O0o_2(memoryCacheSize));
    }
}
