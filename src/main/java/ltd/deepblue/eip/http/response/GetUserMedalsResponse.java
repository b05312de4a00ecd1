package ltd.deepblue.eip.http.response;

import java.util.List;
import ltd.deepblue.eip.http.response.base.ApiResponseBase;

public class GetUserMedalsResponse extends ApiResponseBase {
    public List<Object> Data;

    public List<Object> getData() { return Data; }
    public void setData(List<Object> data) { Data = data; }
}
