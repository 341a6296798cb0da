/*
 * Stand-in for the TV's screen and remote: starts the app's launcher activity under Robolectric,
 * prints what the screen shows as text, and turns each line of standard input into a remote key
 * (up, down, left, right, enter, back, menu, search, guide, pageup, pagedown, 0..9; hold: a long press of OK), typed text ("text <s>"),
 * a PNG of the window ("shot <file.png>"), time passing ("wait <seconds>", three seconds without a number) or the end ("quit"),
 * printing the screen again after each. As the device, it
 * reports the update stand-in's certificate as the installed app's and the disk's free space, lets the user allow installs in
 * the unknown-sources setting, confirms the package installer's question, and prints the updater's log.
 */
package tv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowStatFs;

import device.ApkSigners;
import device.ConfirmingInstaller;
import device.PlainApkReads;
import backend.BackendServer;
import provider.ProviderServer;
import update.UpdateServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi", shadows = {PlainApkReads.class, ApkSigners.class, ConfirmingInstaller.class})
public class TvRemote {
    private static final Map<String, Integer> KEYS = Map.ofEntries(
            Map.entry("up", KeyEvent.KEYCODE_DPAD_UP), Map.entry("down", KeyEvent.KEYCODE_DPAD_DOWN),
            Map.entry("left", KeyEvent.KEYCODE_DPAD_LEFT), Map.entry("right", KeyEvent.KEYCODE_DPAD_RIGHT),
            Map.entry("enter", KeyEvent.KEYCODE_DPAD_CENTER), Map.entry("back", KeyEvent.KEYCODE_BACK),
            Map.entry("menu", KeyEvent.KEYCODE_MENU), Map.entry("search", KeyEvent.KEYCODE_SEARCH), Map.entry("guide", KeyEvent.KEYCODE_GUIDE),
            Map.entry("pageup", KeyEvent.KEYCODE_CHANNEL_UP), Map.entry("pagedown", KeyEvent.KEYCODE_CHANNEL_DOWN));

    private static int logsShown;

