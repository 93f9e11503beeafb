/*
 * Creates an advanced team through the IM TeamService under a non-cancellable progress dialog.
 * Each of the three callbacks dismisses that dialog. On success it reports accounts that could not
 * be invited and still opens the new team's chat through SessionHelper. On failure it shows a
 * toast, with a special message for code 801.
 */
package com.lk.zh.main.langkunzw.Nim.team;

import android.content.Context;

import com.lk.zh.main.langkunzw.Nim.session.SessionHelper;
import com.lk.zh.main.langkunzw.utils.ToastUtils;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamBeInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** Creates a team chat with the chosen people and opens it. */
public final class TeamCreateHelper {
    /**
     * Failure code that onFailed shows as the team having reached its member limit.
     */
    private static final int OVER_CAPACITY = 801;

    private TeamCreateHelper() {
    }

    public static void createAdvancedTeam(final Context context, String name, ArrayList<String> accounts) {
        DialogMaker.showProgressDialog(context, "正在创建群聊...", false);
        Map<TeamFieldEnum, Serializable> fields = new HashMap<>();
        fields.put(TeamFieldEnum.Name, name);
        // Any member may invite others, and invitees join without having to accept.
        fields.put(TeamFieldEnum.InviteMode, TeamInviteModeEnum.All);
        fields.put(TeamFieldEnum.BeInviteMode, TeamBeInviteModeEnum.NoAuth);
        // The empty string is passed as the creation postscript.
        NIMClient.getService(TeamService.class).createTeam(fields, TeamTypeEnum.Advanced, "", accounts)
                .setCallback(new RequestCallback<CreateTeamResult>() {
                    @Override
                    public void onSuccess(CreateTeamResult result) {
                        DialogMaker.dismissProgressDialog();
                        ArrayList<String> failed = result.getFailedInviteAccounts();
                        // Partial invite failures do not stop the flow: the team chat still opens
                        // below.
                        if (failed != null && !failed.isEmpty()) {
                            TeamHelper.onMemberTeamNumOverrun(failed, context);
                        }
                        SessionHelper.startTeamSession(context, result.getTeam().getId());
                    }

                    @Override
                    public void onFailed(int code) {
                        DialogMaker.dismissProgressDialog();
                        // Example: code 801 shows "群人数已达上限", and code 500 shows "创建群聊失败，code=500".
                        ToastUtils.show(code == OVER_CAPACITY ? "群人数已达上限" : "创建群聊失败，code=" + code);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        DialogMaker.dismissProgressDialog();
                        ToastUtils.show("创建群聊失败");
                    }
                });
    }
}
