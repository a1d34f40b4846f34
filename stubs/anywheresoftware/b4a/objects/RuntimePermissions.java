// Stand-in for the B4A RuntimePermissions library: a granted permission is reported at once, otherwise the activity asks.
package anywheresoftware.b4a.objects;

import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
    public void CheckAndRequest(BA ba, String permission) {
        if (BA.applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            BA.handler.post(() -> ba.raiseEvent(null, "activity_permissionresult", permission, true));
        } else {
            BA activityBA = ba.sharedProcessBA.activityBA.get();
            activityBA.activity.requestPermissions(new String[] {permission}, 1);
        }
    }
}
