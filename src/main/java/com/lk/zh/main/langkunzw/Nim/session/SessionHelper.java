/*
 * Opens the chat screen. Both public entry points pass an id and a session type to one builder,
 * which puts them into the account and type extras SessionActivity reads.
 */
package com.lk.zh.main.langkunzw.Nim.session;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/** Opens a chat: one to one with an account, or in a team. */
public final class SessionHelper {
    private SessionHelper() {
    }

    public static void startP2PSession(Context context, String account) {
        startSession(context, account, SessionTypeEnum.P2P);
    }

    public static void startTeamSession(Context context, String teamId) {
        startSession(context, teamId, SessionTypeEnum.Team);
    }

    /**
     * For team sessions, account carries the team id.
     */
    private static void startSession(Context context, String account, SessionTypeEnum type) {
        Intent intent = new Intent(context, SessionActivity.class);
        intent.putExtra(SessionActivity.EXTRA_ACCOUNT, account);
        intent.putExtra(SessionActivity.EXTRA_TYPE, type);
        // Starting an activity from a non-Activity context such as the Application needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
