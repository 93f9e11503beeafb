/*
 * Runs a multi-party video conference room next to a team chat fragment and a participant list.
 * onCreate reads the intent, registers message, login-status and team observers, then builds the
 * surface layout, whose permission check leads to startRtc and joinRoom2. The participant list is
 * built only after a remote user-info fetch returns. Video switching travels two ways: SDK control
 * commands handled by notificationObserver, and P2P custom messages carrying a
 * ConferenceAttachment whose action number selects the behaviour. Most handlers share the data
 * list, currentVideoAccount (whose video fills ownSurfaceView) and the one-shot teardown in
 * hangup.
 */
package com.lk.zh.main.langkunzw.chatroom.activity;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gyf.barlibrary.ImmersionBar;
import com.lk.zh.main.langkunzw.Nim.session.extension.ConferenceAttachment;
import com.lk.zh.main.langkunzw.Nim.session.extension.DefaultCustomAttachment;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.chatroom.conference.ConferenceAVChatNotification;
import com.lk.zh.main.langkunzw.chatroom.conference.ConferenceAVChatProfile;
import com.lk.zh.main.langkunzw.chatroom.custom.ConBaseMessageActivity;
import com.lk.zh.main.langkunzw.chatroom.custom.ConMessageFragment;
import com.lk.zh.main.langkunzw.chatroom.custom.ConTeamMessageFragment;
import com.lk.zh.main.langkunzw.httputils.TokenCache;
import com.lk.zh.main.langkunzw.meeting.release.viewmodel.MeetViewModel;
import com.lk.zh.main.langkunzw.utils.SoftHideKeyBoardUtil;
import com.lk.zh.main.langkunzw.utils.ToastUtils;
import com.lk.zh.main.langkunzw.utils.Tools;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.avchatkit.common.permission.MPermission;
import com.netease.nim.avchatkit.common.permission.annotation.OnMPermissionDenied;
import com.netease.nim.avchatkit.common.permission.annotation.OnMPermissionGranted;
import com.netease.nim.avchatkit.common.permission.annotation.OnMPermissionNeverAskAgain;
import com.netease.nim.avchatkit.conference.ConferenceEventCallback;
import com.netease.nim.avchatkit.conference.adapter.ConferenceAVChatAdapter;
import com.netease.nim.avchatkit.conference.module.ConferenceAVChatAccount;
import com.netease.nim.avchatkit.conference.module.ConferenceAVChatItem;
import com.netease.nim.avchatkit.controll.AVChatSoundPlayer;
import com.netease.nim.avchatkit.teamavchat.module.SimpleAVChatStateObserver;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.api.model.contact.ContactChangedObserver;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.team.TeamDataChangedObserver;
import com.netease.nim.uikit.api.model.team.TeamMemberDataChangedObserver;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.impl.customization.DefaultTeamSessionCustomization;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.AVChatStateObserver;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatCameraCapturer;
import com.netease.nimlib.sdk.avchat.model.AVChatControlEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.netease.nimlib.sdk.avchat.model.AVChatSurfaceViewRenderer;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoCapturerFactory;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 多人音视频通话界面
 * <p/>
 */

public class ConferenceAVChatActivity extends ConBaseMessageActivity {

    /**
     * Assigned only in fragment(); updateTeamInfo and the member and contact observers call into
     * it.
     */
    private ConTeamMessageFragment fragment;
    // constant
    private final static int CHECK_RECEIVED_CALL_TIMEOUT = 5 * 1000 * 60; // 接听超时(5min)未接听自动挂断

    // data
    private static final String KEY_ROOM_ID = "roomid";
    /**
     * Intent extra holding a serialized ArrayList of ConferenceAVChatAccount, cast directly in
     * onIntent.
     */
    private static final String KEY_ACCOUNTS = "accounts";
    private static final String KEY_ISADMIN = "isadmin";

    /**
     * Read from the intent; when true, startLocalPreview makes the local camera the current video,
     * and participant taps in the list act.
     */
    private boolean isAdmin = false;
    /**
     * Set in initUserRecyclerView from an account flagged admin; if several are flagged the last
     * one wins, and if none is flagged the first list item keeps the empty account.
     */
    private String adminAccount = "";
    /**
     * Account whose video is rendered in ownSurfaceView; empty until setCurrentUserName first
     * runs, and compared in the click handlers to decide whether the local user may toggle camera
     * or video.
     */
    private String currentVideoAccount = "";
    private String roomId;
    /**
     * Filled in by the joinRoom2 success callback and used by every sendControlCommand; it stays 0
     * until that callback runs.
     */
    private long chatId;
    private List<ConferenceAVChatAccount> accounts;
    /**
     * Set at the end of hangup so a second call returns early and the calling notification is
     * forced off.
     */
    private boolean destroyRTC;
    /**
     * When true, hangup skips its timer guard; set by onDestroy and by the login-status observer.
     */
    private boolean closing;
    /**
     * Starts empty so getItemIndex returns -1 and the adapter is not touched before
     * initUserRecyclerView replaces it; after that index 0 holds the admin item.
     */
    private List<ConferenceAVChatItem> data = new ArrayList<>();

    // view
    private ConferenceAVChatAdapter adapter;

    private RecyclerView recyclerView;
    private AVChatCameraCapturer mVideoCapturer;
    private View surfaceLayout;

    private TextView timerText;

    // state
    private AVChatStateObserver stateObserver;
    private Observer<AVChatControlEvent> notificationObserver;

