package ltd.deepblue.eip.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.Views;
import ltd.deepblue.eip.session.SessionCache;
import ltd.deepblue.wallet.R;
import server.ServerSide;

/**
 * A person's first minutes on a phone of 360 by 740 dp, by touch from the start: the main screen's tabs, the sign-in
 * screen with its two forms and its other ways in, the upload dialog, and the tabs again once signed in. On each,
 * every control the code listens to must have a size, lie on the screen (or in a list that scrolls) and be the view a
 * touch at its centre reaches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class PhoneWalkTest {

    private static final String[] TABS = {"首页", "票夹", "报销", "个税", "我的"};

    @After
    public void stopServer() {
        AppRun.stopServer();
    }

    @Test
    public void everyControlOnTheWayInHasASizeLiesOnTheScreenAndTakesATouch() throws Exception {
        UserSteps.framesOnlyAsTimePasses();
        AppRun.startServer();
        ServerSide.register("13800000039", UserSteps.PASSWORD);
        MainActivity main = (MainActivity) new AppRun(null).launch(10);
        View root = main.getWindow().getDecorView();
        for (String tab : TABS) {
            tab(root, tab);
            fits(root, tab);
        }

        tab(root, "票夹");
        Views.tap(root, "立即登录");
        LoginActivity login = ScreenSteps.open(LoginActivity.class, UserSteps.waitForScreen());
        View form = login.getWindow().getDecorView();
        fits(form, "sign-in by code");
        Views.tap(form, "其他登录方式");
        UserSteps.waitFor("the other ways in", () -> login.binding.expandableLayout.isExpanded());
        fits(form, "other ways in");
        Views.tap(form, "账号密码登录");
        fits(form, "sign-in by password");
        login.binding.phoneInput.setText("13800000039");
        login.binding.codeInput.setText(UserSteps.PASSWORD);
        Views.tap(form, "登录");
        assertEquals(MainActivity.class.getName(), UserSteps.waitForScreenName());
        assertTrue(SessionCache.getInstance().hasToken());

        main = ScreenSteps.open(MainActivity.class, new Intent(login, MainActivity.class));
        View signedIn = main.getWindow().getDecorView();
        UserSteps.waitFor("the home rows", () -> !Views.withText(signedIn, "手工录入").isEmpty());
        Views.tap(signedIn, "手工录入");
        UserSteps.waitFor("the upload dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        fits((View) ShadowDialog.getLatestDialog().findViewById(R.id.tvCancel).getParent(), "upload sheet");
        ShadowDialog.getLatestDialog().dismiss();
        for (String tab : TABS) {
            tab(signedIn, tab);
            fits(signedIn, tab + " signed in");
        }
    }

    /** Taps the tab in the bottom bar (a tab's page may show its name too, above it). */
    private static void tab(View root, String name) {
        List<TextView> shown = Views.withText(root, name);
        shown.get(shown.size() - 1).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /** Lays the window out at the phone's size and fails on each control that is 0 px, off the screen or covered. */
    private static void fits(View window, String where) {
        Rect screen = new Rect(0, 0, 720, 1480);
        window.measure(View.MeasureSpec.makeMeasureSpec(screen.width(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.height(), View.MeasureSpec.EXACTLY));
        window.layout(0, 0, screen.width(), screen.height());
        List<String> faults = new ArrayList<>();
        check(window, window, false, screen, faults);
        assertTrue(where + ": " + faults, faults.isEmpty());
    }

    private static void check(View window, View v, boolean scrolls, Rect screen, List<String> faults) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof ExpandableLayout && !((ExpandableLayout) v).isExpanded()) return; // folded away till tapped
        if (v.hasOnClickListeners()) {
            int[] at = at(window, v);
            Rect place = new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
            if (v.getWidth() == 0 || v.getHeight() == 0) {
                faults.add(name(v) + " is 0 px");
            } else if (!scrolls && !screen.contains(place)) {
                faults.add(name(v) + " lies off the screen at " + place);
            } else if (screen.contains(place.centerX(), place.centerY()) && touch(window, window, place.centerX(), place.centerY(), v) != REACHED) {
                faults.add(name(v) + " is covered");
            }
        }
        if (v instanceof ViewGroup) {
            boolean inside = scrolls || v instanceof ScrollView || v instanceof HorizontalScrollView || v instanceof RecyclerView
                    || v instanceof ViewPager;
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) check(window, ((ViewGroup) v).getChildAt(i), inside, screen, faults);
        }
    }

    private static final int REACHED = 1, TAKEN = 2, PASSED = 3;

    /**
     * Where a touch at (x, y) ends, as Android hands it down: each shown child under it, topmost first, is offered the
     * touch; one that listens takes it, one that doesn't passes it on to the child below.
     */
    private static int touch(View window, View v, int x, int y, View target) {
        if (v == target) return REACHED;
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                int[] at = at(window, child);
                if (child.getVisibility() == View.VISIBLE && x >= at[0] && x < at[0] + child.getWidth()
                        && y >= at[1] && y < at[1] + child.getHeight()) {
                    int end = touch(window, child, x, y, target);
                    if (end != PASSED) return end;
                }
            }
        }
        return v.isClickable() ? TAKEN : PASSED;
    }

    /** Where the view lies in the window laid out, from the places its parents gave it. */
    private static int[] at(View window, View v) {
        int[] at = new int[2];
        for (View p = v; p != window; p = (View) p.getParent()) {
            View parent = (View) p.getParent();
            at[0] += p.getLeft() + (int) p.getTranslationX() - parent.getScrollX();
            at[1] += p.getTop() + (int) p.getTranslationY() - parent.getScrollY();
        }
        return at;
    }

    private static String name(View v) {
        String id = v.getClass().getSimpleName();
        try {
            id = v.getResources().getResourceEntryName(v.getId());
        } catch (android.content.res.Resources.NotFoundException e) {
            // a view without an id of the app's
        }
        return v instanceof TextView ? id + " \"" + ((TextView) v).getText() + "\"" : id;
    }
}
