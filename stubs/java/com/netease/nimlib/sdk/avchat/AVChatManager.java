// Stand-in for the NetEase NIM SDK (IM/video cloud host SDK that cannot be had here): the audio/video engine and
// its rooms, kept in memory. Rooms live as long as the process; members join and leave, and each member's observers
// hear about the others. There is no camera, microphone or network: renderers show who they would show.
package com.netease.nimlib.sdk.avchat;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.netease.nimlib.sdk.NimState;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatCameraCapturer;
import com.netease.nimlib.sdk.avchat.model.AVChatChannelInfo;
import com.netease.nimlib.sdk.avchat.model.AVChatControlEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatSurfaceViewRenderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AVChatManager {
    private static final int NOT_READY = -1;
    private static final int NO_SUCH_ROOM = 404;
    private static final int ROOM_EXISTS = 417;
    private static final AVChatManager INSTANCE = new AVChatManager();

    private final Map<String, Room> rooms = new HashMap<>();
    private long nextChatId = 1;
    private final NimState.Observers<AVChatStateObserver> stateObservers = new NimState.Observers<>();
    private final NimState.Observers<Observer<AVChatControlEvent>> controlObservers = new NimState.Observers<>();
    private boolean rtc;
    private boolean video;
    private boolean preview;
    private boolean localVideoMuted;
    private AVChatSurfaceViewRenderer localRender;
    private final Map<String, AVChatSurfaceViewRenderer> remoteRenders = new HashMap<>();

    private static final class Room {
        final long chatId;
        final Set<String> members = new LinkedHashSet<>();

        Room(long chatId) {
            this.chatId = chatId;
        }
    }

    public static AVChatManager getInstance() {
        return INSTANCE;
    }

    /** The permissions a call needs that are not granted yet. */
    public static List<String> checkPermission(Context context) {
        List<String> lacking = new ArrayList<>();
        for (String p : new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                lacking.add(p);
            }
        }
        return lacking;
    }

    public void enableRtc() {
        rtc = true;
    }

    /** Stops the engine, leaving any room the logged-in account is still in. */
    public void disableRtc() {
        for (Map.Entry<String, Room> room : rooms.entrySet()) {
            if (room.getValue().members.contains(NimState.account())) {
                leaveRoom2(room.getKey(), null);
            }
        }
        rtc = false;
        video = false;
        preview = false;
        showLocal();
    }

    public void enableVideo() {
        video = true;
        showLocal();
    }

    public void disableVideo() {
        video = false;
        showLocal();
    }

    public void startVideoPreview() {
        preview = true;
        showLocal();
    }

    public void stopVideoPreview() {
        preview = false;
        showLocal();
    }

    public void muteLocalVideo(boolean mute) {
        localVideoMuted = mute;
        showLocal();
    }

    /**
     * The mirror and scalingType arguments are ignored in this stub, while in the NIM SDK mirror
     * flips the local picture and scalingType sets how the video fits the view.
     */
    public void setupLocalVideoRender(AVChatSurfaceViewRenderer render, boolean mirror, int scalingType) {
        if (localRender != null && localRender != render) {
            localRender.render(null);
        }
        localRender = render;
        showLocal();
    }

    /**
     * As with the local view, mirror and scalingType are ignored in this stub, unlike the NIM SDK,
     * where they set flipping and fitting of the remote picture.
     */
    public void setupRemoteVideoRender(String account, AVChatSurfaceViewRenderer render, boolean mirror,
                                       int scalingType) {
        AVChatSurfaceViewRenderer old = remoteRenders.remove(account);
        if (old != null && old != render) {
            old.render(null);
        }
        if (render != null) {
            remoteRenders.put(account, render);
            render.render(account);
        }
    }

    private void showLocal() {
        if (localRender != null) {
            localRender.render(rtc && video && preview && !localVideoMuted ? NimState.account() : null);
        }
    }

    // No camera frames, sound or engine tuning exist here: these settings have nothing to act on.

    public void setupVideoCapturer(AVChatCameraCapturer capturer) {
    }

    public void muteLocalAudio(boolean mute) {
    }

    public void setSpeaker(boolean speaker) {
    }

    public void enableAudienceRole(boolean audience) {
    }

    public void setParameter(String key, Object value) {
    }

    /** Makes a room; fails with 417 if one of this name exists. */
    public void createRoom(String roomName, String extraMessage, AVChatCallback<AVChatChannelInfo> callback) {
        if (rooms.containsKey(roomName)) {
            fail(callback, ROOM_EXISTS);
            return;
        }
        rooms.put(roomName, new Room(nextChatId++));
        succeed(callback, new AVChatChannelInfo());
    }

    /** Joins a room made before (404 if none); the joiner hears of those already in, they hear of the joiner. */
    public void joinRoom2(String roomName, AVChatType type, AVChatCallback<AVChatData> callback) {
        String me = NimState.account();
        Room room = rooms.get(roomName);
        if (me == null || !rtc) {
            fail(callback, NOT_READY);
            return;
        }
        if (room == null) {
            fail(callback, NO_SUCH_ROOM);
            return;
        }
        List<String> others = new ArrayList<>(room.members);
        others.remove(me);
        room.members.add(me);
        succeed(callback, new AVChatData(room.chatId));
        stateObservers.fire(me, o -> o.onJoinedChannel(200, null, null, 0));
        for (String other : others) {
            stateObservers.fire(me, o -> o.onUserJoined(other));
        }
        stateObservers.fire(others, o -> o.onUserJoined(me));
    }

    public void leaveRoom2(String roomName, AVChatCallback<Void> callback) {
        String me = NimState.account();
        Room room = rooms.get(roomName);
        if (room == null || !room.members.remove(me)) {
            fail(callback, NO_SUCH_ROOM);
            return;
        }
        succeed(callback, null);
        stateObservers.fire(new ArrayList<>(room.members), o -> o.onUserLeave(me, 0));
    }

    /** Sends a command to the other members of the call. */
    public void sendControlCommand(long chatId, byte command, AVChatCallback<Void> callback) {
        String me = NimState.account();
        for (Room room : rooms.values()) {
            if (room.chatId == chatId && room.members.contains(me)) {
                List<String> others = new ArrayList<>(room.members);
                others.remove(me);
                AVChatControlEvent event = new AVChatControlEvent(me, command);
                controlObservers.fire(others, o -> o.onEvent(event));
                succeed(callback, null);
                return;
            }
        }
        fail(callback, NO_SUCH_ROOM);
    }

    public void observeAVChatState(AVChatStateObserver observer, boolean register) {
        stateObservers.register(observer, register);
    }

    public void observeControlNotification(Observer<AVChatControlEvent> observer, boolean register) {
        controlObservers.register(observer, register);
    }

    private static <T> void succeed(AVChatCallback<T> callback, T result) {
        if (callback != null) {
            NimState.post(() -> callback.onSuccess(result));
        }
    }

    private static void fail(AVChatCallback<?> callback, int code) {
        if (callback != null) {
            NimState.post(() -> callback.onFailed(code));
        }
    }
}
