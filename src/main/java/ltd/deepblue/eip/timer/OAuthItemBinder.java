/*
 * Single-method callback receiving a BaseViewHolder from the adapter library and an OAuthItem.
 */
package ltd.deepblue.eip.timer;

import com.chad.library.adapter.base.BaseViewHolder;

import ltd.deepblue.eip.http.model.account.OAuthItem;

public interface OAuthItemBinder {
    void onBindItem(BaseViewHolder helper, OAuthItem item);
}
