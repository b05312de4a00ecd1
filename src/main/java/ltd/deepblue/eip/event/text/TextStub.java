package ltd.deepblue.eip.event.text;

/**
 * Fieldless type with only the implicit constructor.
 */
public class TextStub {
}
