package com.ralbetec.jalnoren;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.ralbetec.jalnoren.baseservice.template.BaseGameMainActivity;
import com.ralbetec.jalnoren.engine.EngineMessageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * The README's start command, not a test of its own (surefire's default patterns leave it out):
 * starts the app under Robolectric as the manifest declares it (Application, then the launcher
 * intent), follows every activity that is started, presses the buttons named in -Dpress (their
 * visible text, comma separated, in order) as a user would, sends the game's route calls named in
 * -Dprotocol ("|" separated) once the game has started (PlatformSystem.openProtocol, as the engine
 * does; what the game receives back is printed from the engine stand-in's record), and prints each activity reached with its
 * visible text. The last screen is saved as a PNG (-Dshot, default target/start.png).
 *
 * mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dpress=... -Dprotocol=...
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h450dp-land", shadows = StartApp.DeviceSurfaceView.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private final PrintStream out = System.out;
    private final LinkedList<String> presses = new LinkedList<>();
    private final LinkedList<String> protocols = new LinkedList<>();
    private final List<Activity> started = new ArrayList<>();
    private Activity current;
    private String lastScreen = "";
    private boolean gameShown;
    /** For each activity, the one that started it and the intent, to hand back its result. */
    private final java.util.Map<Activity, Object[]> openers = new java.util.HashMap<>();
    private final java.util.Map<Activity, ActivityController<? extends Activity>> controllers = new java.util.HashMap<>();
    /** A route item so marked goes as the game's engine message "openProtocol" (EngineMessageManager). */
    private static final String MESSAGE_MARK = "msg:";
    /** The press that is the back key. */
    private static final String BACK = "BACK";

    @Test
    public void start() throws Exception {
        presses.addAll(split(System.getProperty("press", ""), ","));
        protocols.addAll(split(System.getProperty("protocol", ""), "\\|"));
        Application app = RuntimeEnvironment.getApplication();
        out.println("== Application: " + app.getClass().getName());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) {
            out.println("no launcher activity in the manifest");
            return;
        }
        launch(launch);
        for (int step = 0; step < 60; step++) {
            settle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                launch(next);
                continue;
            }
            deliverResults();
            show();
            showGameCalls();
            destroyFinished();
            if (started.stream().allMatch(Activity::isDestroyed)) {
                out.println("== no screen left");
                break;
            }
            if (top() instanceof BaseGameMainActivity && !gameStarted()) continue;
            if (!presses.isEmpty() && press(presses.peek())) {
                out.println("-- pressed \"" + presses.poll() + "\"");
                continue;
            }
            if (!protocols.isEmpty() && gameStarted()) {
                String url = protocols.poll();
                boolean message = url.startsWith(MESSAGE_MARK);
                if (message) url = url.substring(MESSAGE_MARK.length());
                out.println("-- game sends " + (message ? "engine message openProtocol " : "openProtocol ") + url);
                out.println("   reply: " + (message ? EngineMessageManager.sendMessage(EngineMessageManager.EVENT_OPEN_PROTOCOL, url) : sendProtocol(url)));
                continue;
            }
            if (presses.isEmpty() && protocols.isEmpty() && step > 10) {
                break;
            }
        }
        if (!presses.isEmpty()) {
            out.println("not found on screen: " + presses);
        }
        screenshot(new File(System.getProperty("shot", "target/start.png")));
    }

    private void launch(Intent intent) throws Exception {
        Class<? extends Activity> cls = activityClass(intent);
        if (cls == null) {
            out.println("== started, not an activity of this app: " + intent);
            return;
        }
        out.println("== Activity: " + cls.getName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        if (current != null && !current.isFinishing()) {
            current.onWindowFocusChanged(false);
        }
        Activity opener = top();
        controller.setup();
        current = controller.get();
        started.add(current);
        controllers.put(current, controller);
        if (opener != null) openers.put(current, new Object[]{opener, intent});
        lastScreen = "";
    }

    @SuppressWarnings("unchecked")
    private Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (info == null || info.activityInfo == null) return null;
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        }
        return (Class<? extends Activity>) Class.forName(component.getClassName());
    }

    /** Runs the main looper's due tasks and lets background threads post theirs, a second at a time. */
    private void settle() throws InterruptedException {
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finished activity's result goes back to the one that started it, as Android does. */
    private void deliverResults() {
        for (Activity act : new ArrayList<>(started)) {
            Object[] opener = openers.get(act);
            if (opener == null || !act.isFinishing()) continue;
            openers.remove(act);
            shadowOf((Activity) opener[0]).receiveResult((Intent) opener[1],
                    shadowOf(act).getResultCode(), shadowOf(act).getResultIntent());
        }
    }

    /** A finished activity is paused, stopped and destroyed, as Android does once it is off screen. */
    private void destroyFinished() {
        for (Activity act : started) {
            if (!act.isFinishing() || act.isDestroyed()) continue;
            out.println("== destroyed: " + act.getClass().getName());
            controllers.get(act).pause().stop().destroy();
            Activity top = top();
            if (top != null) top.onWindowFocusChanged(true);
        }
    }

    private void show() {
        if (!gameShown && gameStarted()) {
            gameShown = true;
            out.println("== game started (EngineManager.onGameStart)");
        }
        StringBuilder sb = new StringBuilder();
        Activity act = top();
        if (act != null) {
            sb.append("   [").append(act.getClass().getSimpleName()).append(act.isFinishing() ? ", finishing" : "").append("]");
            texts(act.getWindow().getDecorView(), sb);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            sb.append("\n   [dialog ").append(dialog.getClass().getSimpleName()).append("]");
            texts(dialog.getWindow().getDecorView(), sb);
        }
        String screen = sb.toString();
        if (!screen.equals(lastScreen)) {
            out.println(screen);
            lastScreen = screen;
        }
    }

    private Activity top() {
        for (int i = started.size() - 1; i >= 0; i--) {
            if (!started.get(i).isFinishing() && !started.get(i).isDestroyed()) return started.get(i);
        }
        return current;
    }

    private static void texts(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            if (t != null && t.toString().trim().length() > 0) sb.append("\n   ").append(t.toString().trim().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i), sb);
        }
    }

    private boolean press(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (BACK.equals(text)) {
            Window.Callback window = dialog != null && dialog.isShowing() ? dialog : top();
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            return true;
        }
        View target = null;
        if (dialog != null && dialog.isShowing()) target = find(dialog.getWindow().getDecorView(), text);
        Activity act = top();
        if (target == null && act != null) target = find(act.getWindow().getDecorView(), text);
        if (target == null) return false;
        View clickable = target;
        while (!clickable.isClickable() && clickable.getParent() instanceof View) clickable = (View) clickable.getParent();
        (clickable.isClickable() ? clickable : target).performClick();
        return true;
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText().toString().trim())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static boolean gameStarted() {
        try {
            java.lang.reflect.Field field = Class.forName("com.ralbetec.jalnoren.baseservice.engine.EngineManager")
                    .getDeclaredField("isGameStart");
            field.setAccessible(true);
            return field.getBoolean(null);
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }

    /** The game's route call, as the engine makes it: PlatformSystem.openProtocol(url). */
    private static String sendProtocol(String url) {
        try {
            Class<?> platform = Class.forName("com.jalnoren.bbmodule.system.jni.PlatformSystem");
            return String.valueOf(platform.getMethod("openProtocol", String.class).invoke(null, url));
        } catch (ReflectiveOperationException e) {
            return "failed: " + (e.getCause() != null ? e.getCause() : e);
        }
    }

    /** What the game received from the Java side so far (the engine stand-in records it). */
    private int gameCallsShown;

    private void showGameCalls() {
        try {
            List<?> calls = (List<?>) Class.forName("com.jalnoren.bbmodule.system.jni.CallNative").getMethod("getCalls").invoke(null);
            for (; gameCallsShown < calls.size(); gameCallsShown++) out.println("   game received: " + calls.get(gameCallsShown));
        } catch (ReflectiveOperationException e) {
            // no engine stand-in in the build
        }
    }

    private void screenshot(File file) throws Exception {
        Activity act = top();
        if (act == null) return;
        View root = act.getWindow().getDecorView();
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        out.println("== screenshot: " + file);
    }

    /** The host's SurfaceView: its holder has a Surface, as a device's has (Robolectric's holder has none). */
    @Implements(SurfaceView.class)
    public static class DeviceSurfaceView extends ShadowSurfaceView {
        private final SurfaceHolder holder = new FakeSurfaceHolder() {
            private final Surface surface = new Surface();

            @Override
            public Surface getSurface() {
                return surface;
            }
        };

        @Implementation
        @Override
        protected SurfaceHolder getHolder() {
            return holder;
        }
    }

    private static List<String> split(String s, String sep) {
        List<String> list = new ArrayList<>();
        for (String part : s.split(sep)) if (!part.trim().isEmpty()) list.add(part.trim());
        return list;
    }
}
