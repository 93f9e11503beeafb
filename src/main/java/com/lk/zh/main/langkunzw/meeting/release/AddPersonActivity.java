/*
 * Shows the attendees already chosen for an existing meeting, lets the organiser pick more, and
 * then submits the whole list to the meeting. initData loads the list from the launching intent
 * into the adapter. selectPerson hands it as JSON to DrawUpSelectActivity, and onActivityResult
 * replaces it with the JSON list that comes back, so the address field is the single list used for
 * both display and submission. On commit the rows become comma-joined id strings sent through
 * MeetViewModel.addPerson, after which the activity closes.
 */
package com.lk.zh.main.langkunzw.meeting.release;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.dialog.DialogUtil;
import com.lk.zh.main.langkunzw.look_file.Const;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.meeting.receipt.adapter.DrawUpAttendAdapter;
import com.lk.zh.main.langkunzw.meeting.release.viewmodel.MeetViewModel;
import com.lk.zh.main.langkunzw.utils.Tools;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Objects;

/**
 * 发起方, 继续添加
 */

public class AddPersonActivity extends MeetBaseActivity implements View.OnClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Selected rows; when submitting, each String[] is read at index 0 for the person id and at
     * index 3 for the organisation id.
     */
    ArrayList<String[]> address;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    DrawUpAttendAdapter drawUpAttendAdapter;
    @BindView(R.id.tv_commit)
    TextView tv_commit;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.tv_add)
    TextView tv_add;
    MeetViewModel viewModel;
    /**
     * meetId names the meeting that receives the people; knowType "1" changes the add label and
     * forbids two rows sharing an organisation id.
     */
    private String meetId, knowType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Listeners are attached after super.onCreate returns, so the bound views must already
        // exist by then.
        initEvent();
    }

    @Override
    protected int intiLayout() {
        return R.layout.activity_add_meet_person;
    }

    @Override
    protected void initView() {
        setUnbinder(ButterKnife.bind(this));
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        viewModel = ViewModelProviders.of(this).get(MeetViewModel.class);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Starts empty; the real rows arrive in initData through setNewData.
        drawUpAttendAdapter = new DrawUpAttendAdapter(new ArrayList<>(), "attend");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(drawUpAttendAdapter);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // The list arrives here as a Serializable extra, but it travels as JSON to and from the
        // selection screen.
        address = (ArrayList<String[]>) intent.getSerializableExtra("address");
        meetId = intent.getStringExtra("meetId");
        knowType = intent.getStringExtra("knowType");
        drawUpAttendAdapter.setNewData(address);
        // Objects.equals sends a missing knowType to the else branch instead of throwing.
        if (Objects.equals("1", knowType)) {
            tv_add.setText("继续添加单位办公室");
        } else {
            tv_add.setText("继续添加直接参会人员");
        }
    }

    public void initEvent() {
        linearLayout.setOnClickListener(this);
        tv_commit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linearLayout:
                selectPerson();
                break;
            case R.id.tv_commit:
                // An empty selection is rejected before any screen is closed or any request is
                // sent.
                if (address.isEmpty()) {
                    ToastUtils.showShort("请选择人员");
                    return;
                }
                // The detail screen is closed before the request goes out, whatever the request
                // later returns.
                ActivityUtils.finishActivity(OriginatorMeetDetail.class);
                StringBuffer ids = new StringBuffer();
                StringBuffer orgIds = new StringBuffer();
                // Each row adds its id and organisation id followed by a comma; rows ("p1",…,"o1")
                // and ("p2",…,"o2") give "p1,p2," and "o1,o2,", and the trailing comma is cut off
                // at submission.
                for (int i = 0; i < address.size(); i++) {
                    ids.append(address.get(i)[0]);
                    ids.append(",");
                    orgIds.append(address.get(i)[3]);
                    orgIds.append(",");
                }
                if (Objects.equals("1", knowType)) {
                    // split drops the trailing empty token, so b holds one entry per row, and the
                    // nested loop compares every pair; "o1,o2,o1," fails at i=0, j=2 and nothing
                    // is submitted.
                    String[] b = orgIds.toString().split(",");
                    for (int i = 0; i < b.length - 1; i++) {
                        String temp = b[i];
                        for (int j = i + 1; j < b.length; j++) {
                            if (temp.equals(b[j])) {
                                ToastUtils.showShort("回执人员不能在同一部门!");
                                return;
                            }
                        }
                    }
                }
                DialogUtil.dialogShow(this, "提交中...");
                // The last character removed is the trailing comma added above; the observer
                // finishes the activity on whatever result comes back.
                viewModel.addPerson(ids.toString().substring(0, ids.length() - 1), meetId, orgIds.toString().substring(0, orgIds.length() - 1)).observe(this, result -> finish());
                break;
        }
    }

    public void selectPerson() {
        Intent intent = new Intent(this, DrawUpSelectActivity.class);
        intent.putExtra("title", "选择人员");
        // The current selection is passed along so the picker can start from it.
        intent.putExtra("address", Tools.mGson().toJson(address));
        // Const.isSerach stays true until a matching result arrives in onActivityResult.
        Const.isSerach = true;
        startActivityForResult(intent, 300);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both codes must be 300, so the picker has to answer with result code 300 rather than
        // RESULT_OK; any other result leaves Const.isSerach set and the list unchanged.
        if (resultCode == 300 && requestCode == 300) {
            Const.isSerach = false;
            if (data != null) {
                Type type = new TypeToken<ArrayList<String[]>>() {
                }.getType();
                // The returned list replaces the old one entirely rather than being merged into
                // it.
                address = Tools.mGson().fromJson(data.getStringExtra("address"), type);
                recyclerView.setVisibility(View.VISIBLE);
                drawUpAttendAdapter.setNewData(address);
            }
        }
    }
}
