/*
 * Read-only model of a frame received from the IM server. Getters expose the frame type, whether
 * it answers a request, the result code and the nested message, whose device id, ReimburseCount
 * and EnterpriseItem may each be absent. No setters or constructors are declared, so unfilled
 * fields stay at Java defaults: 0, false or null.
 */
package ltd.deepblue.eip.push;

import ltd.deepblue.eip.http.model.enterprise.EnterpriseItem;

/** A frame from the IM server: {MessageType, IsResponse, Result, Message{...}}. */
public class MessageResponse {
    private int MessageType;
    private boolean IsResponse;
    private int Result;
    private MessageEntity Message;

    public int getMessageType() {
        return MessageType;
    }

    public boolean isIsResponse() {
        return IsResponse;
    }

    public int getResult() {
        return Result;
    }

    public MessageEntity getMessage() {
        return Message;
    }

    public static class MessageEntity {
        private String DeviceId;
        private ReimburseCount ReimburseCount;
        private EnterpriseItem Enterprise;

        public String getDeviceId() {
            return DeviceId;
        }

        public ReimburseCount getReimburseCount() {
            return ReimburseCount;
        }

        public EnterpriseItem getEnterprise() {
            return Enterprise;
        }
    }

    public static class ReimburseCount {
        private int MyApprovalCount;

        public int getMyApprovalCount() {
            return MyApprovalCount;
        }
    }
}
