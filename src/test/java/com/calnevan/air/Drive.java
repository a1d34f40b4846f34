package com.calnevan.air;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import airserver.AirServer;
import anywheresoftware.b4a.BA;

/** Drives the app under Robolectric as Android would: starts screens and services, runs the main looper, answers dialogs. */
final class Drive {
    private static final Class<?>[] MODULES = {main.class, searchresults.class, searchresultsorigi.class, passengers.class,
            summary.class, notifyservice.class, notifyservice2.class, login.class, reservation.class,
            termsandconditions.class, conditions.class, about.class, mybookings.class, createuser.class,
            forgotpassword.class, confrbuki.class, paybill.class, confirmbooking.class, mytripsx.class, starter.class,
            showtoast.class};
    private static final Map<Activity, ActivityController<?>> SCREENS = new HashMap<>();

    private Drive() {
    }

    /** A new process: the modules' process state is dropped (Robolectric keeps static fields between tests). */
    static void newProcess() throws Exception {
        AirServer.start(8765);
        for (Class<?> module : MODULES) {
            for (Field f : module.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers()))
                    continue;
                f.setAccessible(true);
                switch (f.getName()) {
                    case "processBA": case "mostCurrent": case "previousOne": f.set(null, null); break;
                    case "isFirst": f.set(null, true); break;
                    case "afterFirstLayout": case "processGlobalsRun": f.set(null, false); break;
                    default:
                }
            }
        }
        Field delayed = BA.class.getDeclaredField("delayedCalls");
        delayed.setAccessible(true);
        ((ArrayList<?>) delayed.get(null)).clear();
        SCREENS.clear();
        ShadowLog.clear();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper's due work, then lets its clock move on by ms. */
    static void run(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main looper until the condition holds; a server request answers on a background thread meanwhile. */
    static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            run(10);
        }
        if (!condition.getAsBoolean())
            throw new AssertionError("timed out");
    }

    static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(app(), screen));
    }

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        SCREENS.put(controller.get(), controller);
        run(100);
        return controller.get();
    }

    /** Android pauses a screen when another comes in front of it. */
    static void pause(Activity screen) {
        SCREENS.get(screen).pause();
        run(10);
    }

    /** The paused screen shows again. */
    static void resume(Activity screen) {
        SCREENS.get(screen).resume();
        run(10);
    }

    /** Opens the screen that the app asked Android to start last, as Android would. */
    static Activity startNext() throws Exception {
        Intent intent = nextScreen();
        if (intent == null)
            throw new AssertionError("no screen was started");
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** The class name of the screen that the app asked Android to start last, or null. */
    static String started() {
        Intent intent = nextScreen();
        return intent == null ? null : intent.getComponent().getShortClassName().replace(".", "");
    }

    // The next started intent that names a screen of the app (a permission request names none).
    private static Intent nextScreen() {
        Intent intent;
        do {
            intent = shadowOf(app()).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    static View view(Activity activity, String id) {
        return activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
    }

    static String text(Activity activity, String id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    static void type(Activity activity, String id, String text) {
        ((TextView) view(activity, id)).setText(text);
    }

    static void click(View view) {
        view.performClick();
        run(10);
    }

    static void click(Activity activity, String id) {
        click(view(activity, id));
    }

    /** The message of the dialog shown last, or null when none shows. */
    static String message() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (!(dialog instanceof AlertDialog) || !dialog.isShowing())
            return null;
        CharSequence message = shadowOf((AlertDialog) dialog).getMessage();
        return message == null ? null : message.toString();
    }

    /** Whether a progress dialog shows. */
    static boolean loading() {
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing());
    }

    /** Queues a press of the given button of the dialog that shows when the queue runs (for modal dialogs). */
    static void willPress(int which) {
        new android.os.Handler(Looper.getMainLooper()).post(() -> ((AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(which).performClick());
    }

    /** The errors that subs raised (the runtime logs them and goes on). */
    static String errors() {
        StringBuilder sb = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("B4A"))
            if (item.type >= android.util.Log.ERROR)
                sb.append(item.msg).append(": ").append(item.throwable).append('\n');
        return sb.toString();
    }

    /** Each visible view's id and text, one a line. */
    static String screen(View view) {
        StringBuilder sb = new StringBuilder();
        describe(view, sb);
        return sb.toString();
    }

    private static void describe(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view.getId() != View.NO_ID && view.getId() > 0x7f000000) {
            sb.append(view.getResources().getResourceEntryName(view.getId()));
            if (view instanceof TextView)
                sb.append(": ").append(((TextView) view).getText());
            sb.append('\n');
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                describe(((ViewGroup) view).getChildAt(i), sb);
    }
}