    /**
     * Created in onInit on the main looper; delayed tasks posted here are dropped by
     * removeCallbacksAndMessages in onDestroy.
     */
    private Handler mainHandler;

    // config
    private static SessionCustomization commonTeamSessionCustomization;
    private Team team;

    /**
     * One renderer reused for whichever account is current: the local preview or a remote stream.
     */
    private AVChatSurfaceViewRenderer ownSurfaceView;

    /**
     * Incremented by timerTask on the Timer thread; never reset, since the task is only scheduled
     * once.
     */
    private int seconds;
    private Timer timer;


    private ConferenceAVChatNotification notifier;

    private static final int BASIC_PERMISSION_REQUEST_CODE = 0x100;

    /**
     * Built once by initCallBack and handed to the adapter for item taps.
     */
    private ConferenceEventCallback callback;

    /**
     * Flipped in the video button handler; also decides in setCurrentUserName whether the video
     * button is really clicked.
     */
    boolean videoMute = false;
    boolean microphoneMute = false;
    boolean speakerMode = true; // 默认扬声器

    /**
     * The avchat_enable_video button found in showSurfaceLayout; setCurrentUserName clicks it or
     * just refreshes the surface.
     */
    TextView textView;

    /**
     * Team id taken from the "account" extra; requestTeamInfo looks the team up with it.
     */
    private String talkId;



    /**
     * Zero-padded "mm:ss" text written by timerTask and read by hangup's guard; null until the
     * first tick.
     */
    String time;

