/*
 * A vertical page for NavigationController that starts with a title bar inflated from a default
 * layout, with any content added later placed below it. The controller sets and clears its back
 * reference and calls setTitle when the page is on top; canPush, canPop and onRemoved are hooks
 * that by default allow every move and do nothing. dismiss asks the controller to take this page
 * off its stack.
 */
package ltd.deepblue.eip.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ltd.deepblue.wallet.R;

public class NavigationView extends LinearLayout {

    private LayoutInflater inflater;
    private NavigationController controller;
    /**
     * Only the controller's push reads or sets this, turning it true the first time the page is
     * pushed.
     */
    boolean shown = false;

    public NavigationView(Context context) {
        super(context);
        inflater = LayoutInflater.from(getContext());
        init();
    }

    public NavigationView(Context context, AttributeSet set) {
        super(context, set);
        inflater = LayoutInflater.from(getContext());
        init();
    }

    protected View inflateView(int id) {
        // The parent is passed for layout params but the view is not attached; the caller adds it.
        return inflater.inflate(id, this, false);
    }

    public void dismiss() {
        // A page not on any controller's stack ignores dismiss.
        if (controller == null)
            return;
        controller.removeSubView(this);
    }

    public NavigationController getController() {
        return controller;
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    protected void setController(NavigationController controller) {
        this.controller = controller;
    }

    protected void init() {
        setOrientation(LinearLayout.VERTICAL);

        View titleLayout = inflateView(R.layout.default_title);
        addView(titleLayout);

    }

    public void setTitle(String title) {
        TextView tv = (TextView) findViewById(R.id.title_text);
        // Returns without change when the title layout has no text view.
        if (tv == null)
            return;

        tv.setText(title);
        View  bar= findViewById(R.id.ecm_title_layout);
        if (bar != null) {
            // A null or empty title hides the whole title bar; any other title shows it.
            if (title == null || title.length() == 0)
                bar.setVisibility(View.GONE);
            else
                bar.setVisibility(View.VISIBLE);
        }
    }
    protected void onRemoved(NavigationController controller) {
    }
    protected boolean canPop(NavigationController controller) {
        return true;
    }

    protected boolean canPush(NavigationController controller) {
        return true;
    }


}
