/*
 * Request holding an old and a new password, which can be filled either through the setters or
 * through the nested Builder.
 */
package ltd.deepblue.eip.http.request;

import ltd.deepblue.eip.http.request.base.BaseRequest;

public class ChangePasswordRequest extends BaseRequest {
    public String OldPassword;
    public String NewPassword;

    public String getOldPassword() { return OldPassword; }
    public void setOldPassword(String oldPassword) { OldPassword = oldPassword; }
    public String getNewPassword() { return NewPassword; }
    public void setNewPassword(String newPassword) { NewPassword = newPassword; }

    /**
     * The builder writes into a single instance created along with it, and build returns that same
     * instance every time, so builder calls made after build change the request that was already
     * handed out.
     */
    public static final class Builder {
        private final ChangePasswordRequest request = new ChangePasswordRequest();

        public Builder OldPassword(String val) { request.OldPassword = val; return this; }
        public Builder NewPassword(String val) { request.NewPassword = val; return this; }
        public ChangePasswordRequest build() { return request; }
    }
}
