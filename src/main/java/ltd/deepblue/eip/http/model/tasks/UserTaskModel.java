/*
 * Represents one task row for a list adapter from the BaseRecyclerViewAdapterHelper library. Each
 * row carries the task's id, type, title, points, description, icon and status, plus an optional
 * MemberPoint. Because it implements MultiItemEntity, the adapter asks each item for its view type
 * through getItemType and uses that to pick the row layout.
 */
package ltd.deepblue.eip.http.model.tasks;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class UserTaskModel implements Serializable, MultiItemEntity {
    public String UserTaskId;
    public int Type;
    public String Title;
    public int Points;
    public MemberPoint Point;
    public String Description;
    public String Icon;
    public int TaskStatus;
    /** The row kind in the task list: 1 the points header, 2 to 4 first, middle and last task. */
    public int itemType;

    public String getUserTaskId() { return UserTaskId; }
    public void setUserTaskId(String userTaskId) { UserTaskId = userTaskId; }
    public int getType() { return Type; }
    public void setType(int type) { Type = type; }
    public String getTitle() { return Title; }
    public void setTitle(String title) { Title = title; }
    public int getPoints() { return Points; }
    public void setPoints(int points) { Points = points; }
    public MemberPoint getPoint() { return Point; }
    public void setPoint(MemberPoint point) { Point = point; }
    public String getDescription() { return Description; }
    public void setDescription(String description) { Description = description; }
    public String getIcon() { return Icon; }
    public void setIcon(String icon) { Icon = icon; }
    public int getTaskStatus() { return TaskStatus; }
    public void setTaskStatus(int taskStatus) { TaskStatus = taskStatus; }

    /**
     * Returns the plain itemType field, which has no setter, so whoever builds the list must
     * assign it directly before the adapter reads it; if left alone it is 0.
     */
    @Override
    public int getItemType() { return itemType; }
}
