/*
 * A message as the UI shows it: title, icon, content, an action type with its parameter, a read
 * flag and creation time, plus the user, device and platform it concerns. Every field is public
 * and also has a getter and setter that read and write that same field, so both routes see the
 * same values. Being Serializable, it can travel in an Intent extra or a Bundle.
 */
package ltd.deepblue.eip.push.model;

import java.io.Serializable;

public class UIMessage implements Serializable {
    public String Id;
    public int MessageType;
    public String MessageTitle;
    public String MessageIcon;
    public String MessageContent;
    public String UserId;
    public String DeviceId;
    public String Platform;
    public int ActionType;
    public String Code;
    public String ActionParameter;
    /**
     * IsRead starts false and every int field starts at 0 until it is set.
     */
    public boolean IsRead;
    public String ExtraData;
    /**
     * Kept as a String; nothing here parses or formats the time.
     */
    public String CreateTime;
    public int NewMessageCount;

    public String getId() { return Id; }
    public void setId(String id) { Id = id; }
    public int getMessageType() { return MessageType; }
    public void setMessageType(int messageType) { MessageType = messageType; }
    public String getMessageTitle() { return MessageTitle; }
    public void setMessageTitle(String messageTitle) { MessageTitle = messageTitle; }
    public String getMessageIcon() { return MessageIcon; }
    public void setMessageIcon(String messageIcon) { MessageIcon = messageIcon; }
    public String getMessageContent() { return MessageContent; }
    public void setMessageContent(String messageContent) { MessageContent = messageContent; }
    public String getUserId() { return UserId; }
    public void setUserId(String userId) { UserId = userId; }
    public String getDeviceId() { return DeviceId; }
    public void setDeviceId(String deviceId) { DeviceId = deviceId; }
    public String getPlatform() { return Platform; }
    public void setPlatform(String platform) { Platform = platform; }
    public int getActionType() { return ActionType; }
    public void setActionType(int actionType) { ActionType = actionType; }
    public String getCode() { return Code; }
    public void setCode(String code) { Code = code; }
    public String getActionParameter() { return ActionParameter; }
    public void setActionParameter(String actionParameter) { ActionParameter = actionParameter; }
    /**
     * The accessor is named getIsRead rather than isIsRead; it returns the field unchanged.
     */
    public boolean getIsRead() { return IsRead; }
    public void setIsRead(boolean isRead) { IsRead = isRead; }
    public String getExtraData() { return ExtraData; }
    public void setExtraData(String extraData) { ExtraData = extraData; }
    public String getCreateTime() { return CreateTime; }
    public void setCreateTime(String createTime) { CreateTime = createTime; }
    public int getNewMessageCount() { return NewMessageCount; }
    public void setNewMessageCount(int newMessageCount) { NewMessageCount = newMessageCount; }
}
