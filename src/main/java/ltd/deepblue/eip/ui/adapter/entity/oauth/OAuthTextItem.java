package ltd.deepblue.eip.ui.adapter.entity.oauth;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * The title row above the third-party account rows. Type 1.
 */
public class OAuthTextItem implements MultiItemEntity {
    @Override
    public int getItemType() {
        return 1;
    }
}
