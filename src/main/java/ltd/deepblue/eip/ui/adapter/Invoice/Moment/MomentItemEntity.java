package ltd.deepblue.eip.ui.adapter.Invoice.Moment;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import ltd.deepblue.eip.http.model.config.MomentItem;

/**
 * Changing the static type relabels every instance at once, including instances already in a list.
 */
public class MomentItemEntity implements MultiItemEntity {
    // Shared by all instances; set once by the adapter that shows them
    public static int itemType;

    public MomentItem moment;

    public MomentItemEntity(MomentItem moment) {
        this.moment = moment;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
