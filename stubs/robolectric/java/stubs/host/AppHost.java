package stubs.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.valbetro.ezViewX.R;

import com.valbetro.common.MvConstants;
import com.valbetro.module.MainActivity;
import com.valbetro.mvm.activity.A000_Base.MvWebBridge;
import com.valbetro.mvm.activity.A010_HubActivity;
import com.valbetro.mvm.activity.A020_UpdateActivity;
import com.valbetro.mvm.activity.A100_LoginActivity;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.net.CookieManager;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import kr.neolab.samplecode.PenStandIn;
import stubs.robolectric.ConfServerStub;
import stubs.robolectric.ShadowRtpManager;
import stubs.server.WebServerStub;

/**
 * Stands in for the Android host (Robolectric plays the device): starts the app from its
 * launcher activity as the home screen would, starts each activity that the app asks for, hands
 * results back to the activity that waits for one, answers the permission prompt as a user who
 * allows it, and lets the main thread run while the app's background requests come back.
 * Also starts the stand-in web server (and points the app's translation service at it), and saves
 * a PNG of a screen under target/screens/.
 */
public class AppHost {
    /** One running activity and, when it was started for a result, who waits for it. */
    private static class Running {
        final ActivityController<? extends Activity> controller;
        final Running caller;
        final Intent intent;
        final int requestCode;

        Running(ActivityController<? extends Activity> controller, Running caller, Intent intent, int requestCode) {
            this.controller = controller;
            this.caller = caller;
            this.intent = intent;
            this.requestCode = requestCode;
        }
    }

    /** How long a step waits for the screen it needs: a busy machine can be slow at the start or a request. */
    private static final long SCREEN_TIMEOUT = 60000;

    public final WebServerStub server;
    private final List<Running> running = new ArrayList<>();
    private final List<ShadowActivity.PermissionsRequest> answered = new ArrayList<>();
    private int screenCount;
    /** Any activity of the app: the started-activities queue read through it is the host's one queue. */
    private Activity lastStarted;
    private int steps;
    private Bitmap frame;
    private final HttpClient browser = HttpClient.newBuilder()
            .cookieHandler(new CookieManager()).followRedirects(HttpClient.Redirect.ALWAYS).build();
    /** An intent for a result that no activity of the app answers, and who asked. */
    private Intent asked;
    private Activity askedBy;
    /** When set, each activity's first screen is saved as it starts. */
    public boolean saveScreens;
    /** What the app handed to apps outside it for no result (the store, a browser), in order. */
    public final List<Intent> outside = new ArrayList<>();
    /** Set when the app ended its process (System.exit, as ExitApp does). */
    public boolean exited;

    /** What the app's System.exit throws while the host runs: the app's process ends, not the test's JVM. */
    public static class AppExited extends SecurityException {
        AppExited() {
            super("the app called System.exit");
        }
    }

    /** Turns the app's System.exit into AppExited (the host ends the app's activities itself). */
    @SuppressWarnings("removal")
    private static final SecurityManager EXIT_GUARD = new SecurityManager() {
        @Override
        public void checkExit(int status) {
            throw new AppExited();
        }

        @Override
        public void checkPermission(java.security.Permission perm) {
        }

        @Override
        public void checkPermission(java.security.Permission perm, Object context) {
        }
    };

    private OutsideApp outsideApp;

    /** An app of the device outside this one (camera, file picker...), as the user works it. */
    public interface OutsideApp {
        /** The result data for an intent it takes, or null when the user backs out. */
        Intent answer(Intent request) throws Exception;
    }

    /** The app that answers what the app asks for a result outside itself (camera, pickers). */
    public void setOutsideApp(OutsideApp app) {
        outsideApp = app;
    }

    /** The app's singletons: the app process ends with the host, and the next one starts without them (Robolectric keeps one JVM). */
    private static final String[][] SINGLETONS = {
            {"com.valbetro.common.util.MvManagerSingleton", "mInstance"},
            {"com.valbetro.common.MvApplication", "mInstance"},
            {"com.valbetro.common.MvConstants", "mInstance"},
            {"com.valbetro.mvm.activity.A000_Base.WebParam.WebParamManager", "instance"},
            {"com.valbetro.mvm.setting.LogFileManager", "instance"},
            {"com.valbetro.mvm.setting.Setting", "instance"},
            {"com.valbetro.mvm.theme.ThemeManager", "instance"},
            {"com.valbetro.mvm.manager.MvProtocolVersionManager", "instance"},
            {"com.valbetro.android.common.util.RemoteBlockUtil", "instance"},
            {"kr.neolab.samplecode.MultiPenClientCtrl", "instance"},
            {"kr.neolab.samplecode.PenClientCtrl", "instance"},
    };
    /** The app's static maps, empty in a new app process. */
    private static final String[][] STATIC_MAPS = {
            {"com.valbetro.mvm.activity.A300_ConfRoom.pen.NoteManager", "strokes_offline_map"},
            {"com.valbetro.mvm.activity.A300_ConfRoom.pen.NoteManager", "map_noteid_neopen_pageid"},
            {"com.valbetro.mvm.activity.A300_ConfRoom.pen.NoteManager", "map_neopen_pageid_noteid"},
            {"com.valbetro.mvm.manager.NeoPenManager", "AnswerTouchRect"},
    };

