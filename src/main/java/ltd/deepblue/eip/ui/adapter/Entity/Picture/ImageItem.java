package ltd.deepblue.eip.ui.adapter.Entity.Picture;

import java.io.Serializable;

/** A picture on the device, as the picture picker lists it. */
public class ImageItem implements Serializable {
    public String path;
    private boolean selected;

    public ImageItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
