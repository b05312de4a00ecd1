/*
 * Runs a table-driven state machine. States are registered by id with addState, putMessage queues
 * events, and each queued event is handled on the main thread. A matching transition of the
 * current state moves the machine, and both the machine-level delegate and the state-level
 * delegates hear of the exit and the entry. setState forces a move without looking up a
 * transition. startTimer arms a one-shot timer that reports through the delegate's onTimer on the
 * main thread.
 */
package ltd.deepblue.eip.push.fsm;

import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;

import ltd.deepblue.eip.App;
import ltd.deepblue.eip.util.AppUtils;

public class StateMachine<StateType, EventType> {
    private ConcurrentLinkedQueue<EventInfo<EventType>> m_EventQueue = new ConcurrentLinkedQueue<>();
    private Hashtable<StateType, State<StateType, EventType>> mStates = new Hashtable<>();
    private StateType currentState;
    private Object userData;

    private StateMachineDelegate<StateType, EventType> delegate;

    private StateType lastState;


    private boolean hasTimer;
    private Timer timer = new Timer();

    private void dispatchMessage() {
        // Each posted runnable takes at most one event, so each dispatched putMessage call handles
        // one event. poll returns null if the queue was cleared in between.
        EventInfo<EventType> msgInfo = m_EventQueue.poll();
        if (msgInfo != null) {
            handleMessage(msgInfo);
        }
    }

    private void handleMessage(EventInfo<EventType> msgInfo) {
        State<StateType, EventType> current = mStates.get(currentState);
        // The delegate can claim the event by returning true from onEvent. The state's transitions
        // are searched only when there is no delegate or onEvent returns false.
        if (delegate == null || !delegate.onEvent(current.getMachine(), msgInfo.getMessageId())) {
            for (Transition<StateType, EventType> t : current.getTransitions()) {
                // A transition matches when its event equals the queued one and its status equals
                // the event's status or is -1. For example, putMessage(ev) queues status -1, so it
                // matches only transitions whose status is -1.
                if (t.getEvent().equals(msgInfo.getMessageId())
                        && (t.getStatus() == msgInfo.getStatus() || t.getStatus() == -1)) {
                    //handle message
                    StateType nextId = t.getNextState();
                    if (delegate != null) delegate.onExit(this, currentState, t);
                    if (current.delegate != null) {
                        current.delegate.onExitState(currentState, nextId, t);
                    }
                    // The state fields change between the exit and entry callbacks, so onExit sees
                    // the old state and onEnter sees the new one. The break below makes the first
                    // matching transition win.
                    State<StateType, EventType> next = mStates.get(nextId);
                    lastState = currentState;
                    currentState = nextId;
                    if (delegate != null) delegate.onEnter(this, currentState, t);
                    if (next.delegate != null) {
                        next.delegate.onEnterState(currentState, lastState, t);
                    }
                    break;
                }
            }
        }

    }


    public void addState(State<StateType, EventType> state) {
        mStates.put(state.getId(), state);
        state.setMachine(this);
        // Transitions added to the state before registration get their machine here.
        for (Transition<StateType, EventType> t : state.getTransitions()) {
            t.setMachine(this);
        }
    }

    public void clearMessages() {
        m_EventQueue.clear();
    }

    public StateType getCurrentState() {
        return currentState;
    }

    public StateMachineDelegate<StateType, EventType> getDelegate() {
        return delegate;
    }

    public StateType getLastState() {
        return lastState;
    }

    public Object getUserData() {
        return userData;
    }

    public boolean hasTimer() {
        return hasTimer;
    }

    /**
     * Events are queued even when there is no application context, but they are dispatched only
     * when one exists. An undispatched event waits until a later putMessage posts another
     * dispatch.
     */
    public void putMessage(EventType msgId, int status) {
        EventInfo<EventType> msgInfo = new EventInfo<>(msgId, status);


        m_EventQueue.add(msgInfo);
        if (App.getAppContext() != null) {
            AppUtils.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    dispatchMessage();
                }
            });
        }

    }

    public void setCurrentState(StateType currentState) {
        this.currentState = currentState;
    }

    public void setDelegate(StateMachineDelegate<StateType, EventType> delegate) {
        this.delegate = delegate;
    }

    public void setState(StateType nextState, EventType eventType) {
        State<StateType, EventType> current = mStates.get(currentState);
        Transition<StateType, EventType> transition =
                new Transition<StateType, EventType>(eventType, nextState);
        StateType nextId = transition.getNextState();
        // Unlike handleMessage, this updates the state fields before the callbacks, so the exit
        // callbacks receive the old state through lastState.
        lastState = currentState;
        currentState = nextState;
        if (delegate != null) delegate.onExit(this, lastState, transition);
        if (current.delegate != null) {
            current.delegate.onExitState(lastState, nextId, transition);
        }
        State<StateType, EventType> next = mStates.get(nextId);
        if (delegate != null) delegate.onEnter(this, currentState, transition);
        if (next.delegate != null) {
            next.delegate.onEnterState(currentState, lastState, transition);
        }
    }

    public void setUserData(Object userData) {
        this.userData = userData;
    }


    public void startTimer(long delay) {
        // Any pending timer is cancelled first. A cancelled java.util.Timer cannot schedule again,
        // so a fresh Timer is made for each start.
        stopTimer();
        timer = new Timer();
        hasTimer = true;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                AppUtils.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // The timer is cancelled and hasTimer cleared before onTimer runs, so the
                        // delegate can start a new timer from inside the callback.
                        stopTimer();
                        if (getDelegate() != null) getDelegate().onTimer(StateMachine.this);
                    }
                });
            }
        }, delay);

    }

    public void stopTimer() {
        timer.cancel();
        hasTimer = false;
    }

    public void putMessage(EventType msgId) {
        putMessage(msgId, -1);
    }
}
