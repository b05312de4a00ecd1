/*
 * Resolves resource IDs by name within the context's own package, for the id, drawable and layout
 * types. Each getter calls getIdentifier, which returns 0 when nothing matches. In that case the
 * getter throws Resources.NotFoundException carrying the requested name, so callers never receive
 * 0.
 */
package com.garvidor.didi.openapi.web;

import android.content.Context;
import android.content.res.Resources;

public class ResourceFinder {

    private Context context;
    private final Resources resources;

    public ResourceFinder(Context context) {
        this.context = context;
        // Resources is fetched once and reused by every lookup.
        this.resources = this.context.getResources();
    }

    public int getIdResource(String id) {
        int identify = resources.getIdentifier(id, "id", context.getPackageName());

        if (identify == 0) {
            throw new Resources.NotFoundException(id);
        }
        return identify;
    }

    public int getDrawableResource(String drawable) {
        int identify = resources.getIdentifier(drawable, "drawable", context.getPackageName());

        if (identify == 0) {
            throw new Resources.NotFoundException(drawable);
        }
        return identify;
    }

    public int getLayoutResource(String layout) {
        int identify = resources.getIdentifier(layout, "layout", context.getPackageName());

        if (identify == 0) {
            throw new Resources.NotFoundException(layout);
        }
        return identify;
    }
}
