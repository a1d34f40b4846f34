// Stand-in for the B4A runtime's ServiceHelper: the service lifecycle helpers and the starter service.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
    private final Service service;

    public ServiceHelper(Service service) {
        this.service = service;
    }

    public static void init() {
    }

    public void StopAutomaticForeground() {
        service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
    }

    public static class StarterHelper {
        private static boolean starterStarted;

        // Starts <package>.starter once per process; the activity then goes on by itself.
        public static boolean startFromActivity(Activity activity, BA ba, Runnable waitForLayout, boolean isService) {
            if (!starterStarted) {
                starterStarted = true;
                activity.startService(new Intent().setClassName(activity, activity.getPackageName() + ".starter"));
            }
            return true;
        }

        public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground, Class<?> cls) {
            context.startService(intent);
        }

        public static boolean startFromServiceCreate(BA ba, boolean isStarter) {
            return true;
        }

        // The start is handled, then the calls that CallSubDelayed queued until the service ran.
        public static boolean onStartCommand(BA ba, Runnable handleStart) {
            handleStart.run();
            BA.handler.post(() -> ba.runDelayedCalls());
            return true;
        }

        public static void addWaitForLayout(Runnable r) {
            BA.handler.post(r);
        }

        public static void removeWaitForLayout() {
        }

        // The intent that started the service; one forwarded by a receiver is unwrapped.
        public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA ba) {
            IntentWrapper iw = new IntentWrapper();
            if (intent != null && intent.hasExtra("b4a_internal_intent"))
                intent = intent.getParcelableExtra("b4a_internal_intent", Intent.class);
            iw.setObject(intent);
            return iw;
        }
    }
}
