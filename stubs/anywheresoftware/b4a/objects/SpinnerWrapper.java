// Stand-in for the B4A Core library's Spinner type.
package anywheresoftware.b4a.objects;

import android.widget.Spinner;

public class SpinnerWrapper extends ViewWrapper<Spinner> {
}
