package ltd.deepblue.eip.api2;

import O0000O0o.O000000o.O0000Ooo_2;
import ltd.deepblue.eip.http.RetrofitClient;
import ltd.deepblue.eip.http.request.Spider.BindCrawlAccountRequest;
import ltd.deepblue.eip.http.request.Spider.GetSpiderProvidersRequest;
import ltd.deepblue.eip.http.response.Spider.BindCrawlAccountResponse;
import ltd.deepblue.eip.http.response.Spider.GetSpiderProvidersResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class SpiderApi {
    public static SpiderService service;

    /**
     * The service is created on the first call and then cached. The field is public, so direct
     * reads before this runs see null.
     */
    public static SpiderService getService() {
        if (service == null) {
            service = RetrofitClient.createService(SpiderService.class);
        }
        return service;
    }

    /**
     * Both calls post a JSON request object and get back a typed response.
     */
    public interface SpiderService {

        /**
         * 获取蜘蛛服务
         */
        @POST("Spider/GetSpiderProviders")
        O0000Ooo_2<GetSpiderProvidersResponse> getSpiderProviders(@Body GetSpiderProvidersRequest request);

        /**
         * 绑定蜘蛛服务账号
         */
        @POST("Spider/BindCrawlAccount")
        O0000Ooo_2<BindCrawlAccountResponse> bindCrawlAccount(@Body BindCrawlAccountRequest request);

    }
}
