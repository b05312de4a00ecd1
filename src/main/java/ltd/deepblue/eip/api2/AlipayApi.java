/*
 * Declares a single Retrofit endpoint that asks the server for an Alipay signature, through a
 * proxy that getService builds on first use and then reuses from a static field.
 */
package ltd.deepblue.eip.api2;

import ltd.deepblue.eip.http.RetrofitClient;
import ltd.deepblue.eip.http.request.AliPay.GetAlipaySignatureRequest;
import ltd.deepblue.eip.http.response.AliPay.GetAlipaySignatureResponse;
import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class AlipayApi {

    public static AlipayService service;

    public static AlipayService getService() {
        if(service == null){
            service = RetrofitClient.createService(AlipayService.class);
        }
        return service;
    }

    public interface AlipayService {

       @POST("Alipay/GetSignature")
        Observable<GetAlipaySignatureResponse> getAlipaySignature(@Body GetAlipaySignatureRequest requestBody);

    }
}
