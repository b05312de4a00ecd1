package ltd.deepblue.eip.event.message;

/**
 * Fieldless type; only its class identity matters to code that receives it.
 */
public class EmptyHolderC {
}