    public AppHost() throws Exception {
        ConfServerStub.reset();
        ShadowRtpManager.reset();
        PenStandIn.removeAll();
        server = WebServerStub.start();
        OfflineHttps.install(server.baseUrl());
        // the app's setting of the chat's translation service: its stand-in in the web server
        MvConstants.URL_GOOGLE_TRANSLATE_V2 = server.baseUrl() + "language/translate/v2";
        System.setSecurityManager(EXIT_GUARD);
    }

    @SuppressWarnings("removal")
    public void stop() throws Exception {
        System.setSecurityManager(null);
        server.stop();
        endProcess();
    }

    private static void endProcess() throws Exception {
        for (String[] s : SINGLETONS) {
            ReflectionHelpers.setStaticField(Class.forName(s[0]), s[1], null);
        }
        for (String[] s : STATIC_MAPS) {
            ((Map<?, ?>) ReflectionHelpers.getStaticField(Class.forName(s[0]), s[1])).clear();
        }
        ReflectionHelpers.setStaticField(MvConstants.class, "CONFROOM_ACT_STARTED", false);
    }

    /**
     * The app's process ends (its activities go without a word, as when the system kills it) and
     * the user starts the app again from the launcher: a new process, a new Application. What the
     * app stored (preferences, files) and the stand-in servers stay.
     */
    public Activity relaunch() throws Exception {
        running.clear();
        exited = false;
        endProcess();
        RuntimeEnvironment.getApplication().onCreate();
        return launch();
    }

