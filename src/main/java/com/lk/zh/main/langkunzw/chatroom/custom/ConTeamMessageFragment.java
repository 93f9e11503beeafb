/*
 * Team chat message fragment that refuses to send, and shows a toast, until setTeam has supplied a
 * team the current user belongs to; a null team also blocks sending.
 */
package com.lk.zh.main.langkunzw.chatroom.custom;

import android.widget.Toast;

import com.lk.zh.main.langkunzw.R;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.Team;

public class ConTeamMessageFragment extends ConMessageFragment {
    private Team team;

    @Override
    public boolean isAllowSendMessage(final IMMessage message) {
        if (team == null || !team.isMyTeam()) {
            Toast.makeText(getActivity(), R.string.team_send_message_not_allow, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public void setTeam(Team team) {
        this.team = team;
    }
}
