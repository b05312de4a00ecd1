/*
 * Request to collect a task reward: a user task id, an integer task type, and a list of boxed
 * Integer types that is null until assigned.
 */
package ltd.deepblue.eip.http.request;

import java.util.List;
import ltd.deepblue.eip.http.request.base.BaseRequest;

public class PickupTaskRewardRequest extends BaseRequest {
    public String UserTaskId;
    public List<Integer> Types;
    public int TaskType;

    public String getUserTaskId() { return UserTaskId; }
    public void setUserTaskId(String userTaskId) { UserTaskId = userTaskId; }
    public List<Integer> getTypes() { return Types; }
    public void setTypes(List<Integer> types) { Types = types; }
    public int getTaskType() { return TaskType; }
    public void setTaskType(int taskType) { TaskType = taskType; }
}
