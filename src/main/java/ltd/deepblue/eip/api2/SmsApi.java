/*
 * Declares the SMS, image captcha and Ticket/Invoice POST endpoints. One Retrofit implementation
 * is created by RetrofitClient on the first getService() call and cached for later calls.
 */
package ltd.deepblue.eip.api2;

import io.reactivex.Observable;
import ltd.deepblue.eip.http.RetrofitClient;
import ltd.deepblue.eip.http.request.SmsFm;
import ltd.deepblue.eip.http.request.base.BaseRequest;
import ltd.deepblue.eip.http.response.Sms.CreateImageCaptchaResponse;
import ltd.deepblue.eip.http.response.Sms.SendSmsResponse;
import ltd.deepblue.eip.http.response.base.ApiResponseBase;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public class SmsApi {
    private static SmsService service;

    public static SmsService getService() {
        if (service == null) {
            service = RetrofitClient.createService(SmsService.class);
        }
        return service;
    }

    public interface SmsService {
        /**
         * The protection string travels as an HTTP header named Protection next to the SmsFm body;
         * Retrofit leaves the header out when the argument is null.
         */
        @POST("Sms/SendSms")
        Observable<SendSmsResponse> sendSms(@Body SmsFm sms, @Header("Protection") String protection);

        @POST("Captcha/CreateImageCaptcha")
        Observable<CreateImageCaptchaResponse> createImageCaptcha(@Body BaseRequest request);

        /**
         * Although grouped with the SMS calls, this posts to a Ticket path and returns only the
         * base response.
         */
        @POST("Ticket/Invoice")
        Observable<ApiResponseBase> getInvoice(@Body BaseRequest request);


    }

}
