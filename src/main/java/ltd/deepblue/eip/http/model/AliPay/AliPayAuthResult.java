package ltd.deepblue.eip.http.model.AliPay;

import java.io.Serializable;

public class AliPayAuthResult implements Serializable {
    public String ResultStatus;
    public String ResultCode;
    public String AuthCode;
    public String Result;
    public String Memo;

    public String getResultStatus() { return ResultStatus; }
    public void setResultStatus(String resultStatus) { ResultStatus = resultStatus; }
    public String getResultCode() { return ResultCode; }
    public void setResultCode(String resultCode) { ResultCode = resultCode; }
    public String getAuthCode() { return AuthCode; }
    public void setAuthCode(String authCode) { AuthCode = authCode; }
    public String getResult() { return Result; }
    public void setResult(String result) { Result = result; }
    public String getMemo() { return Memo; }
    public void setMemo(String memo) { Memo = memo; }
}
