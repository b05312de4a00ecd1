/*
 * A stack of NavigationView pages shown in a ViewFlipper, with slide animations on push and pop.
 * subViews holds the stack of page and title pairs, while the flipper's children can hold more,
 * because a popped page stays a child until the next push, pop or remove runs removeStaleViews.
 * Each page can veto being pushed or popped through canPush and canPop, has its controller set
 * while it is on the stack, and gets onRemoved and a null controller when it leaves. Detaching the
 * controller pops every page that allows it.
 */
package ltd.deepblue.eip.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

import java.util.ArrayList;

import ltd.deepblue.wallet.R;

public class NavigationController extends ViewFlipper {

    /**
     * Bottom page first; the last entry is the page on show.
     */
    private ArrayList<SubViewEntry> subViews = new ArrayList<SubViewEntry>();

    public class SubViewEntry {
        public String title;
        public NavigationView view;
    }

    public NavigationController(Context context) {
        super(context);
        setBackgroundResource(R.color.Eipwhite);
        configure();
    }

    public NavigationController(Context context, AttributeSet attrs) {
        super(context, attrs);
        configure();
    }

    private void configure() {
        setPersistentDrawingCache(PERSISTENT_ANIMATION_CACHE);

        setFlipInterval(0);
    }

    public void pushSubView(NavigationView subView, String title) {
        if (!subView.canPush(this))
            return;

        // Old popped children are dropped first so that each child's index matches its stack
        // index, which setDisplayedChild below relies on.
        removeStaleViews();

        SubViewEntry entry = new SubViewEntry();
        entry.title = title;
        entry.view = subView;
        subViews.add(entry);
        addView(subView);

        showTop();

        // No push animations are set for the first page; from the second page on, the new page
        // slides in from the right.
        if (subViews.size() > 1) {
            setInAnimation(getContext(), R.anim.push_right_in);
            setOutAnimation(getContext(), R.anim.push_left_out);
        }
        setDisplayedChild(subViews.size() - 1);

        subView.setController(this);
        if (!subView.shown)
            subView.shown = true;
    }

    public void showTop() {
        if (subViews.size() == 0)
            return;

        SubViewEntry entry = subViews.get(subViews.size() - 1);
        // Only the top page gets its title set; pages below keep whatever title they had.
        entry.view.setTitle(entry.title);
    }

    //removes child views that are no longer tracked in the stack
    private void removeStaleViews() {
        // Walks backwards so removing a child does not shift the indices still to visit.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);

            boolean found = false;

            for (SubViewEntry entry : subViews) {
                if (entry.view == child) {
                    found = true;
                    break;
                }
            }

            if (!found) {
                removeView(child);
            }
        }
    }

    public void popSubView() {
        removeStaleViews();

        if (subViews.size() == 0)
            return;
        SubViewEntry entry = subViews.get(subViews.size() - 1);

        if (!entry.view.canPop(this))
            return;

        // The entry leaves the stack but its view stays a child of the flipper until
        // removeStaleViews next runs.
        subViews.remove(subViews.size() - 1);

        setInAnimation(getContext(), R.anim.push_left_in);
        setOutAnimation(getContext(), R.anim.push_right_out);
        // After the removal this index points at the page that is now on top.
        setDisplayedChild(subViews.size() - 1);

        entry.view.onRemoved(this);
        entry.view.setController(null);
    }

    public void removeSubView(NavigationView subView) {
        removeStaleViews();

        // A top page in a stack of more than one goes through popSubView, which animates back to
        // the page below; any other page is taken out of the list below without changing the
        // displayed child.
        if (subViews.size() > 1 && subViews.get(subViews.size() - 1).view == subView) {
            popSubView();
        }

        for (SubViewEntry entry : subViews) {
            if (entry.view == subView) {
                if (!subView.canPop(this))
                    return;

                // The loop breaks right after removing from the list, so the iterator is not used
                // again.
                subViews.remove(entry);

                subView.onRemoved(this);
                subView.setController(null);
                break;
            }
        }
    }

    public void clearSubViews() {
        // Stops when a pop leaves the size unchanged, that is when the top page's canPop refuses,
        // so pages under it stay on the stack and the loop still ends.
        while (subViews.size() > 0) {
            int size = subViews.size();
            popSubView();
            if (subViews.size() == size)
                break;
        }
    }

    public ArrayList<SubViewEntry> getSubViews() {
        // Returns the live stack list itself, not a copy.
        return subViews;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Done before super so every view that allows the pop is told it was removed and loses its controller.
        clearSubViews();

        super.onDetachedFromWindow();
    }

}
