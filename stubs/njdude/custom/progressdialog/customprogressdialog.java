// Stand-in for the custom progress dialog class module: a horizontal ProgressDialog showing a coloured text and a percentage.
package njdude.custom.progressdialog;

import android.app.ProgressDialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import anywheresoftware.b4a.BA;

public class customprogressdialog {
    private ProgressDialog dialog;

    public String _showprogress(String text, int color, int percent) throws Exception {
        if (dialog == null) {
            dialog = new ProgressDialog(BA.currentActivity.get());
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            dialog.setMax(100);
            dialog.show();
        }
        SpannableString message = new SpannableString(text);
        message.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        dialog.setMessage(message);
        dialog.setProgress(percent);
        return "";
    }

    public String _hide() throws Exception {
        if (dialog != null)
            dialog.dismiss();
        dialog = null;
        return "";
    }
}
