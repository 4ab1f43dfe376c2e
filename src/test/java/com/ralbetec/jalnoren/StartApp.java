package com.ralbetec.jalnoren;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnoren.bbmodule.LocalHttpsServer;
import com.ralbetec.jalnoren.ad.strategy.server.PlacementServer;
import com.ralbetec.jalnoren.baseservice.template.BaseGameMainActivity;
import com.ralbetec.jalnoren.engine.EngineMessageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.stream.Stream;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

/**
 * The README's start command, not a test of its own (surefire's default patterns leave it out):
 * starts the app under Robolectric as the manifest declares it (Application, then the launcher
 * intent), follows every activity that is started (pausing, or stopping, the one below, and
 * destroying each that finishes, which resumes the one below), presses the
 * buttons named in -Dpress (their visible text, comma separated, in order; BACK is the back key,
 * Allow / Don't allow answer the system's permission dialog) as a user would, sends the game's
 * route calls named in -Dprotocol ("|" separated) once the game has started
 * (PlatformSystem.openProtocol, as the engine does, or, marked "msg:", the engine message
 * "openProtocol"; what the game receives back is printed from the engine stand-in's record), and
 * prints each activity reached with its visible text. A press waits until its button is on screen,
 * and meanwhile the next route call is sent. The last screen is saved as a PNG (-Dshot, default
 * target/start.png). -Dserver and -Dpick: see hostPart and systemScreenResult.
 *
 * mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dpress=... -Dprotocol=...
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h450dp-land", shadows = {StartApp.DeviceSurfaceView.class, StartApp.DeviceWebView.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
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
    private static final String TYPE_MARK = "text:";
    /** "id:NAME" presses the view of that id name (an image with no text). */
    private static final String ID_MARK = "id:";

    @Test
    public void start() throws Exception {
        presses.addAll(split(System.getProperty("press", ""), ","));
        protocols.addAll(split(System.getProperty("protocol", ""), "\\|"));
        if (System.getProperty("qualifiers") != null) RuntimeEnvironment.setQualifiers(System.getProperty("qualifiers"));
        startApp();
    }

    /** A test's walk: starts the app and presses the given buttons in order, as -Dpress does; reached sees each screen. */
    void walk(String... steps) throws Exception {
        presses.addAll(Arrays.asList(steps));
        startApp();
    }

    /** Each screen as the user is about to touch it (with the press to come) and the last screen reached (press null). */
    void reached(String screen, View root, String press) {
    }

    private void startApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        out.println("== Application: " + app.getClass().getName());
        hostPart(app);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) {
            out.println("no launcher activity in the manifest");
            return;
        }
        guardExit();
        try {
            run(app, launch);
        } finally {
            System.setSecurityManager(null);
        }
    }

    private void run(Application app, Intent launch) throws Exception {
        launch(launch);
        for (int step = 0; step < 60; step++) {
            try {
                settle();
            } catch (AppExit e) {
                // the process ends: below
            }
            if (exitStatus != null) {
                out.println("== the app ends its process: System.exit(" + exitStatus + ")");
                break;
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                launch(next);
                continue;
            }
            if (deliverResults()) continue; // the screen below takes the result and draws its next frame first
            show();
            showGameCalls();
            for (; local != null && serverShown < local.requests.size(); serverShown++) out.println("   server got: " + local.requests.get(serverShown));
            destroyFinished();
            if (started.stream().allMatch(Activity::isDestroyed)) {
                out.println("== no screen left");
                break;
            }
            if (top() instanceof BaseGameMainActivity && !gameStarted()) continue;
            if (!presses.isEmpty() && press(presses.peek())) {
                out.println("-- pressed \"" + presses.poll() + "\"");
                Thread.sleep(500); // a finger's next tap comes a moment later
                continue;
            }
            if (!protocols.isEmpty() && gameStarted()) {
                String url = protocols.poll().replace("$server", server);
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
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) reached("dialog " + dialog.getClass().getSimpleName(), dialog.getWindow().getDecorView(), null);
        else if (top() != null) reached(top().getClass().getSimpleName(), top().getWindow().getDecorView(), null);
        screenshot(new File(System.getProperty("shot", "target/start.png")));
    }

    private void launch(Intent intent) throws Exception {
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) return; // the system's permission dialog, answered by a press
        Class<? extends Activity> cls = activityClass(intent);
        if (cls == null) {
            out.println("== started, not an activity of this app: " + intent);
            systemScreenResult(intent);
            return;
        }
        out.println("== Activity: " + cls.getName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        if (current != null && !current.isFinishing()) {
            current.onWindowFocusChanged(false);
        }
        Activity opener = top();
        if (opener != null && !opener.isFinishing() && paused.add(opener)) controllers.get(opener).pause();
        controller.setup();
        if (opener != null && !opener.isFinishing() && !translucent(controller.get())) {
            controllers.get(opener).stop();
            stopped.add(opener);
        }
        current = controller.get();
        // a screen marked noHistory ends once a screen that is not see-through covers it, as Android ends it
        for (Activity act : started) {
            if (!translucent(current) && !act.isFinishing() && (RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(act.getComponentName(), 0).flags & ActivityInfo.FLAG_NO_HISTORY) != 0) act.finish();
        }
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

    /** A finished activity's result goes back to the one that started it, as Android does; true when one went back. */
    private boolean deliverResults() {
        boolean delivered = false;
        for (Activity act : new ArrayList<>(started)) {
            Object[] opener = openers.get(act);
            if (opener == null || !act.isFinishing()) continue;
            openers.remove(act);
            shadowOf((Activity) opener[0]).receiveResult((Intent) opener[1],
                    shadowOf(act).getResultCode(), shadowOf(act).getResultIntent());
            delivered = true;
        }
        return delivered;
    }

    /** A finished activity is paused, stopped and destroyed, as Android does once it is off screen. */
    private void destroyFinished() {
        for (Activity act : started) {
            if (!act.isFinishing() || act.isDestroyed()) continue;
            out.println("== destroyed: " + act.getClass().getName());
            ActivityController<? extends Activity> controller = controllers.get(act);
            boolean wasStopped = stopped.remove(act);
            if (!paused.remove(act)) controller.pause();
            if (!wasStopped) controller.stop();
            controller.destroy();
            Activity top = top();
            if (top == null || top.isDestroyed()) continue;
            if (stopped.remove(top)) controllers.get(top).restart();
            if (paused.remove(top)) controllers.get(top).resume();
            top.onWindowFocusChanged(true);
        }
    }

    /** The screens paused (and those stopped) under the one on top; they resume when it finishes, as on a device. */
    private final java.util.Set<Activity> paused = new java.util.HashSet<>(), stopped = new java.util.HashSet<>();

    /** Whether the screen's theme lets the one below show through (then that one is only paused). */
    private static boolean translucent(Activity act) {
        TypedArray a = act.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent});
        try {
            return a.getBoolean(0, false);
        } finally {
            a.recycle();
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
            if (VIEWS) tree(act.getWindow().getDecorView(), sb, "   ");
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            sb.append("\n   [dialog ").append(dialog.getClass().getSimpleName()).append("]");
            texts(dialog.getWindow().getDecorView(), sb);
            if (VIEWS) tree(dialog.getWindow().getDecorView(), sb, "   ");
        }
        if (permissionAsker() != null) {
            sb.append("\n   [system dialog: permission ").append(Arrays.toString(shadowOf(permissionAsker()).getLastRequestedPermission().requestedPermissions))
                    .append("]\n   ").append(ALLOW).append("\n   ").append(DENY);
        }
        if (ShadowToast.shownToastCount() > toastsShown) {
            toastsShown = ShadowToast.shownToastCount();
            sb.append("\n   [toast] ").append(ShadowToast.getTextOfLatestToast());
        }
        String screen = sb.toString();
        if (!screen.equals(lastScreen)) {
            out.println(screen);
            lastScreen = screen;
        }
    }

    private int toastsShown;

    /** -Dviews: each screen's views with their place and size in px (x,y wxh), as laid out. */
    private static final boolean VIEWS = Boolean.getBoolean("views");

    private static void tree(View view, StringBuilder sb, String indent) {
        if (view.getVisibility() == View.GONE) return;
        int[] at = new int[2];
        view.getLocationInWindow(at);
        sb.append("\n").append(indent).append(view.getClass().getSimpleName()).append(idName(view)).append(' ').append(at[0]).append(',').append(at[1])
                .append(' ').append(view.getWidth()).append('x').append(view.getHeight()).append(view.getVisibility() == View.INVISIBLE ? " invisible" : "")
                .append(view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "");
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) tree(((ViewGroup) view).getChildAt(i), sb, indent + "  ");
    }

    /** "#name" of the view's id ("#number" for an id made at run time), "" without one. */
    static String idName(View view) {
        if (view.getId() <= 0) return "";
        try {
            return "#" + view.getResources().getResourceEntryName(view.getId());
        } catch (android.content.res.Resources.NotFoundException e) {
            return "#" + view.getId();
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
        Activity asker = permissionAsker();
        if (asker != null && (ALLOW.equals(text) || DENY.equals(text))) {
            answerPermissions(asker, ALLOW.equals(text));
            return true;
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (BACK.equals(text)) {
            Window.Callback window = dialog != null && dialog.isShowing() ? dialog : top();
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            return true;
        }
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
        View target = root != null ? find(root, text) : null;
        Activity act = top();
        if (target == null && act != null) target = find(root = act.getWindow().getDecorView(), text);
        if (target == null) return false;
        boolean inDialog = dialog != null && dialog.isShowing() && root == dialog.getWindow().getDecorView();
        if (!text.startsWith(TYPE_MARK)) reached(inDialog ? "dialog " + dialog.getClass().getSimpleName() : act.getClass().getSimpleName(), root, text);
        if (text.startsWith(TYPE_MARK)) {
            // "text:WORDS" types WORDS into the first text field
            ((EditText) target).setText(text.substring(TYPE_MARK.length()));
            return true;
        }
        // a finger's tap at the middle of the text; where no view takes it, a click on its clickable parent
        int[] at = new int[2];
        target.getLocationInWindow(at);
        float x = at[0] + target.getWidth() / 2f, y = at[1] + target.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        if (target.getWidth() > 0 && root.dispatchTouchEvent(down) && root.dispatchTouchEvent(up)) return true;
        View clickable = target;
        while (!clickable.isClickable() && clickable.getParent() instanceof View) clickable = (View) clickable.getParent();
        (clickable.isClickable() ? clickable : target).performClick();
        return true;
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof EditText && text.startsWith(TYPE_MARK)) return view;
        if (text.startsWith(ID_MARK) && view.getId() == view.getResources().getIdentifier(text.substring(ID_MARK.length()), "id", view.getContext().getPackageName())) return view;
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
    private int gameCallsShown, serverShown;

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

    /** The answers of the system's permission dialog. */
    private static final String ALLOW = "Allow", DENY = "Don't allow";
    private final java.util.Set<Object> answeredPermissions = new java.util.HashSet<>();
    private String server = "";
    private LocalHttpsServer local;

    /**
     * The host's part, as a user's device does it: free disk space (the real disk's), the media
     * player knowing the sound files it is given (their real length), and, with -Dserver=DIR, a
     * local HTTPS server that the device trusts, answering each path with DIR's file of that path
     * (a.json answers /a too): the ad placement server (meta-data JALNOREN_AD_SERVER) points at it,
     * and "$server" in a route call stands for its address.
     */
    private void hostPart(Application app) throws Exception {
        File disk = new File(System.getProperty("java.io.tmpdir"));
        int block = ShadowStatFs.BLOCK_SIZE;
        ShadowStatFs.registerStats("/", (int) (disk.getTotalSpace() / block), (int) (disk.getFreeSpace() / block), (int) (disk.getUsableSpace() / block));
        ShadowMediaPlayer.setMediaInfoProvider(StartApp::mediaInfo);
        // -Dsim_country=DE: the device's SIM card is of that country
        shadowOf((android.telephony.TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
                .setSimCountryIso(System.getProperty("sim_country", ""));
        String dir = System.getProperty("server");
        if (dir == null) return;
        local = new LocalHttpsServer();
        server = local.url("");
        try (Stream<Path> files = Files.walk(Paths.get(dir))) {
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                String path = "/" + Paths.get(dir).relativize(file).toString().replace(File.separatorChar, '/');
                byte[] body = Files.readAllBytes(file);
                // "$server" in a served .json file stands for the server's address
                if (path.endsWith(".json")) body = new String(body, StandardCharsets.UTF_8).replace("$server", server).getBytes(StandardCharsets.UTF_8);
                local.put(path.replaceAll("\\.json$", ""), body);
            }
        }
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("local", local.trustManager().getAcceptedIssuers()[0]);
        File trustFile = File.createTempFile("start-trust", ".p12");
        try (OutputStream os = new FileOutputStream(trustFile)) {
            trust.store(os, "start".toCharArray());
        }
        System.setProperty("javax.net.ssl.trustStore", trustFile.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", "start");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData
                .putString(PlacementServer.META_SERVER, server);
        out.println("== local server " + server + " serving " + dir);
    }

    /** A sound file (path or resource/content URI) as the player knows it: its length in ms; null when it is no audio file. */
    private static ShadowMediaPlayer.MediaInfo mediaInfo(DataSource source) {
        String name = ReflectionHelpers.getField(source, "dataSource");
        try (InputStream in = new BufferedInputStream(name.startsWith("/") ? new FileInputStream(name)
                : RuntimeEnvironment.getApplication().getContentResolver().openInputStream(Uri.parse(name)));
             AudioInputStream audio = AudioSystem.getAudioInputStream(in)) {
            return new ShadowMediaPlayer.MediaInfo((int) (audio.getFrameLength() * 1000 / audio.getFormat().getFrameRate()), 0);
        } catch (Exception e) {
            return null;
        }
    }

    /** The screen whose permission request waits for the system dialog's answer (none when all were granted before). */
    private Activity permissionAsker() {
        for (Activity act : started) {
            ShadowActivity.PermissionsRequest request = shadowOf(act).getLastRequestedPermission();
            if (act.isDestroyed() || request == null || answeredPermissions.contains(request)) continue;
            for (String permission : request.requestedPermissions) {
                if (act.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) return act;
            }
            answerPermissions(act, true);
        }
        return null;
    }

    private void answerPermissions(Activity act, boolean allow) {
        ShadowActivity.PermissionsRequest request = shadowOf(act).getLastRequestedPermission();
        answeredPermissions.add(request);
        if (allow) shadowOf(act.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) results[i] = act.checkSelfPermission(request.requestedPermissions[i]);
        act.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /**
     * A system screen (image picker, crop, camera) started for a result answers as the user's pick:
     * the file named by -Dpick (written to the screen's EXTRA_OUTPUT when it has one); without -Dpick
     * the user backs out.
     */
    private void systemScreenResult(Intent intent) throws IOException {
        ShadowActivity.IntentForResult forResult;
        do {
            forResult = shadowOf(top()).getNextStartedActivityForResult();
        } while (forResult != null && !forResult.intent.filterEquals(intent));
        if (forResult == null || forResult.requestCode < 0) return;
        String pick = System.getProperty("pick");
        Intent data = null;
        if (pick != null) {
            Uri output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            if (output != null) {
                try (OutputStream os = "file".equals(output.getScheme()) ? new FileOutputStream(output.getPath())
                        : top().getContentResolver().openOutputStream(output)) {
                    Files.copy(new File(pick).toPath(), os);
                }
            }
            data = new Intent().setData(output != null ? output : Uri.fromFile(new File(pick)));
        }
        shadowOf(top()).receiveResult(intent, data != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
        out.println("   system screen answers " + (data != null ? data.getData() : "canceled"));
    }

    private volatile Integer exitStatus;

    /** The app's System.exit, which ends its process on a device, ends the run here (not the test JVM). */
    private static final class AppExit extends Error {
    }

    @SuppressWarnings("removal")
    private void guardExit() {
        try {
            System.setSecurityManager(new SecurityManager() {
                @Override
                public void checkPermission(Permission perm) {
                }

                @Override
                public void checkExit(int status) {
                    exitStatus = status;
                    throw new AppExit();
                }
            });
        } catch (UnsupportedOperationException e) {
            // Java 18 and later without -Djava.security.manager=allow: the app's exit ends the JVM
        }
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

    /** The host's WebView takes the frame its parent lays out, as a device's does (Robolectric's provider keeps it 0 x 0). */
    @Implements(WebView.class)
    public static class DeviceWebView extends ShadowWebView {
        @RealObject
        private WebView web;

        @Implementation
        protected boolean setFrame(int left, int top, int right, int bottom) {
            return reflector(ViewFrame.class, web).setFrame(left, top, right, bottom);
        }
    }

    @ForType(View.class)
    interface ViewFrame {
        @Direct
        boolean setFrame(int left, int top, int right, int bottom);
    }

    private static List<String> split(String s, String sep) {
        List<String> list = new ArrayList<>();
        for (String part : s.split(sep)) if (!part.trim().isEmpty()) list.add(part.trim());
        return list;
    }
}
