/*
 * Creates a family with the given NickName string, which is null until set.
 */
package ltd.deepblue.eip.http.requestmodel;

import ltd.deepblue.eip.http.request.base.BaseRequest;

public class CreateFamilyRequest extends BaseRequest {
    public String NickName;

    public String getNickName() { return NickName; }
    public void setNickName(String nickName) { NickName = nickName; }
}
