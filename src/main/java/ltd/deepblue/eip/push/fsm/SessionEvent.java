package ltd.deepblue.eip.push.fsm;

/** The events that move the IM session between its states. */
public enum SessionEvent {
    Connect, Connected, Disconnected, Timeout, GoTo, Logout, LoginSuccess, LoginFailed, Send, SendResponse, Reconnecting, Reconnecting2, Dealloc
}
