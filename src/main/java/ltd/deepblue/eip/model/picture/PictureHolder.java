/*
 * Holds one ImageItem list, null until setImages; the setter keeps the given list itself, so later
 * changes to it show through getImages.
 */
package ltd.deepblue.eip.model.picture;

import java.util.ArrayList;

import ltd.deepblue.eip.ui.adapter.Entity.Picture.ImageItem;

public class PictureHolder {

    private ArrayList<ImageItem> images;
    
    
    public ArrayList<ImageItem> getImages() {
        return images;
    }

    public void setImages(ArrayList<ImageItem> images) {
        this.images = images;
    }

}
