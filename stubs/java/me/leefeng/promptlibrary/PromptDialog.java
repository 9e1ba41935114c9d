/*
 * Stand-in for me.leefeng.promptlibrary, which no registry here serves: only the calls the app
 * makes. Each prompt is a plain dialog with the given text (and buttons); a new prompt replaces
 * the one shown, dismiss closes it.
 */
package me.leefeng.promptlibrary;

import android.app.Activity;
import android.app.AlertDialog;

public class PromptDialog {

    private final Activity activity;
    private AlertDialog dialog;

    public PromptDialog(Activity activity) {
        this.activity = activity;
    }

    public void showLoading(String text) {
        show(text);
    }

    public void showSuccess(String text) {
        show(text);
    }

    public void showWarn(String text) {
        show(text);
    }

    public void showError(String text) {
        show(text);
    }

    public void showWarnAlert(String text, PromptButton... buttons) {
        show(text, buttons);
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    private void show(String text, PromptButton... buttons) {
        dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(text);
        if (buttons.length > 0) {
            builder.setPositiveButton(buttons[0].getText(), (d, which) -> buttons[0].getListener().onClick(buttons[0]));
        }
        dialog = builder.show();
    }
}
