package ltd.deepblue.eip.http.response.base;

import java.io.Serializable;

/**
 * The envelope of every answer: ResCode 1000 (or 1054) is success, WarnCode 3005 an OCR warning.
 */
public class ApiResponseBase implements Serializable {
    /** Success unless the server says otherwise, so the answers the database builds pass too. */
    public int ResCode = 1000;
    public String Msg;
    public int WarnCode;
    public String WarnMessage;

    public int getResCode() { return ResCode; }
    public void setResCode(int resCode) { ResCode = resCode; }
    public String getMsg() { return Msg; }
    public void setMsg(String msg) { Msg = msg; }
    public int getWarnCode() { return WarnCode; }
    public void setWarnCode(int warnCode) { WarnCode = warnCode; }
    public String getWarnMessage() { return WarnMessage; }
    public void setWarnMessage(String warnMessage) { WarnMessage = warnMessage; }

    public boolean isSuccess() { return ResCode == 1000 || ResCode == 1054; }
}
