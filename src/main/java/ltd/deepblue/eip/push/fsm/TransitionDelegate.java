package ltd.deepblue.eip.push.fsm;

/** What a state does when the machine enters or leaves it. */
public interface TransitionDelegate<StateType, EventType> {
    void onEnterState(StateType state, StateType fromState, Transition<StateType, EventType> trigger);

    void onExitState(StateType state, StateType nextState, Transition<StateType, EventType> trigger);
}
