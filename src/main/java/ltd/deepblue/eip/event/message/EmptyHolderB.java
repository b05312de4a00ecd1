package ltd.deepblue.eip.event.message;

/**
 * Carries no data, so every instance is equivalent in content.
 */
public class EmptyHolderB {
}
