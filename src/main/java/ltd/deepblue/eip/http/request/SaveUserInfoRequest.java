/*
 * Holds the fields of a user profile update, together with an int OperationType and six named int
 * codes in UserOperationType. The Builder collects the values and build copies them into a new
 * request. Eight fields are private with no accessors, while LastDays and NoviceBoot are public
 * and can be changed after building. Fields the caller never sets stay null, 0 or false.
 */
package ltd.deepblue.eip.http.request;

import java.io.Serializable;

public class SaveUserInfoRequest implements Serializable {
    private String Account;
    private String CardBarcode;
    private String NickName;
    private int OperationType;
    private String PictureIcon;
    private String QQRelation;
    private String ValidCode;
    private String SafeEmail;
    /**
     * Unlike the other fields these two are public, so code holding a built request can rewrite
     * LastDays and NoviceBoot directly.
     */
    public String LastDays;
    public boolean NoviceBoot;

    private SaveUserInfoRequest(Builder builder) {
        Account = builder.Account;
        CardBarcode = builder.CardBarcode;
        NickName = builder.NickName;
        OperationType = builder.OperationType;
        PictureIcon = builder.PictureIcon;
        QQRelation = builder.QQRelation;
        ValidCode = builder.ValidCode;
        SafeEmail = builder.SafeEmail;
        LastDays = builder.LastDays;
        NoviceBoot = builder.NoviceBoot;
    }


    /**
     * Six int codes, 1 to 6, each named after a request field; nothing here checks OperationType
     * against them, and its default of 0 matches none.
     */
    public static class UserOperationType{
        public static final int PictureIcon = 1;
        public static final int NickName = 2;
        public static final int MobiePhone = 3;
        public static final int SafeEmail = 4;
        public static final int LastDays = 5;
        public static final int NoviceBoot = 6;
    }

    public final static class Builder {
        private String Account;
        private String CardBarcode;
        private String LastDays;
        private String NickName;
        private int OperationType;
        private String PictureIcon;
        private String QQRelation;
        private String ValidCode;
        private String SafeEmail;
        private boolean NoviceBoot;

        public Builder() {
        }

        public Builder Account(String val) {
            Account = val;
            return this;
        }

        public Builder CardBarcode(String val) {
            CardBarcode = val;
            return this;
        }

        public Builder LastDays(String val) {
            LastDays = val;
            return this;
        }

        public Builder NickName(String val) {
            NickName = val;
            return this;
        }

        public Builder NoviceBoot(boolean val) {
            NoviceBoot = val;
            return this;
        }

        /**
         * Any int is kept as given, including 0 and values outside 1 to 6.
         */
        public Builder OperationType(int val) {
            OperationType = val;
            return this;
        }

        public Builder PictureIcon(String val) {
            PictureIcon = val;
            return this;
        }

        public Builder QQRelation(String val) {
            QQRelation = val;
            return this;
        }

        public Builder SafeEmail(String val) {
            SafeEmail = val;
            return this;
        }

        public Builder ValidCode(String val) {
            ValidCode = val;
            return this;
        }

        /**
         * Copies all ten builder values into a new request; the builder keeps them, so it can
         * build again.
         */
        public SaveUserInfoRequest build() {
            return new SaveUserInfoRequest(this);
        }
    }


}
