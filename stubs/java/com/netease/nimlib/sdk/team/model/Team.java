// Stand-in for the NetEase NIM SDK (IM/video cloud host SDK that cannot be had here): a team, reading its member list live from the in-memory cloud.
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.NimState;

import java.util.List;

public class Team {
    private final String id;
    private final String name;
    private final List<String> members;

    /** members is the cloud's own list of this team, so later additions show here. */
    public Team(String id, String name, List<String> members) {
        this.id = id;
        this.name = name;
        this.members = members;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getMemberCount() {
        return members.size();
    }

    /** Whether the logged-in account belongs to this team. */
    public boolean isMyTeam() {
        return members.contains(NimState.account());
    }
}
