// Stand-in for the B4A Core library's Panel type: a FrameLayout whose children are placed by margins.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class PanelWrapper extends ViewWrapper<ViewGroup> {
    /**
     * Ignores eventName; B4A's Panel raises its Touch and Click events under it.
     */
    public void Initialize(BA ba, String eventName) {
        setObject(new BALayout(ba.activity != null ? ba.activity : BA.applicationContext));
    }

    public void LoadLayout(String layout, BA ba) throws Exception {
        LayoutLoader.load(layout, ba, getObject());
    }

    public void AddView(View view, int left, int top, int width, int height) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
        lp.leftMargin = left;
        lp.topMargin = top;
        getObject().addView(view, lp);
    }
}
