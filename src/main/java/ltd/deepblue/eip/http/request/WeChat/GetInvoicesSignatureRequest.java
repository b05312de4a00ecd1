/*
 * Request carrying only a WechatAppId field, which has no accessors.
 */
package ltd.deepblue.eip.http.request.WeChat;

import ltd.deepblue.eip.http.request.base.BaseRequest;

public class GetInvoicesSignatureRequest extends BaseRequest {
    public String WechatAppId;
}
