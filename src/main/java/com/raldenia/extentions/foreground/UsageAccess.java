package com.raldenia.extentions.foreground;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

public class UsageAccess {

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void requestUsageAccess(Activity activity) {
        // The result is delivered to the activity's onActivityResult with request code 1001.
        activity.startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), 1001);
    }

    /**
     * LOLLIPOP is API level 21.
     */
    static boolean isLollipopOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Checks if the usage access setting is allowed for this app.
     *
     * @return boolean true for yes or when the check cannot be performed, false for no.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean hasUsageAccess(Context context) {
        // The method starts at true so that a failed check, including a missing AppOpsManager
        // class on older platforms, reports access as allowed.
        boolean result = true;
        try {
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            // If the service is null, mode stays MODE_ALLOWED, so the method returns true.
            int mode = AppOpsManager.MODE_ALLOWED;
            if (appOpsManager != null) {
                mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), context.getPackageName());
            }
            if (mode == AppOpsManager.MODE_ALLOWED) {
                return true;
            }
            result = false;
        } catch (Exception | NoClassDefFoundError ex) {
        }
        return result;
    }
}
