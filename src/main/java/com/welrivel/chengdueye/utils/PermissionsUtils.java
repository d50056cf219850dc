package com.welrivel.chengdueye.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public class PermissionsUtils {

    /**
     * Asks the user to confirm: the message with a positive and a negative button, both reported
     * to the listener (which = BUTTON_POSITIVE / BUTTON_NEGATIVE).
     */
    public static void checkShowDialog(Context context, String message, int positiveTextRes, int negativeTextRes,
                                       DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(positiveTextRes, listener)
                .setNegativeButton(negativeTextRes, listener)
                .show();
    }
}
