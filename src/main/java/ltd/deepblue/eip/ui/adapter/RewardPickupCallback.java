/*
 * Reacts to a successful task-reward pickup response by showing the reward view. After 50 ms it
 * starts the reward animation on that view and hides it. After 1000 ms it posts a new EntityBase
 * event on the default EventBus.
 */
package ltd.deepblue.eip.ui.adapter;

import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.TextView;

import ltd.deepblue.eip.http.observer.BaseObserver;
import ltd.deepblue.eip.http.response.PickupTaskRewardResponse;
import ltd.deepblue.eip.model.entity.EntityBase;

import org.greenrobot.eventbus.EventBus;

class RewardPickupCallback extends BaseObserver<PickupTaskRewardResponse> {

    final TextView rewardView;
    final AnimationSet rewardAnimation;

    RewardPickupCallback(final HomeTaskAdapter taskAdapter, TextView rewardView, AnimationSet rewardAnimation) {
        super();
        this.rewardView = rewardView;
        this.rewardAnimation = rewardAnimation;
    }

    @Override
    public void onSuccess(PickupTaskRewardResponse response) {

        rewardView.setVisibility(View.VISIBLE);
        // Both runnables are posted on the reward view from the same moment and run on the UI
        // thread. The event therefore follows about 950 ms after the animation starts.
        rewardView.postDelayed(new Runnable() {
            @Override
            public void run() {
                rewardView.startAnimation(rewardAnimation);
                rewardView.setVisibility(View.GONE);
            }
        },50);

        rewardView.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new EntityBase());
            }
        },1000);

    }
}
