/*
 * Carries an enterprise id, an enterprise user id, an enterprise name and a list of bill strings,
 * which the Builder gathers and build copies into private fields.
 */
package ltd.deepblue.eip.http.request;

import java.util.List;

public class SubmitSheetRequest {
    private String EnterpriseId;
    private String EnterpriseUserId;
    private String EnterpriseName;
    private List<String> Bills;

    private SubmitSheetRequest(Builder builder) {
        EnterpriseId = builder.EnterpriseId;
        EnterpriseUserId = builder.EnterpriseUserId;
        EnterpriseName = builder.EnterpriseName;
        // Only the list reference is copied, so later changes to the caller's list show up in the
        // built request.
        Bills = builder.Bills;
    }

    public final static class Builder {
        private String EnterpriseId;
        private String EnterpriseUserId;
        private String EnterpriseName;
        private List<String> Bills;

        public Builder() {
        }

        public Builder Bills(List<String> val) {
            Bills = val;
            return this;
        }

        public Builder EnterpriseId(String val) {
            EnterpriseId = val;
            return this;
        }

        public Builder EnterpriseName(String val) {
            EnterpriseName = val;
            return this;
        }

        public Builder EnterpriseUserId(String val) {
            EnterpriseUserId = val;
            return this;
        }

        /**
         * A null Bills stays null; no empty list is put in its place.
         */
        public SubmitSheetRequest build() {
            return new SubmitSheetRequest(this);
        }
    }
}
