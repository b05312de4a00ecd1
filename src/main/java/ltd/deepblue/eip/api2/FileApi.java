/*
 * Declares one Retrofit upload endpoint that takes a raw OkHttp RequestBody instead of a request
 * model. The caller therefore builds the body and its content type, and Retrofit sends it without
 * conversion.
 */
package ltd.deepblue.eip.api2;

import ltd.deepblue.eip.http.RetrofitClient;
import ltd.deepblue.eip.http.response.file_center.UploadFileResponse;
import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class FileApi {

    public static FileService service;

    public static FileService getService() {
        if(service == null){
            service = RetrofitClient.createService(FileService.class);
        }
        return service;
    }

    public interface FileService {

        @POST("FileCenter/UploadFile")
        Observable<UploadFileResponse> uploadFile(@Body RequestBody requestBody);

    }
}
