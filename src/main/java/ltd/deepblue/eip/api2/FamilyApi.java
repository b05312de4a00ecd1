/*
 * Declares the Retrofit endpoints for a family group: creating it, reading it and its invoices,
 * inviting, joining, and updating or removing members. getService builds the proxy through
 * RetrofitClient on the first call and returns the cached static instance afterwards. Each method
 * POSTs its request object and returns an Observable of the matching reply; every request and
 * response type here comes from the requestmodel package.
 */
package ltd.deepblue.eip.api2;

import ltd.deepblue.eip.http.RetrofitClient;
import ltd.deepblue.eip.http.requestmodel.CreateFamilyRequest;
import ltd.deepblue.eip.http.requestmodel.CreateFamilyResponse;
import ltd.deepblue.eip.http.requestmodel.DeleteFamilyMemberRequest;
import ltd.deepblue.eip.http.requestmodel.DeleteFamilyMemberResponse;
import ltd.deepblue.eip.http.requestmodel.GetFamilyInvoicesRequest;
import ltd.deepblue.eip.http.requestmodel.GetFamilyInvoicesResponse;
import ltd.deepblue.eip.http.requestmodel.GetFamilyRequest;
import ltd.deepblue.eip.http.requestmodel.GetFamilyResponse;
import ltd.deepblue.eip.http.requestmodel.GetInviteFamilyInfoRequest;
import ltd.deepblue.eip.http.requestmodel.GetInviteFamilyInfoResponse;
import ltd.deepblue.eip.http.requestmodel.InviteJoinFamilyRequest;
import ltd.deepblue.eip.http.requestmodel.InviteJoinFamilyResponse;
import ltd.deepblue.eip.http.requestmodel.JoinFamilyRequest;
import ltd.deepblue.eip.http.requestmodel.JoinFamilyResponse;
import ltd.deepblue.eip.http.requestmodel.UpdateFamilyMemberRequest;
import ltd.deepblue.eip.http.requestmodel.UpdateFamilyMemberResponse;
import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class FamilyApi {

    /**
     * Public, so a value set here directly bypasses creation in getService.
     */
    public static FamilyService service;

    /**
     * The factory runs only while the cached field is null.
     */
    public static FamilyService getService() {
        if(service == null){
            service = RetrofitClient.createService(FamilyService.class);
        }
        return service;
    }

    /**
     * Retrofit sends nothing until the returned Observable is subscribed, so calling a method
     * alone makes no request.
     */
    public interface FamilyService {

        @POST("Family/CreateFamily")
        Observable<CreateFamilyResponse> createFamily(@Body CreateFamilyRequest requestBody);

        @POST("Family/DeleteFamilyMember")
        Observable<DeleteFamilyMemberResponse> deleteFamilyMember(@Body DeleteFamilyMemberRequest requestBody);

        @POST("Family/GetFamilyInvoices")
        Observable<GetFamilyInvoicesResponse> getFamilyInvoices(@Body GetFamilyInvoicesRequest requestBody);

        @POST("Family/GetFamily")
        Observable<GetFamilyResponse> getFamily(@Body GetFamilyRequest requestBody);

        @POST("Family/GetInviteFamilyInfo")
        Observable<GetInviteFamilyInfoResponse> getInviteFamilyInfo(@Body GetInviteFamilyInfoRequest requestBody);

        @POST("Family/InviteJoinFamily")
        Observable<InviteJoinFamilyResponse> inviteJoinFamily(@Body InviteJoinFamilyRequest requestBody);

        @POST("Family/JoinFamily")
        Observable<JoinFamilyResponse> joinFamily(@Body JoinFamilyRequest requestBody);

        @POST("Family/UpdateFamilyMember")
        Observable<UpdateFamilyMemberResponse> updateFamilyMember(@Body UpdateFamilyMemberRequest requestBody);

    }
}