    /**
     * Replaced by the "accountId" extra in onIntent; these are the ids whose names
     * getUserInfoFromRemote fetches.
     */
    private List<String> userList = new ArrayList<>();
/**
 * Optional activity class from the intent; onBackPressed returns to it.
 */
private   Class<? extends Activity> backToClass;
private MeetViewModel viewModel;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Call order matters here: onIntent must come first, since roomId, accounts, talkId and
        // userList are read later in this sequence.
        super.onCreate(savedInstanceState);
        // Sets the immersive status bar for this window.
        ImmersionBar.with(this).init();
        onIntent();
        // Starts listening for incoming custom messages, which carry the video-switch actions.
        registerObservers(true);
        dismissKeyguard();
        setContentView(R.layout.conference_avchat_activity);
        SoftHideKeyBoardUtil.assistActivity(this); //解决键盘界面不能全部显示问题
        initView();
        // Creates mainHandler, which the join success path and the timeout check post to.
        onInit();
        requestTeamInfo();
        initNotification();
        findLayouts();
        // Leads through showSurfaceLayout and checkPermission to startRtc and joinRoom2, so the
        // room is entered as part of onCreate.
        showViews();
        // Marks the shared profile as being in a conference; onDestroy clears it.
        setChatting(true);
        backToClass = (Class<? extends Activity>) getIntent().getSerializableExtra("backToClass");
        registerTeamUpdateObserver(true);
        // A status that won't auto-login makes userStatusObserver force a hang-up.
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(userStatusObserver, true);
        viewModel = ViewModelProviders.of(this).get(MeetViewModel.class);
        // Each emission of the add-channel result shows the "joined" toast; this is the reply to
        // addMeetingChannel in the join callback.
        viewModel.getAddChanleIdLd().observe(this, result -> ToastUtils.show("加入成功"));


    }

    /**
     * The two tab labels; the selected one is drawn in #3F51B5 and the other in black.
     */
    private TextView tv_jl, tv_ry;

    /**
     * Wires the back arrow to hangup and the two tabs that swap between the chat container and the
     * participant list.
     */
    private void initView() {
        ImageView iv_back = findViewById(R.id.iv_back);
        final LinearLayout message_fragment_container = findViewById(R.id.message_fragment_container);
        iv_back.setOnClickListener(view -> hangup());
        tv_jl = findViewById(R.id.tv_jl);
        tv_ry = findViewById(R.id.tv_ry);
        // The lambdas read recyclerView only when tapped, so it need only be assigned by
        // showSurfaceLayout before the first tap.
        tv_jl.setOnClickListener(view -> {
            tv_jl.setTextColor((Color.parseColor("#3F51B5")));
            tv_ry.setTextColor(getResources().getColor(R.color.black));
            recyclerView.setVisibility(View.GONE);
            message_fragment_container.setVisibility(View.VISIBLE);
        });
        tv_ry.setOnClickListener(view -> {
            tv_jl.setTextColor(getResources().getColor(R.color.black));
            tv_ry.setTextColor((Color.parseColor("#3F51B5")));
            recyclerView.setVisibility(View.VISIBLE);
            message_fragment_container.setVisibility(View.GONE);
        });
    }

    //接收消息监听
    private void registerObservers(boolean register) {
        // The same method registers (true) or unregisters (false) the one receive observer,
        // keeping onCreate and onDestroy symmetric.
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeReceiveMessage(messageReceiverObserver, register);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Unregisters observers, cancels the timer and pending handler tasks, then tears down the
     * call.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        registerObservers(false);
        if (timer != null) {
            timer.cancel();
        }
        if (stateObserver != null) {
            AVChatManager.getInstance().observeAVChatState(stateObserver, false);
        }
        if (notificationObserver != null) {
            AVChatManager.getInstance().observeControlNotification(notificationObserver, false);
        }
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }

        // Skips the timer guard of the button, so the room is left here unless teardown already
        // ran.
        closing = true;
        hangup();

        // hangup has already set destroyRTC by this point (unless it threw), so the notification
        // is switched off whatever the argument.
        activeCallingNotifier(false);

        setChatting(false);

        // Removes the login-status and team observers registered in onCreate.
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(userStatusObserver, false);
        registerTeamUpdateObserver(false);
    }

    /**
     * ***************************************** 基础 ********************************************
     */

    private void dismissKeyguard() {
        // 黑屏锁屏 ，屏幕解锁，屏幕常亮，打开屏幕 自动跳转页面

        // 锁屏状态下显示
        // 解锁
        // 保持屏幕常量
        // 打开屏幕
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
    }

    private void onInit() {
        // Must exist before the join success path runs, because startTimerForCheckReceivedCall
        // posts to it.
        mainHandler = new Handler(getMainLooper());

        // Static, so one DefaultTeamSessionCustomization is created and then shared by later
        // instances of this activity.
        if (ConferenceAVChatActivity.commonTeamSessionCustomization == null) {
            ConferenceAVChatActivity.commonTeamSessionCustomization = new DefaultTeamSessionCustomization();
        }
    }

    /**
     * Copies the intent extras into fields; a missing "accountId" extra leaves userList null.
     */
    private void onIntent() {
        Intent intent = getIntent();
        isAdmin = intent.getBooleanExtra(KEY_ISADMIN, false);
        roomId = intent.getStringExtra(KEY_ROOM_ID);
        accounts = (ArrayList<ConferenceAVChatAccount>) intent.getSerializableExtra(KEY_ACCOUNTS);
        talkId = getIntent().getStringExtra("account");
        userList = intent.getStringArrayListExtra("accountId");
    }

    private void findLayouts() {
        surfaceLayout = findView(R.id.conference_avchat_surface_layout);
    }

    private void initNotification() {
        notifier = new ConferenceAVChatNotification(this);
        notifier.init("会议");
    }

    private void showViews() {
        showSurfaceLayout();
    }

    /**
     * Writes the process-wide conferencing flag held by ConferenceAVChatProfile.
     */
    private void setChatting(boolean isChatting) {
        ConferenceAVChatProfile.sharedInstance().setConferenceAVChatting(isChatting);
    }

    /**
     * Binds the surface views, wires the setting buttons, and finally starts the permission check
     * that leads to the RTC session.
     */
    private void showSurfaceLayout() {
        ownSurfaceView = (AVChatSurfaceViewRenderer) surfaceLayout
                .findViewById(R.id.own_surface);

        surfaceLayout.setVisibility(View.VISIBLE);

        recyclerView = (RecyclerView) surfaceLayout.findViewById(R.id.recycler_view);
        // Only starts the user-info fetch; the adapter is created later in its callback.
        initRecyclerView();

        timerText = (TextView) surfaceLayout.findViewById(R.id.timer_text);

        ViewGroup settingLayout = (ViewGroup) surfaceLayout
                .findViewById(R.id.avchat_setting_layout);
        // Only RelativeLayout children holding exactly one view get the shared click listener; the
        // video button is also kept in textView.
        for (int i = 0; i < settingLayout.getChildCount(); i++) {
            View v = settingLayout.getChildAt(i);
            if (v instanceof RelativeLayout) {
                ViewGroup vp = ((ViewGroup) v);
                if (vp.getChildCount() == 1) {
                    //添加点击事件
                    if (vp.getChildAt(0).getId() == R.id.avchat_enable_video) {
                        textView = (TextView) (vp.getChildAt(0));
                    }
                    vp.getChildAt(0).setOnClickListener(settingBtnClickListener);
                }
            }
        }

        // Both the granted and the denied path continue to startRtc.
        checkPermission();
    }

    private void onPermissionChecked() {
        startRtc();
    }

    /**
     * Enables the RTC and video engines, attaches a camera capturer, registers state and control
     * observers, sets the session parameters, then joins the room.
     */
    private void startRtc() {

        // 配置音视频引擎
        AVChatManager.getInstance().enableRtc(); //开启音视频引擎
        AVChatManager.getInstance().enableVideo();// 打开视频引擎
        mVideoCapturer = AVChatVideoCapturerFactory.createCameraCapturer();
        AVChatManager.getInstance().setupVideoCapturer(mVideoCapturer);

        // 监听通话状态和数据通知
        if (stateObserver != null) {
            AVChatManager.getInstance().observeAVChatState(stateObserver, false); // 两个参数，是否注册
        }
        stateObserver = new SimpleAVChatStateObserver() {
            @Override
            public void onJoinedChannel(int code, String audioFile, String videoFile, int i) {
                // Code 200 is treated as a successful join; any other code goes to
                // onJoinRoomFailed with no exception.
                if (code == 200) {
                    onJoinRoomSuccess();
                } else {
                    onJoinRoomFailed(code, null);
                }
            }

            @Override
            public void onUserJoined(String s) {
                onAVChatUserJoined(s);
            }

            @Override
            public void onUserLeave(String s, int i) {
                onAVChatUserLeave(s);
            }

            @Override
            public void onReportSpeaker(Map<String, Integer> speakers, int mixedEnergy) { //监听音量
                onAudioVolume(speakers);
            }

        };
        AVChatManager.getInstance().observeAVChatState(stateObserver, true);

        if (notificationObserver != null) {
            AVChatManager.getInstance().observeControlNotification(notificationObserver, false);
        }
        // Commands 3 and 4 are the ones sent when a current speaker turns video on or off; 65 is
        // sent when someone switches the video to themselves.
        notificationObserver = event -> {
            String account = event.getAccount();
            if (3 == event.getControlCommand()) {
                onVideoLive(account);
            } else if (4 == event.getControlCommand()) {
                onVideoLiveEnd(account);
            } else if (65 == event.getControlCommand()) {
                onSwitchVideo(account);
            }
        };

        AVChatManager.getInstance().observeControlNotification(notificationObserver, true);

        // 设置多人通话角色
        AVChatManager.getInstance()
                .setParameter(AVChatParameters.KEY_SESSION_MULTI_MODE_USER_ROLE, 0);
        // 设置是否开启说话人音量提示
        AVChatManager.getInstance().setParameter(AVChatParameters.KEY_AUDIO_REPORT_SPEAKER, true);
        // NS（Noise suppressor）降噪模块的开启模式：平台内置
        AVChatManager.getInstance()
                .setParameter(AVChatParameters.KEY_AUDIO_EFFECT_NOISE_SUPPRESSOR, "audio_effect_mode_platform_builtin_priority");
        // home预览窗口需要设置的裁剪比例: 4不进行设置, 按照全屏返回数据, 0 7, 9 16, 3 4, 1 1
        AVChatManager.getInstance().setParameter(AVChatParameters.KEY_VIDEO_FIXED_CROP_RATIO, 4);

        // 开始加入房间
        AVChatManager.getInstance().joinRoom2(roomId, AVChatType.VIDEO, new AVChatCallback<AVChatData>() {
            @Override
            public void onSuccess(AVChatData data) {
                // chatId must be set before any control command is sent; it is also reported with
                // roomId through the view model.
                chatId = data.getChatId();
             viewModel.addMeetingChannel(String.valueOf(chatId),roomId);
            }

            @Override
            public void onFailed(int code) {
                onJoinRoomFailed(code, null);
            }

            @Override
            public void onException(Throwable exception) {
                onJoinRoomFailed(-1, exception);
            }
        });
    }

    /**
     * Runs on the join event: starts the call timer, the local preview and speaker, and the
     * 5-minute timeout check.
     */
    private void onJoinRoomSuccess() {
        startTimer();

        startLocalPreview();
        startTimerForCheckReceivedCall();
    }

    private void onJoinRoomFailed(int code, Throwable e) {
        // 404 gets its own message; other codes show the code and any exception message.
        if (code == 404) {
            showToast("主持人暂未开启视频");
        } else {
            showToast("加入房间失败" + code + ", e=" + (e == null ? "" : e.getMessage()));
        }
    }

    /**
     * Marks a joining member as state 1; accounts not in data are ignored.
     */
    public void onAVChatUserJoined(String account) {
        int index = getItemIndex(account);
        if (index >= 0) {
            data.get(index).state = 1;

            adapter.notifyItemChanged(index);

            // The admin tells the newcomer, with action 1, which account is current so the
            // newcomer's messageReceiverObserver switches to that video.
            if (isAdmin) {
                sendVideoAction(1, account, currentVideoAccount);
            }
        }
    }

    /**
     * Sends a P2P custom message to account; the attachment carries currentVideoAccount, not the
     * recipient, and the action number picks the text.
     */
    private void sendVideoAction(int action, String account, String currentVideoAccount) {
        ConferenceAttachment attachment = new ConferenceAttachment();
        attachment.setAccount(currentVideoAccount);
        attachment.setAction(action);
        if (action == 4) {
            attachment.setContent("对方拒绝打开本地摄像头");
        } else if (action == 3) {
            attachment.setContent("请求打开本地摄像头");
        } else if (action == 2) {
            attachment.setContent("通知切换远程摄像头");
        } else if (action == 1) {
            attachment.setContent("显示当前远程摄像头");
        }
        // The message text is the attachment's content, so an action other than 1 to 4 sends
        // whatever content the attachment holds by default.
        IMMessage message = MessageBuilder.createCustomMessage(account, SessionTypeEnum.P2P,
                attachment.getContent(), attachment);
        CustomMessageConfig config = new CustomMessageConfig();
        // History, roaming, self-sync, push and unread count are all off, so these control
        // messages only reach the online recipient.
        config.enableHistory = false;
        config.enableRoaming = false;
        config.enableSelfSync = false;
        config.enablePush = false;
        config.enableUnreadCount = false;
        message.setConfig(config);
        NIMClient.getService(MsgService.class).sendMessage(message, false);
    }

    /**
     * A leaving member gets state 3 and its volume is reset to 0 so its volume bar doesn't keep
     * the last level.
     */
    public void onAVChatUserLeave(String account) {
        int index = getItemIndex(account);
        if (index >= 0) {
            ConferenceAVChatItem item = data.get(index);
            item.state = 3;
            item.volume = 0; // update volume
            adapter.notifyItemChanged(index);
        }
    }

    /**
     * Only the admin starts the local preview and becomes the current video; every user applies
     * the speaker mode and marks their own item as state 1.
     */
    private void startLocalPreview() {
        if (isAdmin) {
            if (ownSurfaceView != null) {
                AVChatManager.getInstance().muteLocalVideo(false);
                AVChatManager.getInstance().setupLocalVideoRender(ownSurfaceView, false, 0);
                AVChatManager.getInstance().startVideoPreview();
            }
            setCurrentUserName(AVChatKit.getAccount());
        }
        AVChatManager.getInstance().setSpeaker(speakerMode);
        int index = getItemIndex(AVChatKit.getAccount());
        // The local account may not be in data yet. getItemIndex returns -1 then.
        if (index >= 0) {
            data.get(index).state = 1;
            adapter.notifyItemChanged(index);
        }
    }

    /**
     * With videoMute set, the simulated tap runs the video toggle while currentVideoAccount still
     * holds the previous account, so it only unmutes if that account was local; otherwise only the
     * surface visibility is refreshed. The field is updated last.
     */
    private void setCurrentUserName(String account) {
        if (videoMute) {
            textView.performClick();
        } else {
            click(textView);
        }
        currentVideoAccount = account;
    }


    private void onSwitchVideo(String account) {
        // Command 65 from the local account itself is ignored; others switch this device to the
        // sender's video.
        if (account.equals(AVChatKit.getAccount())) {
            return;
        }
        switchVideo(account);
    }

    /**
     * For the local account: leave audience role, unmute, render the local preview and broadcast
     * command 65. For another account: detach the current renderer, mute local video, and 2000 ms
     * later attach that account's remote stream to ownSurfaceView.
     */
    private void switchVideo(String account) {
        if (TextUtils.equals(account, AVChatKit.getAccount())) {
            AVChatManager.getInstance().enableAudienceRole(false);
            AVChatManager.getInstance().muteLocalVideo(false);
            AVChatManager.getInstance().setupLocalVideoRender(ownSurfaceView, false, 0);
            AVChatManager.getInstance().startVideoPreview();
            AVChatManager.getInstance().sendControlCommand(chatId, (byte) 65, null);//通知被切换者
            setCurrentUserName(account);
        } else {
            try {
                // The old current account may be local or remote, so the matching renderer is
                // detached; failures are only printed.
                if (currentVideoAccount.equals(AVChatKit.getAccount())) {
                    AVChatManager.getInstance().setupLocalVideoRender(null, false, 0);
                } else {
                    AVChatManager.getInstance().setupRemoteVideoRender(currentVideoAccount, null, false, 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                AVChatManager.getInstance().muteLocalVideo(true);
                // The delayed task captures account, while currentVideoAccount is updated at once
                // by setCurrentUserName below.
                mainHandler.postDelayed(() -> {
                    AVChatManager.getInstance().setupRemoteVideoRender(account, ownSurfaceView, false, 0);
                }, 2000);
            } catch (Exception e) {
                e.printStackTrace();
            }
            AVChatManager.getInstance().enableAudienceRole(false);
        }
        setCurrentUserName(account);
    }


    /**
     * Own echoes of command 3 or 4 are ignored; only the sender's current video is affected.
     */
    private void onVideoLive(String account) {
        if (account.equals(AVChatKit.getAccount())) {
            return;
        }
        notifyVideoLiveChanged(account, true);
    }

    private void onVideoLiveEnd(String account) {
        if (account.equals(AVChatKit.getAccount())) {
            return;
        }
        notifyVideoLiveChanged(account, false);
    }

    /**
     * Only the video of the current account changes ownSurfaceView's visibility, and only once the
     * local account is in data.
     */
    private void notifyVideoLiveChanged(String account, boolean isVideoLive) {
        int index = getItemIndex(AVChatKit.getAccount());
        if (index >= 0) {
            if (TextUtils.equals(account, currentVideoAccount)) {
                ownSurfaceView.setVisibility(isVideoLive ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    /**
     * speakers is keyed by account; items missing from the map keep their previous volume.
     */
    private void onAudioVolume(Map<String, Integer> speakers) {
        for (ConferenceAVChatItem item : data) {
            if (speakers.containsKey(item.account)) {
                item.volume = (speakers.get(item.account));
                adapter.updateVolumeBar(item);
            }
        }
    }

    /**
     * Shows or hides ownSurfaceView, but only after the local account is in data and the view
     * exists.
     */
    private void updateSelfItemVideoState(boolean isVideoLive) {
        int index = getItemIndex(AVChatKit.getAccount());
        if (index >= 0 && ownSurfaceView != null) {
            Log.e("dong", "updateSelfItemVideoState" + isVideoLive);
            ownSurfaceView.setVisibility(isVideoLive ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private void hangup() {
        // Outside onDestroy, hang-up is refused until the call timer has run at least three
        // seconds, and before the room is joined, while time is still null. The plain string
        // compare works because time is
        // always zero-padded "mm:ss": "00:02" sorts below "00:03", and "01:00" sorts above it.
        if (!closing && (time == null || time.compareTo("00:03") < 0)) {
            ToastUtils.show("配置加载未完成,稍后重试");
            return;
        }
        // Teardown runs at most once; later calls, including the one from onDestroy, stop here.
        if (destroyRTC) {
            return;
        }
        try {
        if (timer != null) {
            timer.cancel();
        }
        AVChatManager.getInstance().stopVideoPreview();

        // The room is left and the engine disabled before the result is set and the activity
        // finishes.
        AVChatManager.getInstance().leaveRoom2(roomId, null);

        AVChatManager.getInstance().disableRtc();

        // 只剩一人在通话中时设置返回结果
        int num = 0;
        for (ConferenceAVChatItem item : data) {
            if (item.state == 1) {
                num++;
            }
        }
        if (num == 1) {
            setResult(1001);
        }
            finish();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set even if the try block threw, so teardown is not retried.
        destroyRTC = true;
    }


    /**
     * timerTask is a single instance and Timer rejects a task already scheduled, so this must
     * succeed only once per activity.
     */
    private void startTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        // Ticks start at once and repeat every 1000 ms on the Timer thread.
        timer.schedule(timerTask, 0, 1000);
        timerText.setText("00:00");
    }

    /**
     * Builds "mm:ss" from the counter, e.g. seconds 75 gives m 1, s 15, "01:15"; the text view is
     * updated on the UI thread.
     */
    private TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            seconds++;
            int m = seconds / 60;
            int s = seconds % 60;
            time = String.format(Locale.CHINA, "%02d:%02d", m, s);
            runOnUiThread(() -> timerText.setText(time));
        }
    };

    /**
     * After 300000 ms, each item with type 1 still in state 0 becomes state 2, and the all-missed
     * check may end the call.
     */
    private void startTimerForCheckReceivedCall() {
        mainHandler.postDelayed(() -> {
            // index is counted by hand because the for-each loop gives no position for
            // notifyItemChanged.
            int index = 0;
            for (ConferenceAVChatItem item : data) {

                if (item.type == 1
                        && item.state == 0) {
                    item.state = 2;
                    adapter.notifyItemChanged(index);
                }
                index++;
            }
            checkAllHangUp();
        }, CHECK_RECEIVED_CALL_TIMEOUT);
    }

    /**
     * Returns as soon as one other member is not in state 2; the local account and null accounts
     * are skipped, so a list with no other members also leads to the hang-up.
     */
    private void checkAllHangUp() {
        for (ConferenceAVChatItem item : data) {

            if (item.account == null || item.account.equals(AVChatKit.getAccount())) {
                continue;
            }
            if (item.state != 2) {
                return;
            }
        }

        // Posted 200 ms later and without closing, so hangup's guard still applies; by then the
        // timer text is past "00:03".
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hangup();
            }
        }, 200);
    }


    ///// incoming call show notification



    private void activeCallingNotifier(boolean active) {
        // Once teardown has run, the notification is turned off whatever active is.
        if (notifier != null) {
            if (destroyRTC) {
                notifier.activeCallingNotification(false);
            } else {
                notifier.activeCallingNotification(active);
            }
        }
    }

    /**
     ***************************************** 点击事件 ********************************************
     */

    private View.OnClickListener settingBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int i = v.getId();
            if (i == R.id.avchat_switch_camera) {
                // Only the user whose video is current may switch camera or toggle video; others
                // get the audience-mode toast.
                if (TextUtils.equals(currentVideoAccount, AVChatKit.getAccount())) {
                    mVideoCapturer.switchCamera();
                } else {
                    showToast("您当前是观众模式，无法操作");
                }

            } else if (i == R.id.avchat_enable_video) {
                if (TextUtils.equals(currentVideoAccount, AVChatKit.getAccount())) {


                    // videoMute is flipped inside the call; the new value picks command 4 (muted)
                    // or 3 (on), sent to the room so viewers hide or show this video.
                    AVChatManager.getInstance().muteLocalVideo(videoMute = !videoMute);

                    // 通知其他成员本地视频的开关状态
                    byte controlCommand = videoMute ? (byte) 4 : (byte) 3;
                    AVChatManager.getInstance().sendControlCommand(chatId, controlCommand, null);

                    v.setBackgroundResource(videoMute ? R.drawable.t_avchat_camera_mute_selector
                            : R.drawable.t_avchat_camera_selector);

                    updateSelfItemVideoState(!videoMute);
                } else {
                    showToast("您当前是观众模式，无法操作");
                }
            } else if (i == R.id.avchat_enable_audio) {
                // Microphone mute is flipped the same way and applies whatever video is current.
                AVChatManager.getInstance().muteLocalAudio(microphoneMute = !microphoneMute);

                v.setBackgroundResource(microphoneMute ? R.drawable.t_avchat_microphone_mute_selector
                        : R.drawable.t_avchat_microphone_selector);
            } else if (i == R.id.avchat_volume) {
                if (speakerMode) {
                    speakerMode = false;
                } else {
                    speakerMode = true;
                }
                AVChatManager.getInstance().setSpeaker(speakerMode);

                v.setBackgroundResource(speakerMode ? R.drawable.t_avchat_speaker_selector
                        : R.drawable.t_avchat_speaker_mute_selector);
            } else if (i == R.id.hangup) {
                hangup();
            }
        }
    };

    /**
     * When the SDK won't log in again automatically, the ringing sound stops and the call is torn
     * down, bypassing the timer guard.
     */
    private Observer<StatusCode> userStatusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {
            if (code.wontAutoLogin()) {
                AVChatSoundPlayer.instance().stop();
                closing = true;
                hangup();
            }
        }
    };

    /**
     * item click listener
     */
    private void initCallBack() {
        // The callback is built once; later calls keep the first instance.
        if (callback != null) {
            return;
        }

        // Only the admin acts on taps. Tapping the current account does nothing; tapping self
        // takes the video back; tapping another member in state 1 sends an action 3 invitation,
        // otherwise a toast says they can't be switched to.
        callback = position -> {
            if (isAdmin) {
                ConferenceAVChatItem item = adapter.getItem(position);
                String account = item.account;

                if (account.equals(currentVideoAccount)) {
                    return;
                }

                if (TextUtils.equals(account, AVChatKit.getAccount())) {

                    AVChatManager.getInstance().enableAudienceRole(false);
                    try {
                        // The remote renderer of the old current account is detached first; the
                        // finally block restores the local preview even if that throws.
                        AVChatManager.getInstance().setupRemoteVideoRender(currentVideoAccount, null, false, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        //恢复为自己，开启视频预览
                        AVChatManager.getInstance().muteLocalVideo(false);
                        AVChatManager.getInstance().setupLocalVideoRender(ownSurfaceView, false, 0);
                        AVChatManager.getInstance().startVideoPreview();
                        AVChatManager.getInstance().sendControlCommand(chatId, (byte) 65, null);//通知被切换者
                        // Every other account from the intent list gets action 2 naming the admin,
                        // so their messageReceiverObserver switches to the admin's video.
                        for (ConferenceAVChatAccount accountItem : accounts) {
                            if (!TextUtils.equals(accountItem.getAccount(), account)) {
                                sendVideoAction(2, accountItem.getAccount(), account);
                            }
                        }
                    }

                    setCurrentUserName(account);
                } else {
                    if (item.state == 1) {
                        sendVideoAction(3, item.account, item.account);
                        showToast("已发送切换视频邀请，等待同意！");
                    } else {
                        showToast("当前参会人员未进入或已断线，不能切换视频");

                    }
                }
            }
        };
    }


    /**
     ***************************************** View Adapter ********************************************
     */

    private void initRecyclerView() {
        // The list is built only once the user-info fetch has returned, in any of its three
        // outcomes.
        getUserInfoFromRemote();
    }

    /**
     * Rebuilds data from accounts: admin entries are held back and one admin item, named with
     * TokenCache.getUserName(), is inserted at index 0, in state 1 only when this user is admin.
     */
    private void initUserRecyclerView() {
        data = new ArrayList<>();
        for (ConferenceAVChatAccount account : accounts) {
            if (account.isAdmin()) {
                adminAccount = account.getAccount();
            } else {
                data.add(new ConferenceAVChatItem(1, account.getAccount(), account.isAdmin(),account.getUserName()));
            }
        }
        ConferenceAVChatItem adminItem = new ConferenceAVChatItem(1, adminAccount, true,TokenCache.getUserName());
        if (isAdmin) {
            adminItem.state = 1;
        }
        data.add(0, adminItem);


        // The adapter gets the new list and the tap callback before being set on the RecyclerView.
        adapter = new ConferenceAVChatAdapter(recyclerView, data);
        initCallBack();
        adapter.setCallback(callback);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecycleViewDecoration(this, LinearLayoutManager.VERTICAL));
    }

    /**
     ****************************** 权限 ****************************************
     */

    private void checkPermission() {
        // Asks the SDK which permissions are missing; none means RTC starts at once, otherwise
        // MPermission asks and later calls an annotated method.
        List<String> lackPermissions = AVChatManager.checkPermission(this);
        if (lackPermissions.isEmpty()) {
            onBasicPermissionSuccess();
        } else {
            String[] permissions = new String[lackPermissions.size()];
            for (int i = 0; i < lackPermissions.size(); i++) {
                permissions[i] = lackPermissions.get(i);
            }
            MPermission.with(this)
                    .setRequestCode(BASIC_PERMISSION_REQUEST_CODE)
                    .permissions(permissions)
                    .request();
        }
    }

    /**
     * Linear search for the first item with this account; e.g. data [admin, "a", "b"] and "b"
     * gives 2, "x" gives -1.
     */
    private int getItemIndex(String account) {
        int index = 0;
        boolean find = false;
        for (ConferenceAVChatItem i : data) {
            if (i.account.equals(account)) {
                find = true;
                break;
            }
            index++;
        }
        return find ? index : -1;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        // MPermission matches the request code to the methods annotated below.
        MPermission.onRequestPermissionsResult(
                ConferenceAVChatActivity.this, requestCode, permissions, grantResults);
    }

    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionSuccess() {
        onPermissionChecked();
    }

    /**
     * Denial and "never ask again" both show a toast and still start RTC.
     */
    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionFailed() {
        Toast.makeText(this, "音视频通话所需权限未全部授权，部分功能可能无法正常运行！", Toast.LENGTH_SHORT).show();
        onPermissionChecked();
    }

    /**
     * ****************************** toast ****************************************
     */

    private void showToast(String content) {
        Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
    }

    /**
     * v is not used; only the self video surface is refreshed from videoMute.
     */
    private void click(View v) {
        updateSelfItemVideoState(!videoMute);
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Coming to the foreground always switches the calling notification off.
        activeCallingNotifier(false);
    }

    private void requestTeamInfo() {
        // 请求群基本信息
        Team t = NimUIKit.getTeamProvider().getTeamById(talkId);
        // A cached team is used directly; otherwise it is fetched, and a failed fetch finishes the
        // activity.
        if (t != null) {
            updateTeamInfo(t);
        } else {
            NimUIKit.getTeamProvider().fetchTeamById(talkId, new SimpleCallback<Team>() {
                @Override
                public void onResult(boolean success, Team result, int code) {
                    if (success && result != null) {
                        updateTeamInfo(result);
                    } else {
                        onRequestTeamInfoFailed();
                    }
                }
            });
        }
    }

    private void onRequestTeamInfoFailed() {
        ToastUtils.show("获取群组信息失败!");
        finish();
    }

    /**
     * Stores the team, hands it to the chat fragment and sets the title as name plus count, e.g.
     * "Dev(5人)".
     */
    private void updateTeamInfo(final Team d) {
        if (d == null) {
            return;
        }

        team = d;
        // 设置聊天对象
        fragment.setTeam(team);
        setTitle(team == null ? talkId : team.getName() + "(" + team.getMemberCount() + "人)");
    }

    /**
     * Ignores updates until team is known, then applies the first team in the batch with the same
     * id.
     */
    TeamDataChangedObserver teamDataChangedObserver = new TeamDataChangedObserver() {
        @Override
        public void onUpdateTeams(List<Team> tms) {
            if (team == null) {
                return;
            }
            for (Team t : tms) {
                if (t.getId().equals(team.getId())) {
                    updateTeamInfo(t);
                    break;
                }
            }
        }

        @Override
        public void onRemoveTeam(Team tm) {
            // Skipped when either team is null.
            if (tm == null || team == null) {
                return;
            }
            if (tm.getId().equals(team.getId())) {
                updateTeamInfo(tm);
            }
        }
    };

    /**
     * Registers or unregisters the team, team-member and contact observers together with one flag.
     */
    private void registerTeamUpdateObserver(boolean register) {
        NimUIKit.getTeamChangedObservable().registerTeamDataChangedObserver(teamDataChangedObserver, register);
        NimUIKit.getTeamChangedObservable().registerTeamMemberDataChangedObserver(teamMemberDataChangedObserver, register);
        NimUIKit.getContactChangedObservable().registerObserver(friendDataChangedObserver, register);
    }

    /**
     * Member updates refresh the chat list; member removals are ignored.
     */
    TeamMemberDataChangedObserver teamMemberDataChangedObserver = new TeamMemberDataChangedObserver() {
        @Override
        public void onUpdateTeamMember(List<TeamMember> members) {
            fragment.refreshMessageList();
        }

        @Override
        public void onRemoveTeamMember(List<TeamMember> member) {

        }
    };

    /**
     * Every friend or blacklist change refreshes the chat list so names and states redraw.
     */
    ContactChangedObserver friendDataChangedObserver = new ContactChangedObserver() {
        @Override
        public void onAddedOrUpdatedFriends(List<String> accounts) {
            fragment.refreshMessageList();
        }

        @Override
        public void onDeletedFriends(List<String> accounts) {
            fragment.refreshMessageList();
        }

        @Override
        public void onAddUserToBlackList(List<String> account) {
            fragment.refreshMessageList();
        }

        @Override
        public void onRemoveUserFromBlackList(List<String> account) {
            fragment.refreshMessageList();
        }
    };

    /**
     * Builds the team chat fragment from the intent extras plus a "type" entry of Team, placed in
     * message_fragment_container.
     */
    @Override
    public ConMessageFragment fragment() {
        Bundle arguments = getIntent().getExtras();
        arguments.putSerializable("type", SessionTypeEnum.Team);
        fragment = new ConTeamMessageFragment();
        fragment.setArguments(arguments);
        fragment.setContainerId(R.id.message_fragment_container);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.nim_team_message_activity;
    }

    /**
     * Sets the fixed "群聊" title; updateTeamInfo later replaces it with the team name.
     */
    @Override
    protected void initToolBar() {
        ToolBarOptions options = new NimToolBarOptions();
        options.titleString = "群聊";
        setToolBar(R.id.toolbar, options);
    }


    /**
     * After the default back handling, if backToClass was given it is reopened with SINGLE_TOP and
     * CLEAR_TOP so an existing instance is reused and the activities above it are cleared.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (backToClass != null) {
            Intent intent = new Intent();
            intent.setClass(this, backToClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Parses each custom attachment's content as a ConferenceAttachment JSON; actions 1 and 2
     * switch video only when sent by an admin, action 4 shows its text, and other actions are
     * ignored here.
     */
    private Observer<List<IMMessage>> messageReceiverObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> imMessages) {
            if (imMessages != null) {
                for (IMMessage message : imMessages) {
                    if (message.getAttachment() instanceof DefaultCustomAttachment) {
                        // 只处理会议控制相关的自定义消息
                        DefaultCustomAttachment attachment = (DefaultCustomAttachment) message.getAttachment();
                        ConferenceAttachment content = Tools.mGson().fromJson(attachment.getContent(), ConferenceAttachment.class);
                        String account = content.getAccount();
                        int action = content.getAction();
                        String str = content.getContent();
                        if (action == 1 || action == 2) {
                            if (isFromAdmin(message)) {
                                switchVideo(account);
                            }
                        } else if (action == 4) {
                            showToast(str);
                        }
                    }
                }
            }
        }
    };


    /**
     * True only if the sender matches an account flagged admin in the intent list; a null sender
     * or account list gives false.
     */
    private boolean isFromAdmin(IMMessage message) {
        String from = message.getFromAccount();
        if (from == null || accounts == null) {
            return false;
        }
        for (ConferenceAVChatAccount accountItem : accounts) {
            if (accountItem.isAdmin() && TextUtils.equals(accountItem.getAccount(), from)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fetches the users' info for userList, copies names into accounts, then builds the
     * participant list.
     */
    public void getUserInfoFromRemote() {

        NIMClient.getService(UserService.class).fetchUserInfo(userList)
                .setCallback(new RequestCallback<List<NimUserInfo>>() {
                    @Override
                    public void onSuccess(List<NimUserInfo> nimUserInfos) {

                        // Names are matched by position, so userList and accounts must list the
                        // same accounts in the same order, and the fetched list must keep that
                        // order. On failure or exception the list is built without fetched names.
                        for (int i=0;i<nimUserInfos.size();i++){
                            accounts.get(i).setUserName(nimUserInfos.get(i).getName());
                            // Each fetched name is logged at debug level as it is copied.
                            Log.d("========lala",nimUserInfos.get(i).getName());
                        }


                        initUserRecyclerView();
                    }

                    @Override
                    public void onFailed(int i) {
                        initUserRecyclerView();
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        initUserRecyclerView();
                    }
                });

    }
}
