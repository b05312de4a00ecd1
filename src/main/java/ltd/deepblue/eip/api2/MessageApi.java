/*
 * Declares the "Message/" POST endpoints as a Retrofit interface and caches one implementation
 * built through RetrofitClient on first use. Clearing and deleting answer with the base
 * ApiResponseBase, while marking as read parses a MarkReadResponse.
 */
package ltd.deepblue.eip.api2;

import io.reactivex.Observable;
import ltd.deepblue.eip.http.request.message.ClearMessageRequest;
import ltd.deepblue.eip.http.request.message.DeleteMessageRequest;
import ltd.deepblue.eip.http.request.message.MarkReadRequest;
import ltd.deepblue.eip.http.response.base.ApiResponseBase;
import ltd.deepblue.eip.http.response.message.MarkReadResponse;
import ltd.deepblue.eip.http.RetrofitClient;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class MessageApi {
    public static MessageService service;
    /**
     * Returns the stored proxy and builds it through RetrofitClient only while the field is null.
     * Because the field is public, a value assigned from outside is returned as is.
     */
    public static MessageService getMessageService() {
        if (service == null) {
            service = RetrofitClient.createService(MessageService.class);
        }
        return service;
    }

    public interface MessageService {
        @POST("Message/ClearMessage")
        Observable<ApiResponseBase> clearMessage(@Body ClearMessageRequest request);

        @POST("Message/DeleteMessage")
        Observable<ApiResponseBase> deleteMessage(@Body DeleteMessageRequest request);

        @POST("Message/MarkRead")
        Observable<MarkReadResponse> markRead(@Body MarkReadRequest request);
    }
}
