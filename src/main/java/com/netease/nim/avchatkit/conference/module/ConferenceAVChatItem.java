/*
 * Mutable model for one cell of the conference member grid, read directly through its public
 * fields. type chooses between an add button, a member and a placeholder. Member cells also carry
 * account, admin flag, display name, call state, video preview flag and volume.
 */
package com.netease.nim.avchatkit.conference.module;

public class ConferenceAVChatItem {

    /**
     * A no-argument item is a placeholder. Its other fields keep Java defaults, so state is 0,
     * which equals STATE_WAITING.
     */
    public ConferenceAVChatItem() {
        this.type = TYPE.TYPE_HOLDER;
    }


    /**
     * A new member starts in STATE_WAITING, with video preview off and volume 0, whatever type is
     * passed.
     */
    public ConferenceAVChatItem(int type, String account, boolean isAdmin, String userName) {
        this.type = type;
        this.account = account;
        state = 0;
        videoLive = false;
        volume = 0;

        this.isAdmin = isAdmin;
        this.userName = userName;
    }

    public int type;    // 0 加号 1 真正数据 2 占位
    public String account;   // account
    public boolean isAdmin;  // 0 member 1 admin
    public String userName;

    /**
     * Holds one of the STATE constants.
     */
    public int state; // 当前状态

    public boolean videoLive;    // 视频预览状态

    public int volume; // 当前音量大小

    public interface TYPE {

        /**
         * 加号
         */
        public static final int TYPE_ADD = 0;

        /**
         * 成员数据
         */
        public static final int TYPE_DATA = 1;

        /**
         * 占位
         */
        public static final int TYPE_HOLDER = 2;
    }

    /**
     * 成员当前状态
     */
    public interface STATE {

        /**
         * 未接初始态
         */
        public static final int STATE_WAITING = 0;

        /**
         * 进行中
         */
        public static final int STATE_PLAYING = 1;

        /**
         * 结束
         */
        public static final int STATE_END = 2;

        /**
         * 挂断
         */
        public static final int STATE_HANGUP = 3;
    }

}
