// Stand-in for AndroidUtilCode's FragmentUtils (outside code no registry serves in a support-library form),
// on the support FragmentManager.
package com.blankj.utilcode.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

public final class FragmentUtils {

    private FragmentUtils() {
    }

    public static void add(FragmentManager fm, Fragment add, int containerId, boolean isHide) {
        FragmentTransaction ft = fm.beginTransaction().add(containerId, add, add.getClass().getName());
        if (isHide) {
            ft.hide(add);
        }
        // Committed at once, so isAdded() is true for the caller's next check.
        ft.commitNowAllowingStateLoss();
    }

    public static void showHide(int showIndex, List<Fragment> fragments) {
        Fragment show = fragments.get(showIndex);
        FragmentManager fm = show.getFragmentManager();
        if (fm == null) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment f : fragments) {
            if (f == show) {
                ft.show(f);
            } else if (f.isAdded()) {
                ft.hide(f);
            }
        }
        ft.commitAllowingStateLoss();
    }
}
