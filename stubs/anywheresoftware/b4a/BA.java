// Stand-in for the B4A runtime's BA class: a module's subs found by reflection, event dispatch, WaitFor and conversions.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
    public static Handler handler = new Handler(Looper.getMainLooper());
    public static Context applicationContext;
    public static Locale cul = Locale.US;
    public static String packageName;
    // The activity resumed last (its dialogs show on it).
    public static WeakReference<Activity> currentActivity = new WeakReference<Activity>(null);
    // Subs that CallSubDelayed queued for a module until it runs resumed: {module class name, sub, arguments}.
    private static final ArrayList<Object[]> delayedCalls = new ArrayList<Object[]>();

    public Activity activity;
    public Service service;
    public HashMap<String, Method> htSubs;
    public SharedProcessBA sharedProcessBA;

    private final BA processBA;
    private final String className;
    private final ArrayList<Object[]> waitFors = new ArrayList<Object[]>();
    private Object sender;
    private boolean paused;
    private Exception lastException;

    public static abstract class ResumableSub {
        public int state;

        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
    }

    public BA(Context context, BALayout layout, BA parent, String pkg, String className) {
        applicationContext = context.getApplicationContext();
        packageName = pkg;
        if (context instanceof Activity)
            activity = (Activity) context;
        if (context instanceof Service)
            service = (Service) context;
        processBA = parent;
        this.className = className;
        if (parent == null) {
            htSubs = new HashMap<String, Method>();
            sharedProcessBA = new SharedProcessBA();
        } else {
            htSubs = parent.htSubs;
            sharedProcessBA = parent.sharedProcessBA;
        }
    }

    private BA root() {
        return processBA == null ? this : processBA;
    }

    public void loadHtSubs(Class<?> cls) {
        for (Method m : cls.getMethods()) {
            if (m.getName().startsWith("_") && Modifier.isStatic(m.getModifiers()))
                htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
        }
    }

    // A resumed activity runs the calls queued for it after the current message (its activity_resume).
    public void setActivityPaused(boolean value) {
        root().paused = value;
        if (value)
            return;
        BA a = activityBA();
        if (a != null)
            currentActivity = new WeakReference<Activity>(a.activity);
        handler.post(() -> runDelayedCalls());
    }

    // The module's current activity BA: null before its layout is done, and for a service.
    public BA activityBA() {
        return sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
    }

    public boolean isActivityPaused() {
        return root().paused;
    }

    public static void delayCall(Class<?> module, String sub, Object[] args) {
        delayedCalls.add(new Object[] {module.getName(), sub, args});
    }

    // Runs the calls queued for this module while it is not paused.
    public void runDelayedCalls() {
        for (int i = 0; i < delayedCalls.size() && !root().paused; i++) {
            Object[] c = delayedCalls.get(i);
            if (c[0].equals(className)) {
                delayedCalls.remove(i--);
                raiseEvent2(null, true, (String) c[1], false, (Object[]) c[2]);
            }
        }
    }

    public boolean runHook(String hook, Object target, Object[] args) {
        return false;
    }

    public boolean subExists(String sub) {
        return htSubs.containsKey(sub.toLowerCase(cul));
    }

    public Object raiseEvent(Object sender, String event, Object... args) {
        return raiseEvent2(sender, false, event, false, args);
    }

    // allowDuringPause: an event raised without it is dropped while the module's activity is paused.
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrors, Object... args) {
        BA root = root();
        event = event.toLowerCase(cul);
        for (int i = 0; i < root.waitFors.size(); i++) {
            Object[] w = root.waitFors.get(i);
            if (w[0].equals(event) && w[1] == sender) {
                root.waitFors.remove(i);
                resumeSub((ResumableSub) w[2], (BA) w[3], args);
                return null;
            }
        }
        Method m = htSubs.get(event);
        if (m == null)
            return null;
        if (root.paused && !allowDuringPause) {
            Log.i("B4A", "ignoring event (activity is paused): " + event);
            return null;
        }
        Object previous = root.sender;
        root.sender = sender;
        // The throwErrors argument is ignored in this stub: a failing sub is only logged and gives
        // null, unlike B4A's runtime, which rethrows the error when throwErrors is true.
        try {
            return m.invoke(null, args);
        } catch (InvocationTargetException e) {
            Log.e("B4A", "Error occurred on sub _" + event, e.getCause());
        } catch (Exception e) {
            Log.e("B4A", "Error occurred on sub _" + event, e);
        } finally {
            root.sender = previous;
        }
        return null;
    }

    public void raiseEventFromUI(Object sender, String event, Object... args) {
        handler.post(() -> raiseEvent(sender, event, args));
    }

    public void raiseEventFromDifferentThread(Object sender, Object container, int delay, String event,
            boolean allowDuringPause, Object[] args) {
        handler.post(() -> raiseEvent2(sender, allowDuringPause, event, false, args));
    }

    /**
     * The body is empty in this stub, so activity results are dropped, unlike B4A's BA, which
     * passes each result on to the object that started that request.
     */
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
    }

    public void setLastException(Exception e) {
        lastException = e;
    }

    // Reached by reflection from Common.WaitFor.
    private void waitFor(String event, ResumableSub rs, Object sender) {
        root().waitFors.add(new Object[] {event.toLowerCase(cul), sender, rs, this});
    }

    // Reached by reflection from Common.Sender.
    private Object sender() {
        return root().sender;
    }

    private static void resumeSub(ResumableSub rs, BA ba, Object[] args) {
        try {
            rs.resume(ba, args);
        } catch (Exception e) {
            Log.e("B4A", "Error occurred on sub " + rs.getClass().getSimpleName(), e);
        }
    }

    public static void LogInfo(String text) {
        Log.i("B4A", text);
    }

    public static String __b(byte[] data, int key) {
        return "";
    }

    /**
     * This stub always answers false, unlike B4A's runtime, which reports true while the app runs
     * under its debug shell.
     */
    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public static String ObjectToString(Object o) {
        return String.valueOf(o);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        if (o instanceof CharSequence)
            return (CharSequence) o;
        return String.valueOf(o);
    }

    public static String NumberToString(double value) {
        if (value == (long) value)
            return Long.toString((long) value);
        return Double.toString(value);
    }

    public static double ObjectToNumber(Object o) {
        if (o instanceof Number)
            return ((Number) o).doubleValue();
        return Double.parseDouble(String.valueOf(o));
    }

    public static int switchObjectToInt(Object value, Object... options) {
        for (int i = 0; i < options.length; i++) {
            if (options[i].equals(value))
                return i;
        }
        return -1;
    }
}
