/*
 * Groups the Retrofit endpoints that read configuration from the server: UI settings for receiving
 * invoices, client and general configs, category matching rules and a tree of UI action configs.
 * getService creates the proxy through RetrofitClient once and returns the cached private instance
 * afterwards. Each call POSTs its request object and returns an Observable of the typed reply.
 */
package ltd.deepblue.eip.api2;

import ltd.deepblue.eip.http.RetrofitClient;
import ltd.deepblue.eip.http.request.GetCategoryMatchConfigRequest;
import ltd.deepblue.eip.http.request.base.BaseRequest;
import ltd.deepblue.eip.http.request.config.GetClientConfigRequest;
import ltd.deepblue.eip.http.request.config.GetConfigRequest;
import ltd.deepblue.eip.http.request.config.GetUIActionConfigsRequest;
import ltd.deepblue.eip.http.response.GetCategoryMatchConfigResponse;
import ltd.deepblue.eip.http.response.config.GetConfigResponse;
import ltd.deepblue.eip.http.response.config.GetReceiveInvoiceUIConfigs;
import ltd.deepblue.eip.http.response.config.GetUIActionConfigsTreeResponse;
import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class ConfigApi {

    /**
     * Private, so only getService can set it; it stays null until the first call.
     */
    private static ConfigService service;

    public static ConfigService getService() {
        if(service == null){
            service = RetrofitClient.createService(ConfigService.class);
        }
        return service;
    }

    public interface ConfigService {

        /**
         * Takes a plain BaseRequest, so no fields beyond the shared ones are sent.
         */
        @POST("Config/GetReceiveInvoiceUIConfigs")
        Observable<GetReceiveInvoiceUIConfigs> getReceiveInvoiceUIConfigs(@Body BaseRequest requestBody);

        /**
         * getClientConfig and getConfig share the GetConfigResponse reply type, though they use
         * different paths and take different request types.
         */
        @POST("Config/GetClientConfig")
        Observable<GetConfigResponse> getClientConfig(@Body GetClientConfigRequest requestBody);

        @POST("Config/GetConfig")
        Observable<GetConfigResponse> getConfig(@Body GetConfigRequest requestBody);

        @POST("Config/GetCategoryMatchConfig")
        Observable<GetCategoryMatchConfigResponse> getCategoryMatchConfig(@Body GetCategoryMatchConfigRequest requestBody);

        @POST("Config/GetUIActionConfigsTree")
        Observable<GetUIActionConfigsTreeResponse> getUIActionConfigsTree(@Body GetUIActionConfigsRequest requestBody);
    }
}
