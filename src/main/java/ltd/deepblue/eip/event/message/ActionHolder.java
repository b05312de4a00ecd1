/*
 * Pairs an action kind from the nested enum with an int code; the one-argument constructor leaves
 * code at its default of 0.
 */
package ltd.deepblue.eip.event.message;

public class ActionHolder {

    public enum ActionType {
        INVOICE_COUNT, COMPUTER_DISCONNECT, PHONE_DISCONNECT, NOT_INVOICE_CODE, DISMISS_DIALOG
    }

    public int code;

    public ActionType action;

    public ActionHolder(ActionType type) {
        action = type;
    }

    public ActionHolder(int code, ActionType type) {
        this.code = code;
        action = type;
    }
}
