package ltd.deepblue.eip.push.fsm;

/** An event waiting in the machine's queue, with its status (-1 matches any transition). */
public class EventInfo<EventType> {
    private final EventType messageId;
    private final int status;

    public EventInfo(EventType messageId, int status) {
        this.messageId = messageId;
        this.status = status;
    }

    public EventType getMessageId() {
        return messageId;
    }

    public int getStatus() {
        return status;
    }
}
