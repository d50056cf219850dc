/*
 * Stores and reads single strings in SharedPreferences, using the same name for the preferences
 * file and the key, so each name holds exactly one value.
 */
package com.welrivel.chengdueye.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPFUtils {

    public static void writeSPF(Context c, String SPFname, String SPFtxt) {
        SharedPreferences sharedPreferences= c.getSharedPreferences(SPFname, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putString(SPFname, SPFtxt);
        // commit writes synchronously and blocks the calling thread until the value is saved.
        editor.commit();
    }

    public static String readSPF(Context c, String SPFname) {
        SharedPreferences sharedPreferences = c.getSharedPreferences(SPFname,Context.MODE_PRIVATE);
        // A missing key reads as "", and a value that is only whitespace also comes back as "", so
        // callers cannot tell empty from unset.
        String value = sharedPreferences.getString(SPFname, "");
        if(value.trim().equals(""))
            value = "";
        return value;
    }

}
