/*
 * Handles a successful create-family request by routing away from the create screen and then
 * closing it. The activity's operation type picks the destination: 2 opens the family member list,
 * and any other value opens the family invoice folder. In both branches the create screen finishes
 * only inside the ARouter arrival callback, so it stays open if navigation never arrives.
 */
package ltd.deepblue.eip.ui.activity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;

import ltd.deepblue.eip.http.observer.BaseObserver;
import ltd.deepblue.eip.http.requestmodel.CreateFamilyResponse;

class CreateFamilyCallback extends BaseObserver<CreateFamilyResponse> {
    final CreateFamilyActivity                  createFamilyActivity;

    CreateFamilyCallback(CreateFamilyActivity activity)
    {
        this.createFamilyActivity = activity;
    }

    @Override
    public void onSuccess(CreateFamilyResponse response) {
        // Example: mOperationType 2 leads to the member list, while 0 or 1 leads to the invoice
        // folder.
        if (createFamilyActivity.mOperationType == 2) {
            ARouter.getInstance().build("/App/Family/FamilyMemberListActivity")
                    .navigation(createFamilyActivity, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                            createFamilyActivity.finish();
                        }
                    });
        } else {
            ARouter.getInstance().build("/App/Family/FamilyInvoiceFolderActivity")
                    .navigation(createFamilyActivity, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                            createFamilyActivity.finish();
                        }
                    });
        }
    }
}