    /** Starts the app as the launcher does: ACTION_MAIN, CATEGORY_LAUNCHER on MainActivity. */
    public Activity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        return launch(intent);
    }

    /** Starts the app from a link the user taps (ACTION_VIEW with the link as data), as the system does. */
    public Activity open(String link) {
        return launch(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(link)));
    }

    /** Starts the app's launcher activity with an intent the system hands over. */
    public Activity launch(Intent intent) {
        intent.setClassName("zone.cloudboda", MainActivity.class.getName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        start(MainActivity.class, intent, null, -1);
        waitUntil("the end of the start", SCREEN_TIMEOUT, this::started);
        return settle();
    }

    /**
     * The start is over: its own screens (launcher activity, hub, update check) are gone and the
     * app waits for the user (a dialog, the login form, or the screen the start leads to).
     */
    private boolean started() {
        Activity top = top();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (exited || top == null || dialog != null && dialog.isShowing())
            return true;
        if (top instanceof MainActivity || top instanceof A010_HubActivity || top instanceof A020_UpdateActivity)
            return false;
        return !(top instanceof A100_LoginActivity)
                || top.findViewById(R.id.login_input_window).getVisibility() == View.VISIBLE;
    }

    /** The activity on top, or null when the app has none left. */
    public Activity top() {
        return running.isEmpty() ? null : running.get(running.size() - 1).controller.get();
    }

    /**
     * Lets the app run (main looper and its background requests) until no new activity is
     * asked for during a short quiet time, 1.5 s on the host's clock and on the device's
     * (a busy machine runs fewer steps in the same time); returns the activity on top.
     */
    public Activity settle() {
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 30000;
        int quietSteps = 0;
        while (System.currentTimeMillis() < end && (System.currentTimeMillis() - quietSince < 1500 || quietSteps < 75)) {
            quietSteps++;
            if (step()) {
                quietSince = System.currentTimeMillis();
                quietSteps = 0;
            }
        }
        return top();
    }

    /** Runs the app until an activity of this class is resumed on top (or fails after a generous timeout); returns it. */
    public <T extends Activity> T waitFor(Class<T> screen) {
        waitUntil(screen.getSimpleName() + " on top", SCREEN_TIMEOUT,
                () -> screen.isInstance(top()) && top().isResumed() && !top().isFinishing());
        return screen.cast(top());
    }

    /** Runs the app until the condition holds (or fails after the timeout). */
    public void waitUntil(String what, long timeoutMs, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + " (top: " + top() + ")");
            }
            step();
        }
    }

    /** One turn of the host: run the main looper, then start, finish and answer what is due. */
    private boolean step() {
        // the device's clock goes on as the host's does: animations and delayed posts run
        boolean changed = false;
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        } catch (AppExited e) {
            exited = changed = true;
        }
        if (lastStarted != null) {
            ShadowActivity.IntentForResult next;
            while ((next = shadowOf(lastStarted).getNextStartedActivityForResult()) != null) {
                changed |= startFromIntent(next.intent, next.requestCode);
            }
        }
        Activity top = top();
        if (top != null && ++steps % 5 == 0) {
            // the display draws frames: view animations advance and end
            View root = top.getWindow().getDecorView();
            if (root.getWidth() > 0 && root.getHeight() > 0) {
                if (frame == null || frame.getWidth() != root.getWidth() || frame.getHeight() != root.getHeight()) {
                    frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                }
                drawFrame(root, new Canvas(frame));
            }
        }
        if (top != null) {
            ShadowActivity.PermissionsRequest request = shadowOf(top).getLastRequestedPermission();
            if (request != null && !answered.contains(request)) {
                answered.add(request);
                int[] granted = new int[request.requestedPermissions.length];
                Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                shadowOf(top.getApplication()).grantPermissions(request.requestedPermissions);
                top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
                changed = true;
            }
        }
        for (int i = running.size() - 1; i >= 0; i--) {
            Running r = running.get(i);
            if (r.controller.get().isFinishing()) {
                finish(r);
                changed = true;
            }
        }
        if (!changed) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return changed;
    }

    private boolean startFromIntent(Intent intent, int requestCode) {
        if (intent.getComponent() == null && outsideApp != null && requestCode >= 0 && top() != null
                && !PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            Intent data;
            try {
                data = outsideApp.answer(intent);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            System.out.println("HOST: outside app answers " + intent + (data == null ? ": cancelled" : ": " + data));
            shadowOf(top()).receiveResult(intent, data == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
            return true;
        }
        if (intent.getComponent() == null) {
            System.out.println("HOST: no app here for " + intent);
            if (requestCode >= 0) {
                asked = intent;
                askedBy = top();
            } else {
                outside.add(intent);
            }
            return false;
        }
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException | ClassCastException e) {
            System.out.println("HOST: not an activity of the app: " + intent);
            return false;
        }
        Running caller = running.isEmpty() ? null : running.get(running.size() - 1);
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (Running r : new ArrayList<>(running)) {
                if (!r.controller.get().isFinishing()) {
                    r.controller.get().finish();
                }
            }
        }
        start(cls, intent, requestCode >= 0 ? caller : null, requestCode);
        return true;
    }

    private void start(Class<? extends Activity> cls, Intent intent, Running caller, int requestCode) {
        Activity previous = top();
        if (previous != null && !previous.isFinishing()) {
            ActivityController<? extends Activity> pc = running.get(running.size() - 1).controller;
            pc.pause();
        }
        System.out.println("HOST: start " + cls.getSimpleName());
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        running.add(new Running(c, caller, intent, requestCode));
        lastStarted = c.get();
        c.setup();
        if (saveScreens) {
            try {
                screenshot(cls.getSimpleName());
            } catch (Exception e) {
                System.out.println("HOST: no screenshot of " + cls.getSimpleName() + ": " + e);
            }
        }
        if (previous != null && !previous.isFinishing()) {
            running.get(running.size() - 2).controller.stop();
        }
    }

    private void finish(Running r) {
        boolean wasTop = top() == r.controller.get();
        running.remove(r);
        r.controller.pause().stop().destroy();
        System.out.println("HOST: finished " + r.controller.get().getClass().getSimpleName());
        Running back = running.isEmpty() ? null : running.get(running.size() - 1);
        // an ended process hands no results back (its activities go as the process ends)
        if (!exited && r.caller != null && running.contains(r.caller)) {
            ShadowActivity child = shadowOf(r.controller.get());
            shadowOf(r.caller.controller.get()).receiveResult(r.intent, child.getResultCode(), child.getResultIntent());
        }
        if (wasTop && back != null && !back.controller.get().isFinishing()) {
            back.controller.restart().resume();
        }
    }

    /** As a user in the system settings: turns Bluetooth on and pairs the device with this address. */
    public void pairBluetooth(String address, String name) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        Set<BluetoothDevice> bonded = new HashSet<>(adapter.getBondedDevices());
        bonded.add(device);
        shadowOf(adapter).setBondedDevices(bonded);
    }

    /** The last intent for a result that no activity of the app answers (a system picker, the camera), or null. */
    public Intent asked() {
        return asked;
    }

    /** As a user in that system picker: picks the file; the activity that asked gets it as its result. */
    public Activity pick(File file) {
        Intent data = new Intent().setData(Uri.fromFile(file));
        Intent request = asked;
        Activity caller = askedBy;
        asked = null;
        askedBy = null;
        System.out.println("USER: picks " + file);
        shadowOf(caller).receiveResult(request, Activity.RESULT_OK, data);
        return settle();
    }

    /** As a user: taps a view; a tap that ends the app (System.exit) leaves the host to end its activities. */
    public void click(View view) {
        try {
            view.performClick();
        } catch (AppExited e) {
            exited = true;
        }
    }

    /** As a user at the login screen: types the stand-in server's address in the server setting dialog, saves. */
    public void setServer() {
        Activity login = waitFor(A100_LoginActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            login.findViewById(R.id.login_server_setting_btn).performClick();
            dialog = ShadowDialog.getLatestDialog();
        }
        EditText input = dialog.findViewById(R.id.dialog_server_setting_input_edit);
        input.setText(server.serverSettingValue());
        System.out.println("USER: server setting " + input.getText());
        dialog.findViewById(R.id.dialog_server_setting_save_btn).performClick();
        View form = login.findViewById(R.id.login_input_window);
        Dialog shown = dialog;
        waitUntil("the login form", SCREEN_TIMEOUT, () -> form.getVisibility() == View.VISIBLE && !shown.isShowing());
        settle();
    }

    /**
     * As a user in the login form: types id and password, taps log in, lets the app answer until
     * it leads to another screen or shows the form again (with the reason it refused).
     */
    public Activity logIn(String id, String password) {
        Activity login = waitFor(A100_LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_input_id)).setText(id);
        ((EditText) login.findViewById(R.id.login_input_pwd)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        View form = login.findViewById(R.id.login_input_window);
        waitUntil("the screen the login leads to", SCREEN_TIMEOUT,
                () -> top() != login || form.getVisibility() == View.VISIBLE);
        return settle();
    }

    /**
     * The page a web view of the app shows, fetched as the web view would load it (its URL and
     * headers, redirects followed, cookies kept). Under Robolectric the web view itself loads nothing.
     */
    public Document page(WebView view) throws Exception {
        ShadowWebView web = shadowOf(view);
        // as a web view does, spaces in the address go out as %20
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(web.getLastLoadedUrl().replace(" ", "%20")));
        if (web.getLastAdditionalHttpHeaders() != null) {
            web.getLastAdditionalHttpHeaders().forEach(request::header);
        }
        HttpResponse<String> response = browser.send(request.build(), HttpResponse.BodyHandlers.ofString());
        return Jsoup.parse(response.body(), response.uri().toString());
    }

    /** What a page's script reaches as window.callbackHandler: the bridge that the app added to the web view. */
    public MvWebBridge bridge(WebView view) {
        return (MvWebBridge) shadowOf(view).getJavascriptInterface("callbackHandler");
    }

    /** Draws a frame at the device's time now, as the display would (animations read that time). */
    private static void drawFrame(View root, Canvas canvas) {
        Object attachInfo = ReflectionHelpers.getField(root, "mAttachInfo");
        if (attachInfo != null) {
            ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis());
        }
        root.draw(canvas);
    }

    /** Saves a PNG of the top activity with its showing dialog, as target/screens/NN_name.png. */
    public File screenshot(String name) throws Exception {
        Activity a = top();
        View root = a.getWindow().getDecorView();
        int w = 720, h = 1280;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        // a first frame starts the view animations, a second one a second later shows where they end
        drawFrame(root, canvas);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        bmp.eraseColor(0);
        drawFrame(root, canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View d = dialog.getWindow().getDecorView();
            d.measure(View.MeasureSpec.makeMeasureSpec(w - 80, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST));
            d.layout(0, 0, d.getMeasuredWidth(), d.getMeasuredHeight());
            canvas.drawARGB(0x80, 0, 0, 0);
            canvas.save();
            canvas.translate(40, (h - d.getMeasuredHeight()) / 2f);
            drawFrame(d, canvas);
            canvas.restore();
        }
        File out = new File("target/screens/" + String.format("%02d", ++screenCount) + "_" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("HOST: screen " + a.getClass().getSimpleName() + " -> " + out);
        return out;
    }
}
