package ltd.deepblue.eip.view.dialog;

/** What DialogBuilder.create() hands back, as seen by the listeners that close it. */
public interface DialogBuilderResult {
    void dismiss();
}
