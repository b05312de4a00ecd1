package ltd.deepblue.eip.ui.activity;

/**
 * The one-click receive screen is not part of this build; the receive-invoice settings share its
 * cache entry of the "oneclick" configuration tree, kept under its name.
 */
public final class AutomaticTicketCollectionActivity {
    public static final String CACHE_KEY = "AutomaticTicketCollection_oneclick";

    private AutomaticTicketCollectionActivity() {}
}
