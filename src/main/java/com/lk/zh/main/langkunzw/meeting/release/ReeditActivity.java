/*
 * Loads an existing meeting by the "meetId" intent extra, fills the form from the view model's
 * detail LiveData, lets the user change each field, and submits the edited meeting through the
 * view model. The form controls include pickers, a bottom menu, a radio group, a switch and child
 * activities. The loading observer, the click handlers, onActivityResult and saveMeet all share
 * field state: address, room_id, remindTime, knowType, meetType and shortMessage. initView binds
 * the views and creates the adapter and view model, and initEvent and initData depend on those
 * objects.
 */
package com.lk.zh.main.langkunzw.meeting.release;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;
import com.kongzue.dialog.v2.BottomMenu;
import com.kongzue.dialog.v2.DialogSettings;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.dialog.DialogUtil;
import com.lk.zh.main.langkunzw.meeting.adapter.ReleaseListAdapter;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.meeting.common.datepicker.CustomDatePicker;
import com.lk.zh.main.langkunzw.meeting.common.datepicker.DateFormatUtils;
import com.lk.zh.main.langkunzw.meeting.common.util.LiveDataBus;
import com.lk.zh.main.langkunzw.meeting.receipt.DrawUpAttendActivity;
import com.lk.zh.main.langkunzw.meeting.release.entity.MeetDetailBean;
import com.lk.zh.main.langkunzw.meeting.release.viewmodel.MeetViewModel;
import com.lk.zh.main.langkunzw.utils.Tools;
import com.suke.widget.SwitchButton;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

