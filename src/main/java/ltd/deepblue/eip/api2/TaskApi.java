/*
 * Builds the task service lazily through RetrofitClient and keeps it in a static field. The
 * interface maps three POST endpoints, and each one sends its request object as the body.
 */
package ltd.deepblue.eip.api2;

import io.reactivex.Observable;
import ltd.deepblue.eip.http.RetrofitClient;
import ltd.deepblue.eip.http.request.CompleteTaskRequest;
import ltd.deepblue.eip.http.request.GetUserTasksRequest;
import ltd.deepblue.eip.http.request.PickupTaskRewardRequest;
import ltd.deepblue.eip.http.response.CompleteTaskResponse;
import ltd.deepblue.eip.http.response.GetUserTasksResponse;
import ltd.deepblue.eip.http.response.PickupTaskRewardResponse;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The user's point tasks: the list, completing one, and picking up its reward. */
public class TaskApi {
    private static TaskService service;

    public static TaskService getService() {
        // The service is created on the first call, and later calls reuse that same instance.
        if (service == null) {
            service = RetrofitClient.createService(TaskService.class);
        }
        return service;
    }

    /**
     * Each method returns an Observable, and no request goes out until it is subscribed.
     */
    public interface TaskService {
        @POST("Task/GetUserTasks")
        Observable<GetUserTasksResponse> getUserTasks(@Body GetUserTasksRequest request);

        @POST("Task/CompleteTask")
        Observable<CompleteTaskResponse> completeTask(@Body CompleteTaskRequest request);

        @POST("Task/PickupTaskReward")
        Observable<PickupTaskRewardResponse> pickupTaskReward(@Body PickupTaskRewardRequest request);
    }
}
