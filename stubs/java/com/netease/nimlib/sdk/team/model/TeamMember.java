// Stand-in for the NetEase NIM SDK (IM/video cloud host SDK that cannot be had here): one member of a team.
package com.netease.nimlib.sdk.team.model;

public class TeamMember {
    private final String account;

    public TeamMember(String account) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }

    /** Members are read from the team's current list, and nobody leaves a team here. */
    public boolean isInTeam() {
        return true;
    }
}
