/*
 * Completes a pull-to-refresh on the message list. On success it wipes the local message table and
 * then reloads the screen.
 */
package ltd.deepblue.eip.ui.activity;

import ltd.deepblue.eip.http.observer.BaseObserver;
import ltd.deepblue.eip.database.MessageDao;
import ltd.deepblue.eip.http.response.base.ApiResponseBase;

class MessageListRefreshCallback extends BaseObserver<ApiResponseBase> {
    final MessageListActivity          messageListOwner;

    MessageListRefreshCallback(MessageListActivity owner) {this.messageListOwner = owner;}

    @Override
    protected void onFinished() {
        super.onFinished();
        // The refresh indicator is reset in onFinished rather than in onSuccess, so it is not tied
        // to the success path.
        messageListOwner.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onSuccess(ApiResponseBase apiResponseBase) {
        MessageDao.deleteAll();
        messageListOwner.reloadMessages();
    }
}
