// Stand-in for the B4A Core library's Activity type: loads layouts into the activity's BALayout and finishes it.
package anywheresoftware.b4a.objects;

import android.view.ViewGroup;

import anywheresoftware.b4a.BA;

public class ActivityWrapper {
    private final BA ba;

    public ActivityWrapper(BA ba, String eventName) {
        this.ba = ba;
    }

    public void reinitializeForShell(BA ba, String eventName) {
    }

    public void LoadLayout(String layout, BA ba) throws Exception {
        ViewGroup content = (ViewGroup) this.ba.activity.findViewById(android.R.id.content);
        LayoutLoader.load(layout, ba, (ViewGroup) content.getChildAt(0));
    }

    public void Finish() {
        ba.activity.finish();
    }
}
