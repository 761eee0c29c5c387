// Stand-in for dmax.dialog.SpotsDialog (outside library, not served as a jar): a dialog showing its message.
package dmax.dialog;

import android.app.AlertDialog;
import android.content.Context;

public class SpotsDialog extends AlertDialog {
    public SpotsDialog(Context context, String message, int theme) {
        super(context, theme);
        // Shows plain text only; the library's dialog animates spots.
        setMessage(message);
    }
}
