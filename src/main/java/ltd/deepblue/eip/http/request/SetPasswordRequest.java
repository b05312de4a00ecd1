/*
 * Wraps a single new password string, set through the Builder into a private field with no
 * accessor; building without calling NewPassword leaves it null.
 */
package ltd.deepblue.eip.http.request;

public class SetPasswordRequest {
    private String NewPassword;

    private SetPasswordRequest(Builder builder) {
        NewPassword = builder.NewPassword;
    }

    public final static class Builder {
        private String NewPassword;

        public Builder() {
        }

        public Builder NewPassword(String val) {
            NewPassword = val;
            return this;
        }

        public SetPasswordRequest build() {
            return new SetPasswordRequest(this);
        }
    }
}
