// Stand-in for the phone-number sign-in SDK's CustomInterface (com.mobile.auth.gatewayauth, not served).
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface CustomInterface {
    void onClick(Context context);
}
