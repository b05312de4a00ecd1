/*
 * Builds a relative invoice-selection path for the expense scene that carries a merchant id and a
 * URL-encoded redirect target.
 */
package ltd.deepblue.eip.feature.invoice;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AlipayInvoiceUrl {

    /**
     * 构造选择发票的链接
     * @param redirectUrl   发票提交后的跳转页面
     * @param merchantId    商家id
     */
    public static String buildInvoiceSelectUrl(String redirectUrl, String merchantId) throws UnsupportedEncodingException {
        // Encoding first keeps any ? or & inside the redirect URL from being read as parameters of
        // the outer query.
        String encodedUrl = URLEncoder.encode(redirectUrl, "utf-8");

        String invoiceSelectUrl = "/www/invoiceSelect.htm?scene=INVOICE_EXPENSE&einvMerchantId=" + merchantId + "&serverRedirectUrl=" + encodedUrl;
        String alipayUrl = "https://render.alipay.com/p/s/i?appId=20000920&startMultApp=YES&url=" + encodedUrl;
        return invoiceSelectUrl;
    }
}
