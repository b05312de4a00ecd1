/*
 * Carries a delete type int and an Ids string, set once through the Builder into private fields
 * that have no accessors, so the built object cannot be read or changed through this class.
 */
package ltd.deepblue.eip.http.request;

import java.io.Serializable;

public class DeleteInvoiceTitleRequest implements Serializable {
    private int DeleteType;
    private String Ids;//发票抬头ID集合

    private DeleteInvoiceTitleRequest(Builder builder) {
        DeleteType = builder.DeleteType;
        Ids = builder.Ids;
    }

    public final static class Builder {
        private int DeleteType;
        private String Ids;

        public Builder() {
        }

        public Builder DeleteType(int val) {
            DeleteType = val;
            return this;
        }

        public Builder Ids(String val) {
            Ids = val;
            return this;
        }

        /**
         * Each call makes a new request from the builder's current values, and unset values stay 0
         * and null.
         */
        public DeleteInvoiceTitleRequest build() {
            return new DeleteInvoiceTitleRequest(this);
        }
    }
}
