/*
 * Holds one state of a StateMachine: its id, the transitions that leave it, and an optional
 * delegate told when the machine enters or leaves it. StateMachine.addState later attaches the
 * machine to the state and to each transition already added.
 */
package ltd.deepblue.eip.push.fsm;

import java.util.ArrayList;
import java.util.List;

public class State<StateType, EventType> {
    private StateMachine<StateType, EventType> machine;
    private List<Transition<StateType, EventType>> transitions = new ArrayList<>();
    private StateType id;

    TransitionDelegate<StateType, EventType> delegate;

    public State(StateType state, TransitionDelegate<StateType, EventType> delegate) {
        this.id = state;
        this.delegate = delegate;
    }

    public void AddTransition(Transition<StateType, EventType> t) {
        transitions.add(t);
        // The transition gets whatever machine this state has now. That is null until addState
        // runs, and addState then sets the machine on every stored transition.
        t.setMachine(getMachine());
    }

    public StateType getId() {
        return id;
    }

    public StateMachine<StateType, EventType> getMachine() {
        return machine;
    }

    public List<Transition<StateType, EventType>> getTransitions() {
        return transitions;
    }

    public void setId(StateType id) {
        this.id = id;
    }

    public void setMachine(StateMachine<StateType, EventType> machine) {
        this.machine = machine;
    }

    public State(StateType state) {
        this.id = state;
    }
}
