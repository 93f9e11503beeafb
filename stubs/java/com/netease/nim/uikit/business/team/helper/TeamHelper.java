// Stand-in for the NetEase NIM UIKit (customized chat UI module of the IM cloud, not to be had here): team helpers.
package com.netease.nim.uikit.business.team.helper;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.List;

public final class TeamHelper {
    private TeamHelper() {
    }

    /** Tells which invitees could not join because they are in too many teams. */
    public static void onMemberTeamNumOverrun(List<String> failedAccounts, Context context) {
        Toast.makeText(context, "以下成员加入的群数量已达上限，邀请失败：" + TextUtils.join("、", failedAccounts),
                Toast.LENGTH_LONG).show();
    }
}
