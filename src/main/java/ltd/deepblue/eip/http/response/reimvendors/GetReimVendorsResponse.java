package ltd.deepblue.eip.http.response.reimvendors;

import ltd.deepblue.eip.http.response.base.ApiResponseBase;

public class GetReimVendorsResponse extends ApiResponseBase {
}
