/*
 * Write-only model of the IM login frame: the caller sets MessageType and attaches a MessageEntity
 * filled through its five setters. No getters are declared, so nothing in these classes reads the
 * values back.
 */
package ltd.deepblue.eip.push;

/** The IM login frame: {MessageType: 1, Message: {Token, DeviceId, DeviceName, UserId, Platform}}. */
public class LoginRequest {
    /**
     * An int, so it is 0 until setMessageType runs; Message likewise stays null until setMessage
     * is called.
     */
    private int MessageType;
    private MessageEntity Message;

    public void setMessageType(int messageType) {
        MessageType = messageType;
    }

    public void setMessage(MessageEntity message) {
        Message = message;
    }

    public static class MessageEntity {
        private String Token;
        private String DeviceId;
        private String DeviceName;
        private String UserId;
        private String Platform;

        public void setToken(String token) {
            Token = token;
        }

        public void setDeviceId(String deviceId) {
            DeviceId = deviceId;
        }

        public void setDeviceName(String deviceName) {
            DeviceName = deviceName;
        }

        public void setUserId(String userId) {
            UserId = userId;
        }

        public void setPlatform(String platform) {
            Platform = platform;
        }
    }
}
