package ltd.deepblue.eip.push.fsm;

/** The states of the IM session. */
public enum ServerState {
    Init, DeallocConnect, ConnectingLan, Connected, Ready, Sending, Reconnecting, Reconnecting2, Offline, LoginFailed
}
