/*
 * Shows one meeting to its originator and lets them edit, stop or start it. initView reads the
 * meeting id and the "flag" extra. initData registers LiveData observers on MeetViewModel that
 * fill the header views, the participant list and the instant-messaging accounts. Starting runs as
 * a chain: tv_start calls getGroupId, and the getTeamIdLd observer either reuses the returned team
 * or creates one in createTalk. An existing team goes through getUserMsg and addChatRoomPerson
 * before createRoom. Both paths end in intentRoom, which opens ConferenceAVChatActivity. The chain
 * reads talkId, accounts and chatRoomUserId, which are shared across these callbacks.
 */
package com.lk.zh.main.langkunzw.meeting.release;

import android.annotation.SuppressLint;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.kongzue.dialog.v2.DialogSettings;
import com.kongzue.dialog.v2.WaitDialog;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.chatroom.activity.ConferenceAVChatActivity;
import com.lk.zh.main.langkunzw.httputils.TokenCache;
import com.lk.zh.main.langkunzw.httputils.dialog.DialogUtil;
import com.lk.zh.main.langkunzw.httputils.result.DataResult;
import com.lk.zh.main.langkunzw.meeting.adapter.OriginatorMeetAdapter;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.meeting.common.util.LiveDataBus;
import com.lk.zh.main.langkunzw.meeting.release.entity.MeetDetailBean;
import com.lk.zh.main.langkunzw.meeting.release.viewmodel.MeetViewModel;
import com.lk.zh.main.langkunzw.utils.ToastUtils;
import com.netease.nim.avchatkit.conference.module.ConferenceAVChatAccount;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatChannelInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamBeInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The detail callbacks fill the fields below; onClick and the start chain read them later, so they
 * hold null until the first meetDetail result arrives.
 */
