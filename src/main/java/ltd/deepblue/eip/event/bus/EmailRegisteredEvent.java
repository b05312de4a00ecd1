package ltd.deepblue.eip.event.bus;

/** An email account was registered and bound. */
public class EmailRegisteredEvent {
}
