/*
 * On a successful member update, replaces the list screen's family model with the returned one,
 * refreshes its adapter with that family's members, and shows a success toast.
 */
package ltd.deepblue.eip.ui.activity;

import ltd.deepblue.eip.http.observer.BaseObserver;
import ltd.deepblue.eip.http.requestmodel.UpdateFamilyMemberResponse;

class UpdateFamilyMemberCallback extends BaseObserver<UpdateFamilyMemberResponse> {
    final FamilyMemberListActivity              familyMemberActivity;

    UpdateFamilyMemberCallback(FamilyMemberListActivity activity)
    {
        this.familyMemberActivity = activity;
    }

    @Override
    public void onSuccess(UpdateFamilyMemberResponse updateFamilyMemberResponse) {
        // A null Data leaves the model, the list and the toast untouched, even though the request
        // succeeded.
        if (updateFamilyMemberResponse.Data != null) {
            familyMemberActivity.toastHelper.show("修改成功");
            familyMemberActivity.mFamilyModel = updateFamilyMemberResponse.getData();
            familyMemberActivity.adapter.setNewData(updateFamilyMemberResponse.Data.getMembers());
        }
    }
}
