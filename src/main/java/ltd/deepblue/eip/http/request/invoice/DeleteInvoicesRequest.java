/*
 * Same shape as the invoice title delete request but not Serializable: a delete type int and an
 * Ids string, fixed at build time with no accessors.
 */
package ltd.deepblue.eip.http.request.invoice;

public class DeleteInvoicesRequest {
    private int DeleteType;
    private String Ids;

    private DeleteInvoicesRequest(Builder builder) {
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
         * An unset DeleteType is 0 and an unset Ids is null.
         */
        public DeleteInvoicesRequest build() {
            return new DeleteInvoicesRequest(this);
        }
    }


}
