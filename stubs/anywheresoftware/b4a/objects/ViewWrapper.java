// Stand-in for the B4A Core library's View type: the base of the view wrappers; positions and sizes live in MarginLayoutParams.
package anywheresoftware.b4a.objects;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import anywheresoftware.b4a.AbsObjectWrapper;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    public static int lastId;

    public void setVisible(boolean visible) {
        getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public boolean getVisible() {
        return getObject().getVisibility() == View.VISIBLE;
    }

    public void setEnabled(boolean enabled) {
        getObject().setEnabled(enabled);
    }

    public void setColor(int color) {
        getObject().setBackgroundColor(color);
    }

    public void setBackground(Drawable drawable) {
        getObject().setBackground(drawable);
    }

    public void setTag(Object tag) {
        getObject().setTag(tag);
    }

    public Object getTag() {
        return getObject().getTag();
    }

    public int getLeft() {
        return params().leftMargin;
    }

    public void setLeft(int left) {
        ViewGroup.MarginLayoutParams lp = params();
        lp.leftMargin = left;
        getObject().setLayoutParams(lp);
    }

    public void setTop(int top) {
        ViewGroup.MarginLayoutParams lp = params();
        lp.topMargin = top;
        getObject().setLayoutParams(lp);
    }

    /**
     * A negative layout width, such as -2 for wrap content, gives the measured width in this stub,
     * while B4A's Width returns the layout value itself.
     */
    public int getWidth() {
        int w = params().width;
        return w >= 0 ? w : getObject().getMeasuredWidth();
    }

    public void setWidth(int width) {
        ViewGroup.MarginLayoutParams lp = params();
        lp.width = width;
        getObject().setLayoutParams(lp);
    }

    /**
     * As with getWidth, a negative layout height gives the measured height here, while B4A's
     * Height returns the layout value, such as -2.
     */
    public int getHeight() {
        int h = params().height;
        return h >= 0 ? h : getObject().getMeasuredHeight();
    }

    public void setHeight(int height) {
        ViewGroup.MarginLayoutParams lp = params();
        lp.height = height;
        getObject().setLayoutParams(lp);
    }

    private ViewGroup.MarginLayoutParams params() {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams)
            return (ViewGroup.MarginLayoutParams) lp;
        if (lp == null)
            return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return new ViewGroup.MarginLayoutParams(lp);
    }
}
