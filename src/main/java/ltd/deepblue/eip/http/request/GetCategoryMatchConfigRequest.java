package ltd.deepblue.eip.http.request;

import ltd.deepblue.eip.http.request.base.BaseRequest;

/** Asks for the rules that tell an invoice's category from its code; the common fields only. */
public class GetCategoryMatchConfigRequest extends BaseRequest {
}