    public static void main(String[] args) throws java.io.IOException, InterruptedException {
        ProviderServer provider = ProviderServer.start(0);
        System.out.println("IPTV provider stand-in at " + provider.baseUrl() + " user " + provider.user() + " password " + provider.password());
        UpdateServer updates = UpdateServer.start(0);
        System.setProperty("tivi.update.server", updates.baseUrl());
        System.setProperty("update.certificate", updates.certificateFile().toString());
        System.out.println("update server stand-in at " + updates.baseUrl() + " offering version " + UpdateServer.VERSION_CODE);
        BackendServer backend = BackendServer.start(0);
        System.setProperty("tivi.backend.url", backend.baseUrl());
        System.out.println("Remote-management backend stand-in at " + backend.baseUrl() + ", its calls (curl -X POST ...):\n" + BackendServer.CALLS);
        boolean ok = JUnitCore.runClasses(TvRemote.class).wasSuccessful();
        // Robolectric leaves threads running.
        System.exit(ok ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The installed app is signed with the update stand-in's key, as the device reports it.
        PackageInfo installed = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        Signature certificate = new Signature(Files.readAllBytes(Path.of(System.getProperty("update.certificate"))));
        installed.signingInfo = new SigningInfo(2, List.of(certificate), List.of(), List.of());
        // And its storage's free space, as the disk has it.
        int free = (int) Math.min(context.getCacheDir().getUsableSpace() / ShadowStatFs.BLOCK_SIZE, Integer.MAX_VALUE);
        ShadowStatFs.registerStats(context.getCacheDir(), free, free, free);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, launch).setup();
        controller.windowFocusChanged(true);
        printScreen();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = input.readLine()) != null; ) {
            line = line.trim();
            if (line.equals("quit")) {
                break;
            } else if (line.startsWith("text ")) {
                KeyEvent[] events = KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(line.substring(5).toCharArray());
                for (KeyEvent event : events) {
                    send(event);
                }
            } else if (line.equals("wait")) {
                // Three seconds for the app's work on other threads (an update check, a refresh).
                for (int i = 0; i < 150; i++) {
                    shadowOf(Looper.getMainLooper()).idle();
                    Thread.sleep(20);
                    device();
                }
            } else if (line.startsWith("shot ")) {
                View top = topWindow();
                Bitmap bitmap = Bitmap.createBitmap(top.getWidth(), top.getHeight(), Bitmap.Config.ARGB_8888);
                top.draw(new Canvas(bitmap));
                try (OutputStream out = new FileOutputStream(line.substring(5).trim())) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("saved " + line.substring(5).trim());
            } else if (line.length() == 1 && Character.isDigit(line.charAt(0))) {
                press(KeyEvent.KEYCODE_0 + (line.charAt(0) - '0'));
            } else if (line.startsWith("wait ")) {
                // The TV's clock moves on by that many seconds, and what was due in them runs.
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis((long) (Double.parseDouble(line.substring(5).trim()) * 1000)));
            } else if (line.equals("hold")) {
                hold(KeyEvent.KEYCODE_DPAD_CENTER);
            } else if (KEYS.containsKey(line)) {
                press(KEYS.get(line));
            } else if (!line.isEmpty()) {
                System.out.println("unknown input: " + line);
                continue;
            }
            printScreen();
            if (controller.get().isFinishing()) {
                System.out.println("(the app closed)");
                break;
            }
        }
    }

    private static void press(int keyCode) {
        long now = SystemClock.uptimeMillis();
        send(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0));
        send(new KeyEvent(now, now, KeyEvent.ACTION_UP, keyCode, 0));
    }

    /** Down, held past the long-press time, then up. */
    private static void hold(int keyCode) {
        long down = SystemClock.uptimeMillis();
        send(new KeyEvent(down, down, KeyEvent.ACTION_DOWN, keyCode, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        long up = SystemClock.uptimeMillis();
        send(new KeyEvent(down, up, KeyEvent.ACTION_UP, keyCode, 0));
    }

    /** Through the window's root, so that focus moves as on a device. */
    private static void send(KeyEvent event) {
        topWindow().getViewRootImpl().dispatchInputEvent(event);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private static List<View> windows() throws ReflectiveOperationException {
        Field views = WindowManagerGlobal.class.getDeclaredField("mViews");
        views.setAccessible(true);
        return (List<View>) views.get(WindowManagerGlobal.getInstance());
    }

    private static View topWindow() {
        try {
            List<View> all = windows();
            return all.get(all.size() - 1);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void printScreen() throws ReflectiveOperationException, InterruptedException {
        // Work the key started on other threads (the database, the network) comes back to the main thread.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            device();
        }
        StringBuilder out = new StringBuilder("----- screen -----\n");
        for (View window : windows()) {
            if (window.getVisibility() == View.VISIBLE) {
                describe(window, out);
            }
        }
        System.out.print(out);
        System.out.flush();
    }

    /** What the system does beside the app: settings, the package installer; and the updater's log. */
    private static void device() {
        Context context = RuntimeEnvironment.getApplication();
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if ("android.settings.MANAGE_UNKNOWN_APP_SOURCES".equals(started.getAction())) {
                System.out.println("(system settings: \"Install unknown apps\" - the user allows it for " + started.getData().getSchemeSpecificPart() + ", then goes back)");
                shadowOf(context.getPackageManager()).setCanRequestPackageInstalls(true);
            } else if (ConfirmingInstaller.CONFIRM.equals(started.getAction())) {
                System.out.println("(system installer: \"Do you want to install this update?\" - the user confirms)");
                ConfirmingInstaller.answer(started.getIntExtra(PackageInstaller.EXTRA_SESSION_ID, -1), true);
            }
        }
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("TiviUpdate");
        for (; logsShown < logs.size(); logsShown++) {
            System.out.println("log: " + logs.get(logsShown).msg);
        }
    }

    /** Visible text, one line each; "> " marks the focused view, "[ ]" a focusable one. */
    private static void describe(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String mark = view.isFocused() ? "> " : view.isFocusable() ? "[ ] " : "";
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
        if (text != null && text.length() > 0) {
            out.append(mark).append(text).append('\n');
        } else if (view.isFocused()) {
            out.append("> (").append(view.getClass().getSimpleName()).append(")\n");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), out);
            }
        }
    }
}
