/*
 * Handles the reply to a reward pickup request. When ResCode is 1000 it shows the floating points
 * label, runs its rise-and-fade animation, and later posts an EntityBase on the default EventBus.
 */
package ltd.deepblue.eip.ui.adapter;

import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.TextView;

import ltd.deepblue.eip.model.entity.EntityBase;
import ltd.deepblue.eip.http.observer.BaseObserver;
import ltd.deepblue.eip.http.response.PickupTaskRewardResponse;

import org.greenrobot.eventbus.EventBus;

class PickupRewardObserver extends BaseObserver<PickupTaskRewardResponse> {

    final TextView pointView;
    final AnimationSet animationSet;

    /**
     * The adapter argument is not kept; only the label and the animation set are stored.
     */
    PickupRewardObserver(TaskAdapter taskAdapter, TextView animationPointView, AnimationSet animationSet) {
        pointView = animationPointView;
        this.animationSet = animationSet;
    }

    @Override
    public void onSuccess(PickupTaskRewardResponse response) {
        // Any other ResCode leaves the label and the event bus untouched.
        if (response.ResCode == 1000) {
            pointView.setVisibility(View.VISIBLE);
            // 50 ms after the label becomes visible, the animation starts and the view is set to
            // GONE in the same runnable.
            pointView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pointView.startAnimation(animationSet);
                    pointView.setVisibility(View.GONE);
                }
            }, 50);
            // The post comes 1500 ms after the reply. That is after the 1200 ms animation built in
            // TaskAdapter has ended, since it starts at 50 ms: 50 + 1200 = 1250.
            pointView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new EntityBase());
                }
            }, 1500);
        }
    }
}
