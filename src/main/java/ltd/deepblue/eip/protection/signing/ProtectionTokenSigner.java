package ltd.deepblue.eip.protection.signing;

import ltd.deepblue.eip.http.response.ApiProtection.GetProtectionTokenResponse;

/** The value of the Protection header for a call guarded by ApiProtection/GetProtectionToken. */
public class ProtectionTokenSigner {

    /** The one-time token the server handed out; it is good for one guarded call. */
    public static String signResponse(GetProtectionTokenResponse response) {
        return response == null ? null : response.Data;
    }
}
