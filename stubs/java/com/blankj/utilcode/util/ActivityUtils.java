// Stand-in for AndroidUtilCode's ActivityUtils (outside code no registry serves in a support-library form):
// works on the activity stack that Utils keeps from the lifecycle callbacks.
package com.blankj.utilcode.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static Activity getTopActivity() {
        return Utils.ACTIVITIES.isEmpty() ? null : Utils.ACTIVITIES.getLast();
    }

    /** The live activities, the one on top last. */
    public static List<Activity> getActivityList() {
        return new ArrayList<>(Utils.ACTIVITIES);
    }

    public static boolean isActivityExistsInStack(Class<? extends Activity> clz) {
        for (Activity a : Utils.ACTIVITIES) {
            if (a.getClass().equals(clz) && !a.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    public static void finishActivity(Class<? extends Activity> clz) {
        for (Activity a : new ArrayList<>(Utils.ACTIVITIES)) {
            if (a.getClass().equals(clz)) {
                a.finish();
            }
        }
    }
}
