package ltd.deepblue.eip.http.response;

/** One tile of a grid of apps: its icon and its name. */
public class GridItemModel {
    private final int mDrawableId;
    private final String name;

    public GridItemModel(int drawableId, String name) {
        mDrawableId = drawableId;
        this.name = name;
    }

    public int getmDrawableId() {
        return mDrawableId;
    }

    public String getName() {
        return name;
    }
}
