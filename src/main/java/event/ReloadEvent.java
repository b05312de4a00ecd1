package event;

/**
 * Asks a list to load again from the server.
 */
public class ReloadEvent {
}
