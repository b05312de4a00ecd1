package ltd.deepblue.eip.vender;

/**
 * No state; constructing one always yields an empty object.
 */
public class FlagStubA {
}
