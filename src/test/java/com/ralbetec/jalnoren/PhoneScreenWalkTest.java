package com.ralbetec.jalnoren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The walk from the start on a phone's screen (740 x 360 dp), by touches: the privacy agreement
 * card (同意), the permission explanation (OK), the home page and its parent-centre entry, which
 * opens the parent gate. On each screen reached, every control the user touches (a clickable
 * view, or one that listens to touches) and every text (and web page) must have a size, lie on
 * the screen, and a touch at its middle must reach it: the view that takes a finger's press there
 * is the control itself or one inside it; for a text, no view drawn above it takes the press.
 * The game's own surface (the engine's views) is not laid out by the app and is left out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w740dp-h360dp-land", shadows = {StartApp.DeviceSurfaceView.class, StartApp.DeviceWebView.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PhoneScreenWalkTest {

    private final List<String> screens = new ArrayList<>(), faults = new ArrayList<>();

    @Test
    public void eachScreenFromTheStartHasItsControlsSizedOnScreenAndReachedByTouch() throws Exception {
        new StartApp() {
            @Override
            void reached(String screen, View root, String press) {
                screens.add(screen);
                check(screen + (press != null ? ", where the next touch is " + press : ""), root);
            }
        }.walk("同意", "OK", "id:ivParentCenter");
        assertEquals(Arrays.asList("AgreementConfirmationActivity", "dialog AlertDialog", "Main", "MultiVerifyActivity"), screens);
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    private void check(String screen, View root) {
        DisplayMetrics display = root.getResources().getDisplayMetrics();
        Rect onScreen = new Rect(0, 0, display.widthPixels, display.heightPixels);
        System.out.println("== " + screen);
        for (View view : controls(root, new ArrayList<>())) {
            int[] at = new int[2];
            view.getLocationOnScreen(at);
            Rect place = new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
            String fault = view.getWidth() == 0 || view.getHeight() == 0 ? "is 0 px"
                    : !onScreen.contains(place) ? "lies off the screen"
                    : taker(root, view);
            String line = name(view) + " " + place.toShortString() + (fault != null ? " " + fault : "");
            System.out.println("   " + line);
            if (fault != null) faults.add(screen + ": " + line);
        }
    }

    /** The visible controls and texts, leaving out the engine's surface. */
    private static List<View> controls(View view, List<View> found) {
        if (!view.isShown() || view.getClass().getName().startsWith("org.cocos2dx.")) return found;
        boolean text = view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0;
        if (view.isClickable() || view.isLongClickable() || touchListener(view) != null || text || view instanceof WebView) found.add(view);
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) controls(((ViewGroup) view).getChildAt(i), found);
        return found;
    }

    private static Object touchListener(View view) {
        Object info = ReflectionHelpers.getField(view, "mListenerInfo");
        return info == null ? null : ReflectionHelpers.getField(info, "mOnTouchListener");
    }

    /** Presses a finger at the view's middle (and lifts it off as cancelled): null when the press reaches it, else who takes it. */
    private static String taker(View root, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        boolean taken = root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        View taker = root;
        for (Object target; taker instanceof ViewGroup && (target = ReflectionHelpers.getField(taker, "mFirstTouchTarget")) != null; ) {
            taker = ReflectionHelpers.getField(target, "child");
        }
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_CANCEL, x, y, 0));
        boolean control = view.isClickable() || view.isLongClickable() || touchListener(view) != null;
        if (taken ? inside(taker, view) || !control && (inside(view, taker) || !above(taker, view)) : !control) return null;
        return "is not reached: " + (taken ? name(taker) + " takes the touch" : "no view takes the touch");
    }

    private static boolean inside(View view, View group) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) if (v == group) return true;
        return false;
    }

    /** Whether a is drawn above b (later in the drawing order below their common parent). */
    private static boolean above(View a, View b) {
        for (View x = a; x.getParent() instanceof ViewGroup; x = (View) x.getParent()) {
            ViewGroup parent = (ViewGroup) x.getParent();
            for (View y = b; y.getParent() instanceof ViewGroup; y = (View) y.getParent()) {
                if (y.getParent() == parent) return parent.indexOfChild(x) > parent.indexOfChild(y);
            }
        }
        return false;
    }

    private static String name(View view) {
        return view.getClass().getSimpleName() + StartApp.idName(view) + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "");
    }
}
