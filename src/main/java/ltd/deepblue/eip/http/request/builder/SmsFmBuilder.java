/*
 * Fluent builder for SmsFm that sets only the account and the flag type, so CaptchaCode on the
 * built request stays null.
 */
package ltd.deepblue.eip.http.request.builder;

import ltd.deepblue.eip.http.request.SmsFm;

public class SmsFmBuilder {
    private final SmsFm request = new SmsFm();

    public SmsFmBuilder Account(String value) {
        request.Account = value;
        return this;
    }

    public SmsFmBuilder FlagType(int value) {
        request.FlagType = value;
        return this;
    }

    public SmsFm build() {
        return request;
    }
}