//重新编辑会议
public class ReeditActivity extends MeetBaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private CustomDatePicker mDatePicker;
    @BindView(R.id.tv_originator)
    TextView tv_originator;
    @BindView(R.id.linear4)
    LinearLayout linear4;
    List<String> MenuList;//会议类型：线下集中会议、网络视频会议
    @BindView(R.id.tv_select_meetRoom)
    TextView tv_select_meetRoom;//选择会议室
    @BindView(R.id.ed_meetTheme)
    EditText ed_meetTheme;//会议主题
    @BindView(R.id.ed_content)
    EditText ed_content;//会议内容
    @BindView(R.id.iv_select_per)
    ImageView iv_select_per;//选择会议成员
    @BindView(R.id.tv_select_data)
    TextView tv_select_data;//选择时间
    @BindView(R.id.tv_select_remind)
    TextView tv_select_remind;//选择提醒时间
    @BindView(R.id.switch_button)
    SwitchButton switch_button;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.et_attend_per)
    TextView et_attend_per;//出席人
    @BindView(R.id.et_liexi_per)
    TextView et_liexi_per;//列席人
    @BindView(R.id.reaioGroup)
    RadioGroup radioGroup;
    /**
     * Not annotated, so initView looks them up inside radioGroup after ButterKnife has bound it.
     */
    RadioButton btn_1, btn_2;
    @BindView(R.id.tv_commit)
    TextView tv_commit;//发布
    ReleaseListAdapter adapter;
    /**
     * Participant rows. Each array is {contact id, name, org name, org id}, as built in initData;
     * saveMeet reads index 0 and index 3.
     */
    ArrayList<String[]> address;//人员信息
    /**
     * "1" or "0", kept in step with the switch by the listener set in switchButton.
     */
    private String shortMessage = "1";//是否发送短信
    /**
     * Reminder lead time in minutes. saveMeet refuses to submit while it is 0.
     */
    private int remindTime = 0;//设置提醒时间
    private String startTime;//开始时间
    private String chuxirenchuxiren;//出席人
    private String liexiren;//列席人
    private List<MeetDetailBean.DataBean.BackersBean> personList;//人员信息
    /**
     * Set to "1" or "2" by the radio group listener, or taken from the loaded meeting.
     */
    private String knowType;//1--回执
    /**
     * "1" for an offline meeting, which needs a room; bottomPop sets "-1" for a video meeting.
     */
    private String meetType;//1--线下会议
    private boolean canEdit = true;
    private String meetId;
    private String room_id;
    MeetViewModel viewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // initEvent and switchButton below use adapter and switch_button, so they need initView to
        // have run first.
        super.onCreate(savedInstanceState);
        // MenuList must exist before bottomPop passes it to the bottom menu.
        initMenuList();//初始化类型
        initEvent();
        switchButton(true);
    }

    private void initMenuList() {
        MenuList = new ArrayList<String>();
        MenuList.add("线下集中会议");
        MenuList.add("网络视频会议");
    }

    @Override
    protected int intiLayout() {
        return R.layout.activity_launch_meet;
    }

    @Override
    public void initView() {
        // The binding must come before any bound field is touched in the rest of this method.
        setUnbinder(ButterKnife.bind(this));
        btn_1 = (RadioButton) radioGroup.findViewById(R.id.btn_1);
        btn_2 = (RadioButton) radioGroup.findViewById(R.id.btn_2);
        // This assigns a static setting, so it affects every later dialog from that library, not
        // just this screen.
        DialogSettings.style = DialogSettings.STYLE_IOS;
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);//设置返回键可用
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new ReleaseListAdapter(new ArrayList<>());
        // Participants are laid out five to a row.
        GridLayoutManager manager = new GridLayoutManager(this, 5);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        ImmersionBar.with(this).fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        viewModel = ViewModelProviders.of(this).get(MeetViewModel.class);
    }

    @Override
    protected void initData() {
        meetId = getIntent().getStringExtra("meetId");
        DialogUtil.dialogShow(this, "加载中...");
        // The observer fills the whole form from the response and shares its results with saveMeet
        // through the fields.
        viewModel.meetDetail(meetId).observe(this, meetDetailBean -> {
            // Only the first 17 characters of the start string are shown and later submitted; a
            // shorter string would throw here.
            tv_select_data.setText(meetDetailBean.getData().getMeeting().getTime_startStr().substring(0, 17));
            startTime = meetDetailBean.getData().getMeeting().getTime_startStr().substring(0, 17);
            // Only meetings of type "1" carry a room. For other types the room row is hidden and
            // room_id stays null, which saveMeet accepts for those types.
            if (Objects.equals("1", meetDetailBean.getData().getMeeting().getMeetType())) {
                room_id = meetDetailBean.getData().getMeeting().getRoom().getId();
                tv_select_meetRoom.setText(meetDetailBean.getData().getMeeting().getRoom().getName());
            } else {
                linear4.setVisibility(View.GONE);
            }
            ed_meetTheme.setText(meetDetailBean.getData().getMeeting().getTitle());
            ed_content.setText(meetDetailBean.getData().getMeeting().getContent());
            personList = meetDetailBean.getData().getBackers();
            String isSendMsg = meetDetailBean.getData().getMeeting().getSend_msg();
            if ("1".equals(isSendMsg)) {
                switchButton(true);
            } else {
                switchButton(false);
            }
            // exchange converts the minute count into "HH:mm" for display and also sets
            // remindTime.
            exchange(meetDetailBean.getData().getMeeting().getRemind_before());
            if (!StringUtils.isEmpty(meetDetailBean.getData().getMeeting().getChuxiren())) {
                et_attend_per.setText(meetDetailBean.getData().getMeeting().getChuxiren());
            }
            if (!StringUtils.isEmpty(meetDetailBean.getData().getMeeting().getLiexiren())) {
                et_liexi_per.setText(meetDetailBean.getData().getMeeting().getLiexiren());
            }
            knowType = meetDetailBean.getData().getMeeting().getKnowType();
            meetType = meetDetailBean.getData().getMeeting().getMeetType();
            if (Objects.equals("1", knowType)) {
                btn_1.setChecked(true);
            } else {
                btn_2.setChecked(true);
            }
            if (Objects.equals("1", meetType)) {
                tv_originator.setText("线下集中会议");
            } else {
                tv_originator.setText("网络视频会议");
            }
            // The list is rebuilt from the backers so its layout matches what saveMeet and the
            // selection activities expect.
            address = new ArrayList<String[]>();
            for (int i = 0; i < personList.size(); i++) {
                address.add(new String[]{personList.get(i).getCONTACTS_ID(), personList.get(i).getNAME(), personList.get(i).getORG_NAME(), personList.get(i).getORG_ID()});
            }
            recyclerView.setVisibility(View.VISIBLE);
            adapter.setNewData(address);
        });
    }

    private void exchange(String remind_time) {
        // The value is a count of minutes. For example, "90" gives H = 1 and m = 30, so the
        // display is "01:30", and exchangeTime turns that back into 90. A non-numeric value throws
        // NumberFormatException.
        int H = Integer.parseInt(remind_time) / 60;
        int m = Integer.parseInt(remind_time) % 60;
        String hstr;
        // H / 10 == 0 holds for 0 to 9, so single digits get a leading zero.
        if (H / 10 == 0)
            hstr = "0" + H;
        else
            hstr = H + "";
        String mstr;
        if (m / 10 == 0)
            mstr = "0" + m;
        else
            mstr = m + "";
        remind_time = hstr + ":" + mstr;
        tv_select_remind.setText(remind_time);
        exchangeTime(remind_time);
    }

    public void initEvent() {
        tv_select_data.setOnClickListener(this);
        iv_select_per.setOnClickListener(this);
        tv_select_remind.setOnClickListener(this);
        tv_commit.setOnClickListener(this);
        tv_select_meetRoom.setOnClickListener(this);
        tv_originator.setOnClickListener(this);
        adapter.setOnItemClickListener(this);
        // Only the two known buttons change knowType; any other id leaves it unchanged.
        radioGroup.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            switch (checkedId) {
                case R.id.btn_1:
                    knowType = "1";
                    break;
                case R.id.btn_2:
                    knowType = "2";
                    break;
            }
        });
    }

    /**
     * 选择会议开始时间
     */
    private void initDatePicker() {
        // Start times can be picked from now up to this fixed end date.
        long endTimestamp = DateFormatUtils.str2Long("2030-01-01", false);
        mDatePicker = new CustomDatePicker(this, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                // Only the text view is updated; saveMeet reads the start time back from it rather
                // than from the startTime field.
                tv_select_data.setText(DateFormatUtils.long2Str(timestamp, true));
                tv_select_data.setTextColor(Color.parseColor("#202020"));
            }
        }, System.currentTimeMillis(), endTimestamp);
        mDatePicker.setCancelable(true);
        mDatePicker.setCanShowPreciseTime(true);
        mDatePicker.setScrollLoop(false);
        mDatePicker.setCanShowAnim(true);
        mDatePicker.show(DateFormatUtils.long2Str(System.currentTimeMillis(), false));
    }

    /**
     * 选择提前提醒时间
     */
    private void earlyWarning() {
        long endTimestamp = DateFormatUtils.str2Long("2030-01-01", false);
        long startTimestamp = DateFormatUtils.str2Long("2019-01-01", false);
        // The picker shows only a time, and the part of the formatted value from index 10 onward
        // is used as the "HH:mm" reminder.
        mDatePicker = new CustomDatePicker(this, timestamp -> {
            // The trim removes leading spaces so that exchangeTime's fixed positions 0–1 and 3–4
            // begin at the first character.
            exchangeTime(DateFormatUtils.long2Str(timestamp, true).substring(10).trim());
            tv_select_remind.setText(DateFormatUtils.long2Str(timestamp, true).substring(10));
            tv_select_remind.setTextColor(Color.parseColor("#202020"));
        }, startTimestamp, endTimestamp);
        mDatePicker.setCancelable(true);
        mDatePicker.setOnlyTime(true);
        mDatePicker.setScrollLoop(false);
        mDatePicker.setCanShowAnim(true);
        mDatePicker.show(DateFormatUtils.long2Str(System.currentTimeMillis(), false));
    }

    /**
     * 开关设置
     */
    public void switchButton(boolean isSelect) {
        switch_button.setChecked(isSelect);
        switch_button.isChecked();
        switch_button.toggle();     //switch state
        switch_button.toggle(false);  //switch without animation
        switch_button.setShadowEffect(true);  //enable shadow effect
        switch_button.setEnabled(true);   //enable button
        switch_button.setEnableEffect(false);  //disable the switch animation
        // A new listener is set on every call. It maps the checked state to shortMessage "1" or
        // "0".
        switch_button.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    shortMessage = "1";
                } else {
                    shortMessage = "0";
                }
            }
        });

    }

    /**
     * 时间转换：HH:mm 转为分钟数
     */
    private void exchangeTime(String time) {
        // The input needs at least five characters, with hours at 0–1 and minutes at 3–4. For
        // example, "01:30" gives i = 60 and j = 30, so remindTime = 90; "00:00" gives 0, which
        // saveMeet rejects.
        int i = 0, j = 0;
        if (!time.substring(0, 2).equals("00")) {
            i = Integer.parseInt(time.substring(0, 2)) * 60;
        }
        if (!time.substring(3, 5).equals("00")) {
            j = Integer.parseInt(time.substring(3, 5));
        }
        remindTime = i + j;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_select_per://选择参会人员
                selectPerson();
                break;
            case R.id.tv_commit://发布
                // canEdit is true unless something else clears it; while false, the edit is
                // blocked with a toast.
                if (canEdit) {
                    saveMeet();
                } else {
                    ToastUtils.showShort("会议提前两小时不能重新编辑");
                }
                break;
            case R.id.tv_originator://会议类型
                bottomPop();
                break;
            case R.id.tv_select_data://选择日期
                initDatePicker();
                break;
            case R.id.tv_select_meetRoom://选择会议室
                // Request code 301 is matched in onActivityResult, which reads the room name and
                // room id.
                Intent intent2 = new Intent(this, MeetRoomListActivity.class);
                intent2.putExtra("flag", "launchActivity");
                startActivityForResult(intent2, 301);
                break;
            case R.id.tv_select_remind://选择提醒时间
                earlyWarning();
                break;

        }
    }


    private void saveMeet() {
        // This check rejects only trimmed text that is exactly seven characters long; any other
        // text goes on to the later checks.
        if (tv_select_data.getText().toString().trim().length() == 7) {
            ToastUtils.showShort("请填写会议开始时间");
            return;
        }
        String startTime = tv_select_data.getText().toString().trim();
        // TextUtils.isEmpty already covers both null and "". A missing room blocks submission only
        // when meetType is "1".
        if (TextUtils.isEmpty(room_id) || room_id.length() == 0) {
            if (meetType.equals("1")) {
                ToastUtils.showShort("请选择会议室");
                return;
            }
        }
        if (TextUtils.isEmpty(ed_meetTheme.getText().toString().trim())) {
            ToastUtils.showShort("请填写会议主题");
            return;
        }
        String meetTheme = ed_meetTheme.getText().toString().trim();
        String meetContent = TextUtils.isEmpty(ed_content.getText().toString().trim()) ? "" : ed_content.getText().toString().trim();
        StringBuffer ids = new StringBuffer();
        StringBuffer orgIds = new StringBuffer();
        if (address == null || address.size() == 0) {
            ToastUtils.showShort("请选择人员");
            return;
        }

        // Every id is followed by a comma. The check at 358 guarantees at least one entry, so the
        // final substring(0, length - 1) that drops the trailing comma is safe.
        for (int i = 0; i < address.size(); i++) {
            ids.append(address.get(i)[0]).append(",");
            orgIds.append(address.get(i)[3]).append(",");
        }
        //如果人员回执--判断人员是否在同一个部门
        if (Objects.equals("1", knowType)) {
            // split drops the trailing empty piece. For example, "A,B,A," becomes [A, B, A]; the
            // pairwise scan finds A again at index 2 and rejects the submission. In receipt mode
            // every participant must come from a different org.
            String[] b = orgIds.toString().split(",");
            for (int i = 0; i < b.length - 1; i++) {
                String temp = b[i];
                for (int j = i + 1; j < b.length; j++) {
                    if (temp.equals(b[j])) {//部门相同
                        ToastUtils.showShort("回执人员不能在同一部门!");
                        return;
                    }
                }
            }
        }

        if (remindTime == 0) {
            ToastUtils.showShort("请填提前提醒时间");
            return;
        }
        //会议开始时间必须大于当前时间
        Long sTime = Long.valueOf(startTime.replaceAll("[-\\s:]", ""));
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmm");
        if (sTime <= Long.valueOf(df.format(new Date()))) {
            ToastUtils.showShort("会议开始时间必须大于当前时间");
            return;
        }
        chuxirenchuxiren = et_attend_per.getText().toString();
        liexiren = et_liexi_per.getText().toString();
        // The limit counts Java chars of the text as displayed.
        if (chuxirenchuxiren.length() > 100) {
            ToastUtils.showShort("出席内容不得超过100字");
            return;
        }
        if (liexiren.length() > 100) {
            ToastUtils.showShort("列席内容不得超过100字");
            return;
        }
        DialogUtil.dialogShow(this, "提交中...");
        viewModel.reeditMeet(meetId, meetTheme, meetContent, startTime, room_id, ids.toString().substring(0, ids.length() - 1),
                orgIds.toString().substring(0, orgIds.length() - 1), remindTime, shortMessage, "", chuxirenchuxiren, liexiren, knowType, meetType).observe(this, result -> {
            // The callback does not inspect result. Any emitted value triggers the list refresh
            // broadcast, closes the detail screen if it is in the stack, and finishes this screen.
            LiveDataBus.get().with("meetListRefresh").setValue("meetListRefresh");
            if (ActivityUtils.isActivityExistsInStack(OriginatorMeetDetail.class)) {
                ActivityUtils.finishActivity(OriginatorMeetDetail.class);
            }
            finish();
        });
    }

    /*选择人员*/
    public void selectPerson() {
        Intent intent = new Intent(this, DrawUpSelectActivity.class);
        intent.putExtra("title", "选择人员");
        // The current selection goes out as JSON. onActivityResult reads the new list back when
        // both codes are 300.
        intent.putExtra("address", Tools.mGson().toJson(address));
        startActivityForResult(intent, 300);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the person picker (300) and the attendee editor (302) reply with result codes equal
        // to their request codes, and both replace address with the JSON list under "address".
        if (resultCode == 300 && requestCode == 300) {
            if (data != null) {
                Type type = new TypeToken<ArrayList<String[]>>() {
                }.getType();
                address = Tools.mGson().fromJson(data.getStringExtra("address"), type);
                recyclerView.setVisibility(View.VISIBLE);
                adapter.setNewData(address);
            }
        } else if (requestCode == 301 && resultCode == RESULT_OK) {
            // The room picker returns the display name under "address" and the id under "roomId".
            tv_select_meetRoom.setText(data.getStringExtra("address"));
            room_id = data.getStringExtra("roomId");
        } else if (requestCode == 302 && resultCode == 302) {
            if (data != null) {
                Type type = new TypeToken<ArrayList<String[]>>() {
                }.getType();
                address = Tools.mGson().fromJson(data.getStringExtra("address"), type);
                recyclerView.setVisibility(View.VISIBLE);
                adapter.setNewData(address);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //跳转到列表选择人
        Intent intent = new Intent(this, DrawUpAttendActivity.class);
        intent.putExtra("title", "选择人员");
        intent.putExtra("address", Tools.mGson().toJson(address));
        intent.putExtra("flag", "LaunchActivity");
        startActivityForResult(intent, 302);
    }

    /**
     * 会议类型
     */
    private void bottomPop() {
        // Index 0 selects offline ("1") and shows the room row. Index 1 selects video ("-1") and
        // hides it. room_id is left as it is in both cases.
        BottomMenu.show(this, MenuList, (text, index) -> {
            switch (index) {
                case 0:
                    tv_originator.setText("线下集中会议");
                    meetType = "1";
                    linear4.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    tv_originator.setText("网络视频会议");
                    meetType = "-1";
                    linear4.setVisibility(View.GONE);
                    break;

            }
        }, true);
    }
}
