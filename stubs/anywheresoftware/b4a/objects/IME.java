// Stand-in for the B4A IME library: hides the soft keyboard and reports changes of the activity's height.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import anywheresoftware.b4a.BA;

public class IME {
    private String eventName;

    public void Initialize(String eventName) {
        this.eventName = eventName.toLowerCase(BA.cul);
    }

    // Raises <event>_heightchanged(newHeight, oldHeight) when the content view's height changes (its first layout is no change).
    public void AddHeightChangedEvent(BA ba) {
        View content = ba.activity.findViewById(android.R.id.content);
        int[] last = {content.getHeight()};
        content.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            int height = content.getHeight();
            if (height != last[0]) {
                int old = last[0];
                last[0] = height;
                if (old > 0)
                    ba.raiseEvent(this, eventName + "_heightchanged", height, old);
            }
        });
    }

    public void HideKeyboard(BA ba) {
        InputMethodManager imm = (InputMethodManager) ba.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(ba.activity.getWindow().getDecorView().getWindowToken(), 0);
    }
}
