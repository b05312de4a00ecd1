/*
 * Pairs a card id with an encrypt code for one selected invoice; SelectedInvoiceCollection sends a
 * list of these as InvoiceInfos.
 */
package ltd.deepblue.eip.http.model.wechat;

import java.io.Serializable;

public class InvoiceVerifyInfo implements Serializable {
    public String CardId;
    public String EncryptCode;

    public String getCardId() { return CardId; }
    public void setCardId(String cardId) { CardId = cardId; }
    public String getEncryptCode() { return EncryptCode; }
    public void setEncryptCode(String encryptCode) { EncryptCode = encryptCode; }
}
