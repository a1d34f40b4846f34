// Stand-in for the Dialogs library: InputDialog (a modal text input) and CustomLayoutDialog (a dialog around a panel).
package anywheresoftware.b4a.agraham.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.InputType;
import android.widget.EditText;
import android.widget.FrameLayout;

import java.lang.reflect.Method;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.PanelWrapper;

public class InputDialog {
    private int inputType = InputType.TYPE_CLASS_TEXT;
    private String input = "";

    public void setInputType(int type) {
        inputType = type;
    }

    public String getInput() {
        return input;
    }

    // Modal, as Msgbox2: returns -1 (positive), -3 (cancel) or -2 (negative); the text is then in getInput().
    public int Show(String message, String title, String positive, String cancel, String negative, BA ba, Bitmap icon)
            throws Exception {
        EditText edit = new EditText(ba.activity);
        edit.setInputType(inputType);
        edit.setText(input);
        AlertDialog.Builder b = new AlertDialog.Builder(ba.activity).setTitle(title).setMessage(message).setView(edit);
        if (icon != null)
            b.setIcon(new BitmapDrawable(ba.activity.getResources(), icon));
        Method modal = Msgbox.class.getDeclaredMethod("showModal", AlertDialog.Builder.class, String.class, String.class,
                String.class);
        modal.setAccessible(true);
        int result = (Integer) modal.invoke(null, b, positive, cancel, negative);
        input = edit.getText().toString();
        return result;
    }

    public static class CustomLayoutDialog {
        private Dialog dialog;
        private int width, height;

        // Shows the dialog and returns it; dialog_ready(panel) follows on the handler, dialog_result(button) on a press.
        public Object ShowAsync(String title, String positive, String cancel, String negative, BA ba, Bitmap icon,
                boolean cancelable) {
            FrameLayout content = new FrameLayout(ba.activity);
            AlertDialog.Builder b = new AlertDialog.Builder(ba.activity).setTitle(title).setView(content)
                    .setCancelable(cancelable);
            if (icon != null)
                b.setIcon(new BitmapDrawable(ba.activity.getResources(), icon));
            DialogInterface.OnClickListener listener = (d, which) -> ba.raiseEvent(d, "dialog_result", which);
            if (positive.length() > 0)
                b.setPositiveButton(positive, listener);
            if (cancel.length() > 0)
                b.setNeutralButton(cancel, listener);
            if (negative.length() > 0)
                b.setNegativeButton(negative, listener);
            b.setOnCancelListener(d -> ba.raiseEvent(d, "dialog_result", DialogInterface.BUTTON_NEUTRAL));
            dialog = b.show();
            if (width != 0)
                dialog.getWindow().setLayout(width, height);
            PanelWrapper panel = new PanelWrapper();
            panel.setObject(content);
            Dialog shown = dialog;
            BA.handler.post(() -> ba.raiseEvent(shown, "dialog_ready", panel));
            return shown;
        }

        public void SetSize(int width, int height) {
            this.width = width;
            this.height = height;
            if (dialog != null)
                dialog.getWindow().setLayout(width, height);
        }
    }
}
