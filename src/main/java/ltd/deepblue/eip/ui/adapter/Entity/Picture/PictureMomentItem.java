/*
 * Wraps a MomentItem as a picture-list entry whose view type the constructor fixes at 3.
 */
package ltd.deepblue.eip.ui.adapter.Entity.Picture;

import ltd.deepblue.eip.http.model.config.MomentItem;

public class PictureMomentItem extends PictureItem{

    public MomentItem moment;

    public PictureMomentItem(MomentItem moment) {
        this.moment = moment;
        itemType = 3;
    }
}
