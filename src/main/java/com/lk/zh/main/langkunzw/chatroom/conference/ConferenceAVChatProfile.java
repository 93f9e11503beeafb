package com.lk.zh.main.langkunzw.chatroom.conference;

/** Whether this client is in a video meeting right now (set by the meeting screens while they are open). */
public class ConferenceAVChatProfile {
    private static final ConferenceAVChatProfile INSTANCE = new ConferenceAVChatProfile();

    private boolean conferenceAVChatting;

    private ConferenceAVChatProfile() {
    }

    public static ConferenceAVChatProfile sharedInstance() {
        return INSTANCE;
    }

    public boolean isConferenceAVChatting() {
        return conferenceAVChatting;
    }

    public void setConferenceAVChatting(boolean chatting) {
        conferenceAVChatting = chatting;
    }
}
