package ltd.deepblue.eip.push.fsm;

/** Hears every event (true = handled, no transition), every move, and the machine's timer. */
public interface StateMachineDelegate<StateType, EventType> {
    boolean onEvent(StateMachine<StateType, EventType> machine, EventType event);

    void onEnter(StateMachine<StateType, EventType> machine, StateType state, Transition<StateType, EventType> trigger);

    void onExit(StateMachine<StateType, EventType> machine, StateType state, Transition<StateType, EventType> trigger);

    void onTimer(StateMachine<StateType, EventType> machine);
}
