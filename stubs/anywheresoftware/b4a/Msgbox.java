// Stand-in for the B4A runtime's Msgbox class: modal dialogs (a nested loop over the main looper) and their dismissal on pause.
package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class Msgbox {
    public static boolean isDismissing;
    private static final ArrayList<Dialog> modals = new ArrayList<Dialog>();

    public static void dismiss(boolean closeAll) {
        isDismissing = true;
        for (Dialog d : new ArrayList<Dialog>(modals))
            d.cancel();
    }

    // Reached by reflection from Common.Msgbox2 and InputDialog.Show. Shows the dialog and runs the main
    // looper's due messages until a button answers (-1 positive, -3 cancel, -2 negative). When no message
    // is due and nothing has answered, the dialog is cancelled and -3 is returned.
    private static int showModal(AlertDialog.Builder builder, String positive, String cancel, String negative)
            throws Exception {
        int[] answer = {0};
        DialogInterface.OnClickListener listener = (d, which) -> answer[0] = which;
        if (positive.length() > 0)
            builder.setPositiveButton(positive, listener);
        if (cancel.length() > 0)
            builder.setNeutralButton(cancel, listener);
        if (negative.length() > 0)
            builder.setNegativeButton(negative, listener);
        builder.setOnCancelListener(d -> answer[0] = DialogInterface.BUTTON_NEUTRAL);
        AlertDialog dialog = builder.show();
        modals.add(dialog);
        MessageQueue queue = Looper.getMainLooper().getQueue();
        Method next = MessageQueue.class.getDeclaredMethod("next");
        next.setAccessible(true);
        try {
            while (answer[0] == 0 && !queue.isIdle()) {
                Message msg = (Message) next.invoke(queue);
                msg.getTarget().dispatchMessage(msg);
            }
        } finally {
            modals.remove(dialog);
        }
        if (answer[0] == 0) {
            dialog.cancel();
            answer[0] = DialogInterface.BUTTON_NEUTRAL;
        }
        return answer[0];
    }
}
