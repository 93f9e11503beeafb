/*
 * Lists the attendee rows of one meeting and lets the user change each row's reply in place.
 * initData registers an observer on the view model's attendance LiveData and then requests the
 * detail; each emission replaces the adapter rows and installs the child-click listener again. A
 * child click stores the tapped row in bean and its MPID in mpid, and the three action handlers
 * read those shared fields, so they only work after that assignment. Two actions post an operation
 * code ("1" or "4") and patch the row locally when the call emits. The third opens
 * AlternateActivity under request code 300, and a successful return reloads the list.
 */
package com.lk.zh.main.langkunzw.meeting.receipt;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.kongzue.dialog.v2.DialogSettings;
import com.kongzue.dialog.v2.InputDialog;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.TokenCache;
import com.lk.zh.main.langkunzw.httputils.dialog.DialogUtil;
import com.lk.zh.main.langkunzw.httputils.result.Result;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.meeting.receipt.adapter.EditReceiptAgainAdapter;
import com.lk.zh.main.langkunzw.meeting.receipt.entity.MeetHasAttendBean;
import com.lk.zh.main.langkunzw.meeting.receipt.repository.ReceiptMeetViewModel;

import java.util.ArrayList;
import java.util.List;

public class EditReceiptAgainActivity extends MeetBaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private EditReceiptAgainAdapter adapter;

    private ReceiptMeetViewModel viewModel;
    private String meetId;

    private String mpid;
    private String detailMpid;
    private String MEET_TYPE,org_id;
    /**
     * Holds the backers list from the latest load; it is reassigned on every emission.
     */
    private List<MeetHasAttendBean.DataBean.BackersBean> listBean;
    /**
     * Row tapped last, set by the child-click listener and written to by the result callbacks of
     * attendMeet and qingjia.
     */
    MeetHasAttendBean.DataBean.BackersBean bean;
    private int tihuiPosition;

    @Override
    protected int intiLayout() {
        return R.layout.meet_edit_receipt_again_activity;
    }


    @Override
    protected void initView() {
        setUnbinder(ButterKnife.bind(this));

        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();

        // A static setting of the dialog library, so it also applies to dialogs shown later by
        // other screens.
        DialogSettings.style = 2;
        viewModel = ViewModelProviders.of(this).get(ReceiptMeetViewModel.class);

        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Starts empty; rows arrive only through the attendance observer below.
        adapter = new EditReceiptAgainAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        meetId = intent.getStringExtra("meetId");
        detailMpid = intent.getStringExtra("mpid");
        MEET_TYPE = intent.getStringExtra("MEET_TYPE");
        org_id = intent.getStringExtra("org_id");
        DialogUtil.dialogShow(this, "加载中...");

        // Registered before receiptHasDetail is called so that the first result reaches this
        // observer.
        viewModel.getMeetHasAttendLd().observe(this, meetHasAttendBean -> {
            listBean = meetHasAttendBean.getData().getBackers();
            adapter.setNewData(meetHasAttendBean.getData().getBackers());
            // Set inside the observer, so every reload replaces the listener with one bound to the
            // new data.
            adapter.setOnItemChildClickListener((adapter1, view, position) -> {
                bean = ((MeetHasAttendBean.DataBean.BackersBean) adapter1.getData().get(position));
                mpid =bean.getMPID();
                switch (view.getId()) {
                    case R.id.tv_attend:
                        attendMeet(position);
                        break;
                    case R.id.tv_tihui:
                        tihui();
                        tihuiPosition = position;
                        break;
                    case R.id.tv_qingjia:
                        qingjia(position);
                        break;
                }
            });
        });

        DialogUtil.dialogShow(this, "");
        // Loads by the mpid passed in the intent (detailMpid), not by the per-row mpid that the
        // actions use.
        viewModel.receiptHasDetail(meetId, TokenCache.getDEPARTMENT_ID(),detailMpid);

        // Always reports RESULT_OK so the calling screen reloads its own detail on return.
        iv_back.setOnClickListener(view ->{
            setResult(RESULT_OK);
            finish();
        });
    }


    /**
     * Sends code "1" with every other field empty. The Result value is not inspected, so any
     * emission sets the row to state "1", clears its reason and replacement name and redraws only
     * that position.
     */
    private void attendMeet(int position) {
        DialogUtil.dialogShow(this, "...");
        viewModel.operateMeet(meetId, mpid, "1", "", "", "", "", "").observe(this, (Result<String> result) -> {
            bean.setSTATE("1");
            bean.setREASON("");
            bean.setREPLACE_NAME("");
            adapter.notifyItemChanged(position);
        });
    }
    /**
     * Forwards the tapped row's mpid plus the meeting context; request code 300 is the one
     * onActivityResult checks.
     */
    private void tihui() {
        Intent intent1 = new Intent(this, AlternateActivity.class);
        intent1.putExtra("mpid", mpid);
        intent1.putExtra("meetId", meetId);
        intent1.putExtra("MEET_TYPE", MEET_TYPE);
        intent1.putExtra("org_id", org_id);
        startActivityForResult(intent1, 300);
    }

    /**
     * Empty input only shows a toast and sends nothing. Otherwise code "4" is sent with the
     * trimmed text, while the row keeps the untrimmed text: " abc " is sent as "abc" but shown as
     * " abc ". Whitespace-only input has a nonzero length, so it is sent as an empty reason. The
     * dialog is cancelled only after the call emits.
     */
    private void qingjia(int position) {
        InputDialog.show(EditReceiptAgainActivity.this, "请假", "请输入请假原因", "确定", ((dialog, inputText) -> {
            if (inputText.length() == 0) {
                ToastUtils.showShort("请输入请假原因!");
            } else {
                viewModel.operateMeet(meetId, mpid, "4", "",
                        inputText.trim(), "","", "").observe(this, (Result<String> result) -> {
                    bean.setSTATE("4");
                    bean.setREASON(inputText);
                    bean.setREPLACE_NAME("");
                    adapter.notifyItemChanged(position);
                    dialog.cancel();
                });
            }
        }), "取消", (dialog, which) -> {

        });
    }

    /**
     * Reloads only for request 300 with RESULT_OK and a non-null data Intent; otherwise the list
     * is left as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 300 && resultCode == RESULT_OK) {
            if (data != null) {
                DialogUtil.dialogShow(this, "");
                viewModel.receiptHasDetail(meetId, TokenCache.getDEPARTMENT_ID(),detailMpid);
            }
        }
    }

    /**
     * 按返回键时设置结果并关闭页面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key behaves like iv_back, and every other key goes to the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                setResult(RESULT_OK);
                finish();
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
