/*
 * Hosts one chat, either one to one or in a team. fragment() picks the message fragment from the
 * type extra and passes it all extras. onCreate then titles the screen from the team's name and
 * member count, or from the peer's user name. In either case it falls back to the raw account id
 * when no record is found.
 */
package com.lk.zh.main.langkunzw.Nim.session;

import android.os.Bundle;

import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.chatroom.custom.ConBaseMessageActivity;
import com.lk.zh.main.langkunzw.chatroom.custom.ConMessageFragment;
import com.lk.zh.main.langkunzw.chatroom.custom.ConTeamMessageFragment;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

/** A chat, one to one or in a team (extras "account": peer account or team id, "type": SessionTypeEnum). */
public class SessionActivity extends ConBaseMessageActivity {
    static final String EXTRA_ACCOUNT = "account";
    static final String EXTRA_TYPE = "type";

    private ConMessageFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        // fragment is only assigned in fragment(). If that has not run by this point, the field is
        // null and the one-to-one branch runs.
        if (fragment instanceof ConTeamMessageFragment) {
            Team team = NimUIKit.getTeamProvider().getTeamById(account);
            ((ConTeamMessageFragment) fragment).setTeam(team);
            // Example: a team named "研发" with 12 members gives "研发(12人)"; an unknown team shows
            // the id.
            setTitle(team == null ? account : team.getName() + "(" + team.getMemberCount() + "人)");
        } else {
            NimUserInfo user = NIMClient.getService(UserService.class).getUserInfo(account);
            setTitle(user == null ? account : user.getName());
        }
    }

    @Override
    protected ConMessageFragment fragment() {
        // Enum constants are single instances, so == works on the deserialized extra. A missing or
        // non-Team type gives the one-to-one fragment.
        boolean team = getIntent().getSerializableExtra(EXTRA_TYPE) == SessionTypeEnum.Team;
        fragment = team ? new ConTeamMessageFragment() : new ConMessageFragment();
        // The fragment receives every extra, including account and type.
        fragment.setArguments(getIntent().getExtras());
        fragment.setContainerId(R.id.message_fragment_container);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.nim_team_message_activity;
    }

    @Override
    protected void initToolBar() {
        ToolBarOptions options = new NimToolBarOptions();
        options.titleString = "聊天";
        setToolBar(R.id.toolbar, options);
    }
}
