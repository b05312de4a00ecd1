/*
 * Wraps one OAuthItem for the multi-type adapter; getItemType always returns 2, which keeps these
 * rows apart from the title row, whose type is 1.
 */
package ltd.deepblue.eip.ui.adapter.entity.oauth;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import ltd.deepblue.eip.http.model.account.OAuthItem;

/**
 * One third-party account row with its bind switch. Type 2.
 */
public class OAuthItemEntry implements MultiItemEntity {
    private final OAuthItem oAuthItem;

    public OAuthItemEntry(OAuthItem oAuthItem) {
        this.oAuthItem = oAuthItem;
    }

    public OAuthItem getOAuthItem() {
        return oAuthItem;
    }

    @Override
    public int getItemType() {
        return 2;
    }
}
