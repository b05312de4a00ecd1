/*
 * Immutable pair of triggering event and target state, plus a back-reference to the owning
 * StateMachine that stays null until setMachine is called.
 */
package ltd.deepblue.eip.push.fsm;

/** A move to nextState on event; a status of -1 takes the event whatever its status. */
public class Transition<StateType, EventType> {
    private final EventType event;
    private final StateType nextState;
    /**
     * Private with no setter, so getStatus returns -1 for every Transition, the value that matches
     * an event of any status.
     */
    private int status = -1;
    private StateMachine<StateType, EventType> machine;

    public Transition(EventType event, StateType nextState) {
        this.event = event;
        this.nextState = nextState;
    }

    public EventType getEvent() {
        return event;
    }

    public StateType getNextState() {
        return nextState;
    }

    public int getStatus() {
        return status;
    }

    public StateMachine<StateType, EventType> getMachine() {
        return machine;
    }

    public void setMachine(StateMachine<StateType, EventType> machine) {
        this.machine = machine;
    }
}
