/*
 * Declares the Retrofit endpoints that create, update, delete and reorder folders, through a
 * private proxy that RetrofitClient builds on first use and that is reused afterwards. Only
 * createFolder reads a specific reply type; the other three return the base response, whose status
 * fields are all a caller gets back.
 */
package ltd.deepblue.eip.api2;

import ltd.deepblue.eip.http.RetrofitClient;
import ltd.deepblue.eip.http.request.folder.CreateFolderRequest;
import ltd.deepblue.eip.http.request.folder.DeleteFoldersRequest;
import ltd.deepblue.eip.http.request.folder.UpdateFolderRequest;
import ltd.deepblue.eip.http.request.folder.UpdateFoldersSortRequest;
import ltd.deepblue.eip.http.response.base.ApiResponseBase;
import ltd.deepblue.eip.http.response.folder.CreateFolderResponse;
import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class FolderApi {

    private static FolderService service;

    public static FolderService getService() {
        if(service == null){
            service = RetrofitClient.createService(FolderService.class);
        }
        return service;
    }

    public interface FolderService {

        @POST("Folder/CreateFolder")
        Observable<CreateFolderResponse> createFolder(@Body CreateFolderRequest requestBody);

        @POST("Folder/DeleteFolders")
        Observable<ApiResponseBase> deleteFolders(@Body DeleteFoldersRequest requestBody);

        @POST("Folder/UpdateFolder")
        Observable<ApiResponseBase> updateFolder(@Body UpdateFolderRequest requestBody);

        /**
         * Returns only the base response, so the caller learns the result code but receives no
         * folder data.
         */
        @POST("Folder/UpdateFoldersSort")
        Observable<ApiResponseBase> updateFoldersSort(@Body UpdateFoldersSortRequest requestBody);

    }
}
