// Stand-in for the Phone library's PackageManager type.
package anywheresoftware.b4a.phone;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

public class PackageManagerWrapper {
    // The launch intent of the package; none gives an uninitialized IntentWrapper.
    public IntentWrapper GetApplicationIntent(String packageName) {
        IntentWrapper iw = new IntentWrapper();
        iw.setObject(BA.applicationContext.getPackageManager().getLaunchIntentForPackage(packageName));
        return iw;
    }
}
