// Stand-in for the B4A Core library's Common keywords: dialogs, toasts, logging, starting modules, Sleep/WaitFor, scaling.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    /**
     * Starts at 1 here and stays there unless set, so DipToCurrent returns lengths unscaled; in
     * B4A it is the display's density scale.
     */
    public static float Density = 1;
    public static final Colors Colors = new Colors();
    public static final anywheresoftware.b4a.objects.streams.File File = new anywheresoftware.b4a.objects.streams.File();
    public static final Regex Regex = new Regex();
    public static final KeyCodes KeyCodes = new KeyCodes();
    public static final DialogResponse DialogResponse = new DialogResponse();

    private static ProgressDialog progressDialog;

    public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
        // Shows the dialog and returns at once, unlike B4A's Msgbox, which is modal and waits
        // until the dialog is closed.
        new AlertDialog.Builder(ba.activity).setTitle(title).setMessage(message).setPositiveButton("OK", null).show();
    }

    public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative,
            Bitmap icon, BA ba) throws Exception {
        AlertDialog.Builder b = new AlertDialog.Builder(ba.activity).setTitle(title).setMessage(message);
        if (icon != null)
            b.setIcon(new android.graphics.drawable.BitmapDrawable(ba.activity.getResources(), icon));
        return (Integer) internal(Msgbox.class, null, "showModal", b, positive, cancel, negative);
    }

    public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
        ProgressDialogHide();
        progressDialog = new ProgressDialog(ba.activity);
        progressDialog.setMessage(text);
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    public static void ProgressDialogHide() {
        if (progressDialog != null)
            progressDialog.dismiss();
        progressDialog = null;
    }

    public static void ToastMessageShow(CharSequence text, boolean longDuration) {
        Toast.makeText(BA.applicationContext, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void LogImpl(String id, String text, int color) {
        // The id and colour are ignored, so the text goes to logcat under the B4A tag only, with
        // none of the colouring that LogColor gives in the B4A IDE's log.
        Log.i("B4A", text);
    }

    public static void StartActivity(BA ba, Object activity) {
        Context c = currentActivity(ba);
        Intent i = intent(ba, activity);
        if (c == null) {
            c = BA.applicationContext;
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        c.startActivity(i);
    }

    public static void StartService(BA ba, Object service) {
        context(ba).startService(intent(ba, service));
    }

    public static void StopService(BA ba, Object service) {
        context(ba).stopService(intent(ba, service));
    }

    // Calls the sub later through the module's processBA. A module that is not running is started first; an
    // activity's sub waits until the activity is resumed and runs after its activity_resume.
    public static void CallSubDelayed(BA ba, Object module, String sub) {
        CallSubDelayed2(ba, module, sub, new Object[0]);
    }

    public static void CallSubDelayed2(BA ba, Object module, String sub, Object... args) {
        BA.handler.post(() -> {
            try {
                Class<?> cls = (Class<?>) module;
                BA target = (BA) cls.getField("processBA").get(null);
                boolean service = Service.class.isAssignableFrom(cls);
                boolean running = service ? target != null && target.service != null : running(target);
                if (running && (service || !target.isActivityPaused())) {
                    target.raiseEvent2(null, true, sub, false, args);
                    return;
                }
                BA.delayCall(cls, sub, args);
                if (!running && service)
                    StartService(ba, cls);
                else if (!running)
                    StartActivity(ba, cls);
            } catch (Exception e) {
                Log.e("B4A", "Error occurred on sub _" + sub, e);
            }
        });
    }

    // Whether the activity module has an instance that is not destroyed (a paused one waits beneath another).
    private static boolean running(BA processBA) {
        BA a = processBA == null ? null : processBA.activityBA();
        return a != null && !a.activity.isDestroyed();
    }

    public static void Sleep(BA ba, BA.ResumableSub rs, int milliseconds) {
        BA.handler.postDelayed(() -> {
            try {
                rs.resume(ba, null);
            } catch (Exception e) {
                Log.e("B4A", "Error occurred on sub " + rs.getClass().getSimpleName(), e);
            }
        }, milliseconds);
    }

    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object sender) throws Exception {
        internal(BA.class, ba, "waitFor", event, rs, sender);
    }

    public static Object Sender(BA ba) throws Exception {
        return internal(BA.class, ba, "sender");
    }

    public static int DipToCurrent(int length) {
        return (int) (Density * length);
    }

    public static int PerXToCurrent(float percent, BA ba) {
        View layout = ((ViewGroup) ba.activity.findViewById(android.R.id.content)).getChildAt(0);
        return (int) (layout.getWidth() * percent / 100);
    }

    public static BitmapWrapper LoadBitmap(String dir, String fileName) throws Exception {
        BitmapWrapper b = new BitmapWrapper();
        b.Initialize(dir, fileName);
        return b;
    }

    public static List ArrayToList(Object[] array) {
        List l = new List();
        l.setObject(new ArrayList<Object>(Arrays.asList(array)));
        return l;
    }

    public static String GetType(Object o) {
        return o.getClass().getName();
    }

    // Only the format "" is used: the value as plain text.
    public static String SmartStringFormatter(String format, Object value) {
        if (value instanceof Number)
            return BA.NumberToString(((Number) value).doubleValue());
        return BA.ObjectToString(value);
    }

    // Whether the text reads as a number (a passenger count box may be empty or hold letters).
    public static boolean IsNumber(String text) {
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    // The number with at least minInts integer digits and at most maxFracs fraction digits, grouped by thousands.
    public static String NumberFormat(double number, int minInts, int maxFracs) {
        java.text.NumberFormat f = java.text.NumberFormat.getInstance(java.util.Locale.US);
        f.setMinimumIntegerDigits(minInts);
        f.setMaximumFractionDigits(maxFracs);
        return f.format(number);
    }

    private static Context currentActivity(BA ba) {
        if (ba.activity != null)
            return ba.activity;
        BA a = ba.activityBA();
        return a == null ? null : a.activity;
    }

    private static Context context(BA ba) {
        Context c = currentActivity(ba);
        return c != null ? c : BA.applicationContext;
    }

    private static Intent intent(BA ba, Object target) {
        if (target instanceof Intent)
            return (Intent) target;
        return new Intent(context(ba), (Class<?>) target);
    }

    // Runs a private member of another runtime class (the BA's WaitFor list and sender, the modal loop).
    private static Object internal(Class<?> cls, Object target, String name, Object... args) throws Exception {
        for (Method m : cls.getDeclaredMethods()) {
            if (m.getName().equals(name)) {
                m.setAccessible(true);
                return m.invoke(target, args);
            }
        }
        throw new NoSuchMethodException(name);
    }
}
