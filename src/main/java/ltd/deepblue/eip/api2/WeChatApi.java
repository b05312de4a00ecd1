/*
 * Declares the WeChat invoice endpoints and shares one Retrofit implementation. getService()
 * creates it via RetrofitClient on its first call and keeps it in a private static field.
 */
package ltd.deepblue.eip.api2;

import io.reactivex.Observable;
import ltd.deepblue.eip.http.RetrofitClient;
import ltd.deepblue.eip.http.model.wechat.InvoiceVerifyResult;
import ltd.deepblue.eip.http.model.wechat.SelectedInvoiceCollection;
import ltd.deepblue.eip.http.request.WeChat.GetInvoicesSignatureRequest;
import ltd.deepblue.eip.http.response.WeChat.GetInvoicesSignatureResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class WeChatApi {
    private static WeChatService service;

    public static WeChatService getService() {
        if (service == null) {
            service = RetrofitClient.createService(WeChatService.class);
        }
        return service;
    }

    /**
     * verifyInvoices posts a SelectedInvoiceCollection model, not a request class, as its body,
     * and its result type comes from the same wechat model package.
     */
    public interface WeChatService {

        /**
         * 验证微信卡包签名发票
         */
        @POST("WeChat/VerifyInvoices")
        Observable<InvoiceVerifyResult> verifyInvoices(@Body SelectedInvoiceCollection request);

        /**
         * 获取微信卡包签名
         */
        @POST("WeChat/GetInvoicesSignature")
        Observable<GetInvoicesSignatureResponse> getInvoicesSignature(@Body GetInvoicesSignatureRequest request);
    }

}
