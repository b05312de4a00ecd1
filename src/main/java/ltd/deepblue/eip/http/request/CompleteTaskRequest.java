/*
 * Request naming one user task by its string id and an integer task type; when unset, these
 * default to null and 0.
 */
package ltd.deepblue.eip.http.request;

import ltd.deepblue.eip.http.request.base.BaseRequest;

public class CompleteTaskRequest extends BaseRequest {
    public int TaskType;
    public String UserTaskId;

    public int getTaskType() { return TaskType; }
    public void setTaskType(int taskType) { TaskType = taskType; }
    public String getUserTaskId() { return UserTaskId; }
    public void setUserTaskId(String userTaskId) { UserTaskId = userTaskId; }
}
