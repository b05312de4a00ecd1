/*
 * Carries a list of InvoiceVerifyInfo in a public field that its getter also returns; it is null
 * until assigned.
 */
package ltd.deepblue.eip.event.message;

import java.util.List;

import ltd.deepblue.eip.http.model.wechat.InvoiceVerifyInfo;

public class VerifyInfoHolder {
    public List<InvoiceVerifyInfo> verifyInfos;
    public List<InvoiceVerifyInfo> getVerifyInfos() {
        return verifyInfos;
    }

}
