package ltd.deepblue.eip.http.model.tasks;

import java.io.Serializable;

public class UserTaskModel implements Serializable {
    public String UserTaskId;
    public int Type;
    public String Title;
    public int Points;
    public int Point;
    public String Description;
    public String Icon;
    public int TaskStatus;

    public String getUserTaskId() { return UserTaskId; }
    public void setUserTaskId(String userTaskId) { UserTaskId = userTaskId; }
    public int getType() { return Type; }
    public void setType(int type) { Type = type; }
    public String getTitle() { return Title; }
    public void setTitle(String title) { Title = title; }
    public int getPoints() { return Points; }
    public void setPoints(int points) { Points = points; }
    public int getPoint() { return Point; }
    public void setPoint(int point) { Point = point; }
    public String getDescription() { return Description; }
    public void setDescription(String description) { Description = description; }
    public String getIcon() { return Icon; }
    public void setIcon(String icon) { Icon = icon; }
    public int getTaskStatus() { return TaskStatus; }
    public void setTaskStatus(int taskStatus) { TaskStatus = taskStatus; }
}