public class OriginatorMeetDetail extends MeetBaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Extra keys that intentRoom puts on the intent for ConferenceAVChatActivity.
     */
    private static final String KEY_CONFERENCE_NAME = "conference_name";
    private static final String KEY_ROOM_ID = "roomid";
    private static final String KEY_ACCOUNTS = "accounts";
    private static final String KEY_ISADMIN = "isadmin";
    /**
     * Request code passed to startActivityForResult when the conference screen is opened.
     */
    private static final int activityRequestCode = 1000;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_meet_name)
    TextView tv_meet_name;

    @BindView(R.id.tv_create_time)
    TextView tv_create_time;

    @BindView(R.id.tv_meet_theme)
    TextView tv_meet_theme;

    @BindView(R.id.tv_content)
    TextView tv_content;

    @BindView(R.id.tv_meet_content)
    TextView tv_meet_content;

    @BindView(R.id.tv_reason)
    TextView tv_reason;

    @BindView(R.id.tv_reason_content)
    TextView tv_reason_content;

    @BindView(R.id.tv_liexi)
    TextView tv_liexi;

    @BindView(R.id.tv_meet_liexi)
    TextView tv_meet_liexi;

    @BindView(R.id.tv_meet_place)
    TextView tv_meet_place;

    @BindView(R.id.tv_meet_position)
    TextView tv_meet_position;

    @BindView(R.id.tv_chuxi)
    TextView tv_chuxi;

    @BindView(R.id.tv_meet_chuxi)
    TextView tv_meet_chuxi;

    @BindView(R.id.tv_data)
    TextView tv_data;

    @BindView(R.id.tv_start_time)
    TextView tv_start_time;

    @BindView(R.id.tv_attend)
    TextView tv_attend;

    @BindView(R.id.tv_attend_num)
    TextView tv_attend_num;

    @BindView(R.id.tv_attend_menu)
    TextView tv_attend_menu;

    @BindView(R.id.tv_media)
    TextView tv_media;

    @BindView(R.id.tv_edit)
    TextView tv_edit;

    @BindView(R.id.line4)
    View line4;

    @BindView(R.id.tv_start)
    TextView tv_start;

    @BindView(R.id.tv_stop)
    TextView tv_stop;

    private MeetViewModel viewModel;
    private OriginatorMeetAdapter adapter;

    private String meet_id;
    private String knowType;
    private String meet_address;
    private String meetTheme;
    private String meet_data;
    private String start_time;
    private String talkId;
    private String flag;
    private String createId;

    /**
     * Account ids of the meeting's participants, taken from getMeetPerLd. The team and the
     * conference are built from them.
     */
    ArrayList<String> accounts = new ArrayList<>();
    /**
     * Accounts already in the team, as reported by queryMemberList; addChatRoomPerson subtracts
     * them from accounts.
     */
    List<String> chatRoomUserId = new ArrayList<>();

    private List<MeetDetailBean.DataBean.BackersBean> personList;
    /**
     * One entry per backer in the same order as personList: {CONTACTS_ID, NAME, ORG_NAME, ORG_ID}.
     * It is handed to EditMeetDialog.
     */
    private ArrayList<String[]> address;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initEvent dereferences adapter, viewModel and the bound views, so initView must already
        // have assigned them.
        initEvent();
    }

    @Override
    protected int intiLayout() {
        return R.layout.activity_originator_meet_detail;
    }

    @Override
    public void initView() {
        setUnbinder(ButterKnife.bind(this));
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        // DialogSettings.style is a static field, so this setting also applies to dialogs shown
        // later from other screens.
        DialogSettings.style = 2;
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();

        Intent intent = getIntent();
        // initData and onItemClick call flag.equals without a null check, so the "flag" extra must
        // be supplied.
        meet_id = intent.getStringExtra("meetId");
        flag = intent.getStringExtra("flag");
        viewModel = ViewModelProviders.of(this).get(MeetViewModel.class);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The adapter starts with an empty list; initData replaces it with setNewData once the
        // detail arrives. flag also controls the adapter's rows.
        adapter = new OriginatorMeetAdapter(new ArrayList<>(), flag);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initData() {
        DialogUtil.dialogShow(this, "加载中...");
        // Runs on every emission of the detail LiveData. Views it makes visible are never hidden
        // again on a later emission.
        viewModel.meetDetail(meet_id).observe(this, mapPageResult -> {
            MeetDetailBean.DataBean.MeetingBean data = mapPageResult.getData().getMeeting();
            createId = data.getCreater().getCId();
            // Start button rule: meetType "-1", state not "0" and flag "NotAttendFragment". Any
            // other combination leaves tv_start at its layout visibility.
            if (Objects.equals("-1", data.getMeetType()) && !Objects.equals("0", data.getState())) {
                if (Objects.equals("NotAttendFragment", flag)) {
                    tv_start.setVisibility(View.VISIBLE);
                }
            }
            // Edit is hidden for flag "HasAttendFragment" or state "0". Stop is hidden only for
            // "HasAttendFragment"; a state "0" meeting in another tab still shows stop.
            if (flag.equals("HasAttendFragment") || Objects.equals("0", data.getState())) {
                tv_edit.setVisibility(View.GONE);
            } else {
                tv_edit.setVisibility(View.VISIBLE);
            }
            if (flag.equals("HasAttendFragment")) {
                tv_stop.setVisibility(View.GONE);
            } else {
                tv_stop.setVisibility(View.VISIBLE);
            }

            knowType = data.getKnowType();
            // knowType "1" labels the section "notify participating units"; any other value, null
            // included, labels it "notify participants".
            if (Objects.equals("1", knowType)) {
                tv_attend.setText("通知参会单位");
            } else {
                tv_attend.setText("通知参会人员");
            }
            meetTheme = data.getTitle();
            meet_data = data.getTime_startStr();
            // Takes five characters starting at index 11. getTime_startStr() must be at least 16
            // characters long or substring throws StringIndexOutOfBoundsException. meet_data keeps
            // the full string.
            start_time = data.getTime_startStr().substring(11, 16);
            // Only meetType "1" fills the room views. meet_address is assigned only here, so for
            // other types EditMeetDialog receives null as the address.
            if (Objects.equals("1", data.getMeetType())) {
                tv_meet_position.setVisibility(View.VISIBLE);
                tv_meet_place.setVisibility(View.VISIBLE);
                tv_media.setVisibility(View.VISIBLE);
                line4.setVisibility(View.VISIBLE);
                meet_address = data.getRoom().getAddress();
                tv_meet_place.setText(meet_address + "\t" + data.getRoom().getName());
                tv_media.setText(data.getRoom().getDevice());
            }
            tv_meet_name.setText(data.getCreater().getName() + "发起的会议");
            tv_create_time.setText(data.getTime_insertStr());
            tv_meet_theme.setText(meetTheme);
            tv_data.setText(meet_data);
            tv_start_time.setText(start_time);
            if (!StringUtils.isEmpty(data.getChuxiren())) {
                tv_chuxi.setVisibility(View.VISIBLE);
                tv_meet_chuxi.setVisibility(View.VISIBLE);
                tv_meet_chuxi.setText(data.getChuxiren());
            }
            if (!StringUtils.isEmpty(data.getLiexiren())) {
                tv_liexi.setVisibility(View.VISIBLE);
                tv_meet_liexi.setVisibility(View.VISIBLE);
                tv_meet_liexi.setText(data.getLiexiren());
            }
            if (!StringUtils.isEmpty(data.getContent())) {
                tv_meet_content.setText(data.getContent());
            } else {
                tv_content.setVisibility(View.GONE);
                tv_meet_content.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(data.getReason())) {
                tv_reason.setVisibility(View.VISIBLE);
                tv_reason_content.setVisibility(View.VISIBLE);
                tv_reason_content.setText(data.getReason());
            }
            personList = mapPageResult.getData().getBackers();
            // Shown as replied count over total, for example getIsbackT() 3 and getTotal() 10 give
            // "3/10".
            tv_attend_num.setText(mapPageResult.getData().getIsbackT() + "/" + mapPageResult.getData().getTotal());
            // address is rebuilt from scratch on each emission so its order stays aligned with
            // personList.
            address = new ArrayList<>();
            for (int i = 0; i < personList.size(); i++) {
                address.add(new String[]{personList.get(i).getCONTACTS_ID(), personList.get(i).getNAME(),
                        personList.get(i).getORG_NAME(), personList.get(i).getORG_ID()});
            }
            adapter.setNewData(personList);
        });
        viewModel.getMeetPerLd().observe(this, yunXinPersonBean -> {
            // The list is replaced only when the response holds at least one account; a null or
            // empty list keeps the earlier contents.
            if (yunXinPersonBean.getData().meetPeopleList != null && yunXinPersonBean.getData().getMeetPeopleList().size() > 0) {
                accounts.clear();
                accounts.addAll(yunXinPersonBean.getData().getMeetPeopleList());
            }
        });
        // The observer is registered before the request, so the result of this call reaches it.
        viewModel.getYunXinPer(meet_id);
        // Emits after tv_start calls getGroupId. A null or empty "GROUPID" leads to createTalk;
        // otherwise the existing team is topped up through getUserMsg.
        viewModel.getTeamIdLd().observe(this, new Observer<DataResult<Map<String, String>, String>>() {
            @Override
            public void onChanged(@Nullable DataResult<Map<String, String>, String> result) {
                // 如果返回的有群组id，就不建组了
                if (result.getData().get("GROUPID") != null && !StringUtil.isEmpty(result.getData().get("GROUPID"))) {
                    talkId = result.getData().get("GROUPID");
                    getUserMsg();
                } else {
                    createTalk();
                }
            }
        });
    }

    public void initEvent() {
        tv_edit.setOnClickListener(this);
        adapter.setOnItemClickListener(this);
        tv_attend_menu.setOnClickListener(this);
        // setFlags replaces all paint flags, anti-aliasing included, so the next line switches
        // anti-aliasing back on.
        tv_attend_menu.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_attend_menu.getPaint().setAntiAlias(true);
        tv_start.setOnClickListener(this);
        tv_stop.setOnClickListener(this);
        // After a successful stop, a "meetListRefresh" event goes out on LiveDataBus so the
        // meeting lists reload, and this screen closes.
        viewModel.getStopMeetLd().observe(this, result -> {
            LiveDataBus.get().with("meetListRefresh").setValue("meetListRefresh");
            finish();
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_edit:
                // Passes the values cached by the last detail emission; before the first emission
                // they are all null.
                EditMeetDialog dialog = EditMeetDialog.newInstance(meetTheme, meet_data, start_time, meet_address, meet_id, knowType, address);
                dialog.show(getFragmentManager(), "dialog");
                break;
            case R.id.tv_attend_menu:
                Intent intent = new Intent(this, ParticipantsListActivity.class);
                intent.putExtra("meetId", meet_id);
                startActivity(intent);
                break;
            case R.id.tv_start:
                // This wait dialog stays up until a later step of the start chain dismisses it,
                // either in createRoom, intentRoom or a failure callback.
                WaitDialog.show(this, "开启中");
                viewModel.getGroupId(meet_id);
                break;
            case R.id.tv_stop:
                DialogUtil.dialogShow(this, "");
                viewModel.stopMeet(meet_id);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The parameter adapter shadows the field of the same name; getData() here is the list
        // last set with setNewData.
        MeetDetailBean.DataBean.BackersBean backersBean = ((MeetDetailBean.DataBean.BackersBean) adapter.getData().get(position));

        // In both modes STATE "1" opens the attend receipt and STATE "3" the not-attend receipt.
        // Only the "NotAttendFragment" mode handles other states, by sending a reminder.
        if (flag.equals("NotAttendFragment")) {
            Intent intent1 = new Intent();
            if ("1".equals(backersBean.getSTATE())) {
                intent1.setClass(this, ReceiptAttendActivity.class);
                intent1.putExtra("flag", "NotAttendFragment");
                intent1.putExtra("mpid", backersBean.getMPID());
                startActivity(intent1);
            } else if ("3".equals(backersBean.getSTATE())) {
                intent1.setClass(this, ReceiptNotAttendActivity.class);
                intent1.putExtra("flag", "NotAttendFragment");
                intent1.putExtra("mpid", backersBean.getMPID());
                startActivity(intent1);
            } else {
                // sendMsg "1" means a reminder can still be sent. The row text turns grey and the
                // request is made. "0" only shows the "already reminded" toast.
                if ("1".equals(backersBean.getSendMsg())) {
                    TextView textView = view.findViewById(R.id.tv_attend);
                    textView.setTextColor(Color.parseColor("#D9D9D9"));
                    viewModel.sendMsg("0", meet_id, backersBean.getCONTACTS_ID());
                } else if ("0".equals(backersBean.getSendMsg())) {
                    ToastUtils.show("已提醒");
                }
            }
        } else {
            Intent intent1 = new Intent();
            if ("1".equals(backersBean.getSTATE())) {
                intent1.setClass(this, ReceiptAttendActivity.class);
                intent1.putExtra("flag", "HasAttendFragment");
                intent1.putExtra("mpid", backersBean.getMPID());
                startActivity(intent1);
            } else if ("3".equals(backersBean.getSTATE())) {
                intent1.setClass(this, ReceiptNotAttendActivity.class);
                intent1.putExtra("flag", "HasAttendFragment");
                intent1.putExtra("mpid", backersBean.getMPID());
                startActivity(intent1);
            }
        }
    }

    // 创建会议房间号
    private void createRoom() {
        // The meeting id serves as both room name and extra message. A successful or failed
        // creation both go on to intentRoom, and onException stops the chain.
        AVChatManager.getInstance().createRoom(meet_id, meet_id, new AVChatCallback<AVChatChannelInfo>() {
            @Override
            public void onSuccess(AVChatChannelInfo avChatChannelInfo) {
                //创建成功，进入会议
                intentRoom();
            }

            @Override
            public void onFailed(int i) {
                WaitDialog.dismiss();
                //创建失败，1.已经有这个房间 2.真的创建失败
                intentRoom();
            }

            @Override
            public void onException(Throwable throwable) {
                WaitDialog.dismiss();

            }
        });
    }

    // 进入会议房间
    private void intentRoom() {
        WaitDialog.dismiss();
        // Each participant becomes a ConferenceAVChatAccount. Only the entry equal to the
        // logged-in YunXin account is marked admin; for example, accounts [a, me, b] mark only
        // "me".
        List<ConferenceAVChatAccount> data = new ArrayList<>();
        for (int i = 0; i < accounts.size(); i++) {
            ConferenceAVChatAccount item = new ConferenceAVChatAccount();
            item.setAccount(accounts.get(i));
            if (TokenCache.getYUNXIN_ACCOUNT().equals(accounts.get(i))) {
                item.setAdmin(true);
            }
            data.add(item);
        }

        Intent intent = new Intent();
        intent.setClass(this, ConferenceAVChatActivity.class);
        // KEY_ISADMIN is always true here. The raw account list and talkId, the team id, go along
        // under separate keys.
        intent.putExtra(KEY_ISADMIN, true);
        intent.putExtra(KEY_ROOM_ID, meet_id);
        intent.putExtra(KEY_ACCOUNTS, (Serializable) data);
        intent.putExtra("accountId", accounts);
        intent.putExtra(KEY_CONFERENCE_NAME, "");
        intent.putExtra("account", talkId);
        intent.putExtra("createId", createId);
        startActivityForResult(intent, activityRequestCode);
    }

    /**
     * Creates a normal team named after the meeting theme. Any member may invite, and invitees
     * join without approval. Every account in accounts is invited.
     */
    private void createTalk() {
        // 如果还没有创建群组，就建群组
        Map<TeamFieldEnum, Serializable> fields = new HashMap<>();
        fields.put(TeamFieldEnum.Name, this.meetTheme);
        fields.put(TeamFieldEnum.InviteMode, TeamInviteModeEnum.All);
        fields.put(TeamFieldEnum.BeInviteMode, TeamBeInviteModeEnum.NoAuth);

        NIMClient.getService(TeamService.class).createTeam(fields, TeamTypeEnum.Normal, "", accounts)
                .setCallback(new RequestCallback<CreateTeamResult>() {

                    @Override
                    public void onSuccess(CreateTeamResult result) {
                        ArrayList<String> failedList = result.getFailedInviteAccounts();
                        // When some invites failed, the overrun helper reports them and addTeamId
                        // is skipped, so the team id is not saved for this meeting. talkId is
                        // still set and the room is still created.
                        if (failedList != null && !failedList.isEmpty()) {
                            TeamHelper.onMemberTeamNumOverrun(failedList, OriginatorMeetDetail.this);
                        } else {
                            viewModel.addTeamId(result.getTeam().getId(), meet_id);
                        }
                        talkId = result.getTeam().getId();
                        // 创建会议房间号
                        createRoom();
                        sendMsg();
                    }

                    @Override
                    public void onFailed(int code) {
                        WaitDialog.dismiss();
                        // Code 801 shows the capacity message filled with 200. Every other code
                        // shows "no other participants yet".
                        if (code == 801) {
                            String tip = getString(R.string.over_team_member_capacity, 200);
                            ToastUtils.show(tip);
                        } else {
                            ToastUtils.show("还没有其他参会人员");
                        }
                    }

                    @Override
                    public void onException(Throwable exception) {
                        WaitDialog.dismiss();

                    }
                });
    }

    //介绍会议的大致内容
    private void sendMsg() {
        // Posts the meeting theme as a text message to the team whose id is talkId, so talkId must
        // be set first.
        SessionTypeEnum type = SessionTypeEnum.Team;
        IMMessage message = MessageBuilder.createTextMessage(talkId, type, meetTheme);
        NIMClient.getService(MsgService.class).sendMessage(message, false);
    }

    private void addChatRoomPerson() {
        //加入聊天室
        List<String> accountList = new ArrayList<>();
        // chatRoomUserId is filled by the member query in getUserMsg before this runs. The list is
        // never cleared, so entries pile up across calls, and removeAll below drops every account
        // that is listed in it.
        accountList.addAll(accounts);
        // Example: accounts [a, b, c] and chatRoomUserId [a] leave [b, c] to add. If nothing is
        // left, the room is created directly without a message.
        accountList.removeAll(chatRoomUserId);
        if (accountList.size() > 0) {
            NIMClient.getService(TeamService.class).addMembers(talkId, accountList).setCallback(new RequestCallback<List<String>>() {
                // The theme message goes out only after new members were added. A failed add still
                // proceeds to createRoom, and an exception stops the chain.
                @Override
                public void onSuccess(List<String> list) {
                    createRoom();
                    sendMsg();
                }

                @Override
                public void onFailed(int i) {
                    createRoom();
                }

                @Override
                public void onException(Throwable throwable) {
                    WaitDialog.dismiss();
                }
            });
        } else {
            createRoom();
        }
    }

    //获取群组内成员的account
    private void getUserMsg() {
        // Only members whose isInTeam() is true count as present. Those who left the team are
        // added again by addChatRoomPerson.
        NIMClient.getService(TeamService.class).queryMemberList(talkId)
                .setCallback(new RequestCallbackWrapper<List<TeamMember>>() {
                    @Override
                    public void onResult(int code, List<TeamMember> result, Throwable exception) {
                        // 查询失败时没有成员列表
                        if (result == null) {
                            addChatRoomPerson();
                            return;
                        }
                        for (TeamMember teamMember : result) {
                            if (teamMember.isInTeam()) {
                                chatRoomUserId.add(teamMember.getAccount());
                            }
                        }
                        addChatRoomPerson();
                    }
                });
    }

    /**
     * Shows a progress dialog and adds the given accounts to the team talkId. Of the three
     * callbacks, only onException dismisses the dialog.
     */
    private void addMembersToTeam(ArrayList<String> userAccounts) {
        DialogMaker.showProgressDialog(this, this.getString(R.string.empty), true);
        NIMClient.getService(TeamService.class).addMembers(talkId, userAccounts).setCallback(new RequestCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> response) {
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
                DialogMaker.dismissProgressDialog();
            }
        });
    }
}
