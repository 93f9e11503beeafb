package com.lk.zh.main.langkunzw.meeting.release.fagment;

/**
 * Participants who answered "send a stand-in" (state 2).
 */
public class AlternateMeetFragment extends PersonStateFragment {

    public static AlternateMeetFragment getInstance(String meetId) {
        return withMeetId(new AlternateMeetFragment(), meetId);
    }

    @Override
    protected String state() {
        return "2";
    }
}
