/*
 * Declares the spider endpoints, one that fetches providers and one that binds a crawl account.
 * Both are reached through a single Retrofit implementation that getService() creates via
 * RetrofitClient on first use and then reuses.
 */
package ltd.deepblue.eip.api2;

import io.reactivex.Observable;
import ltd.deepblue.eip.http.RetrofitClient;
import ltd.deepblue.eip.http.request.Spider.BindCrawlAccountRequest;
import ltd.deepblue.eip.http.request.Spider.GetSpiderProvidersRequest;
import ltd.deepblue.eip.http.response.Spider.BindCrawlAccountResponse;
import ltd.deepblue.eip.http.response.Spider.GetSpiderProvidersResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class SpiderApi {
    /**
     * Public static, so any class can read or replace it; getService() creates one only when it
     * finds null here.
     */
    public static SpiderService service;

    public static SpiderService getService() {
        if (service == null) {
            service = RetrofitClient.createService(SpiderService.class);
        }
        return service;
    }

    public interface SpiderService {

        /**
         * 获取蜘蛛服务
         */
        @POST("Spider/GetSpiderProviders")
        Observable<GetSpiderProvidersResponse> getSpiderProviders(@Body GetSpiderProvidersRequest request);

        /**
         * 绑定蜘蛛服务账号
         */
        @POST("Spider/BindCrawlAccount")
        Observable<BindCrawlAccountResponse> bindCrawlAccount(@Body BindCrawlAccountRequest request);

    }
}
