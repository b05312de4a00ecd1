package ltd.deepblue.eip.vender;

/** The IM channel says the user signed in on another device. */
public class SignedInElsewhereEvent {
}
