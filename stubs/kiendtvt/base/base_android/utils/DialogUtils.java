// Stands in for the kiendtvt base library's DialogUtils.
package kiendtvt.base.base_android.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public final class DialogUtils {

    private DialogUtils() { }

    /** Builds (but does not show) a yes/no dialog. */
    public static Dialog showYesNoDialog(Context context, String title, String message,
                                         DialogInterface.OnClickListener yes,
                                         DialogInterface.OnClickListener no) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.yes, yes)
                .setNegativeButton(android.R.string.no, no)
                .create();
    }
}
