/*
 * Closes the family member list screen once a delete-member request succeeds. The response is
 * ignored, so any successful result ends the screen whatever its data.
 */
package ltd.deepblue.eip.ui.activity;

import ltd.deepblue.eip.http.observer.BaseObserver;
import ltd.deepblue.eip.http.requestmodel.DeleteFamilyMemberResponse;

class DeleteFamilyMemberCallback extends BaseObserver<DeleteFamilyMemberResponse> {
    final FamilyMemberListActivity              familyMemberActivity;

    DeleteFamilyMemberCallback(FamilyMemberListActivity activity)
    {
        this.familyMemberActivity = activity;
    }

    @Override
    public void onSuccess(DeleteFamilyMemberResponse deleteFamilyMemberResponse) {
        familyMemberActivity.finish();
    }
}
