// Stand-in for the B4A Core library's TextView layer (text, colour, size, typeface, gravity) of Label, EditText, Button, CheckBox.
package anywheresoftware.b4a.objects;

import android.graphics.Typeface;
import android.widget.TextView;

class TextViewWrapper<T extends TextView> extends ViewWrapper<T> {
    public void setText(CharSequence text) {
        getObject().setText(text);
    }

    public String getText() {
        return getObject().getText().toString();
    }

    public void setTextColor(int color) {
        getObject().setTextColor(color);
    }

    public void setTextSize(float size) {
        getObject().setTextSize(size);
    }

    public void setTypeface(Typeface typeface) {
        getObject().setTypeface(typeface);
    }

    public void setGravity(int gravity) {
        getObject().setGravity(gravity);
    }
}
