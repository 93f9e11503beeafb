/*
 * Shows a superior notice that has already been handled, and offers follow-up actions on it.
 * initData first reads djid, the type ("wjlx") and isComplete from the intent and builds the
 * "more" menu. It then registers the observer on the view model's detail LiveData and requests the
 * detail. Each reply fills the three progress lists (sh, qp, lz), the title, the header fields
 * chosen by type, and the finished state. It also stores cjrId, wjbt and SUMMARY, which the
 * outgoing intents reuse. The buttons open summary, instruction, PDF-signing and withdraw screens
 * or delete the file. Returning from them with RESULT_OK reloads the detail.
 */
package com.lk.zh.main.langkunzw.worknav.superiorfile;

import android.Manifest;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.kongzue.dialog.v2.BottomMenu;
import com.kongzue.dialog.v2.DialogSettings;
import com.kongzue.dialog.v2.SelectDialog;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.dialog.DialogUtil;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.meeting.common.util.LiveDataBus;
import com.lk.zh.main.langkunzw.meeting.common.util.PermissionUtil;
import com.lk.zh.main.langkunzw.worknav.receivegrant.AddSignActivity;
import com.lk.zh.main.langkunzw.worknav.receivegrant.SummaryActivity;
import com.lk.zh.main.langkunzw.worknav.receivegrant.WithdrawActivity;
import com.lk.zh.main.langkunzw.worknav.receivegrant.adapter.InstDetailAdapter;
import com.lk.zh.main.langkunzw.worknav.receivegrant.adapter.InstDetailAdapter2;
import com.lk.zh.main.langkunzw.worknav.receivegrant.adapter.InstDetailAdapter3;
import com.lk.zh.main.langkunzw.worknav.receivegrant.viewmodel.ReceiveGrantViewModel;
import com.lk.zh.main.langkunzw.worknav.signutils.ReceiveSignActivity;
import com.yanzhenjie.permission.Action;

import java.util.ArrayList;
import java.util.List;

/**
 * @name 上级通知书已处理
 */
public class SuperiorHasDealDetailActivity extends MeetBaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.ll_operation)
    LinearLayout ll_operation;
    @BindView(R.id.cl_content)
    ConstraintLayout cl_content;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_wh)
    TextView tv_wh;
    @BindView(R.id.tv_wh_content)
    TextView tv_wh_content;
    @BindView(R.id.tv_data)
    TextView tv_data;
    @BindView(R.id.tv_data_content)
    TextView tv_data_content;
    @BindView(R.id.rc_sh_jd)
    RecyclerView rc_sh_jd;
    @BindView(R.id.tv_sh_title)
    TextView tv_sh_title;
    @BindView(R.id.rc_qp_jd)
    RecyclerView rc_qp_jd;
    @BindView(R.id.tv_qp_title)
    TextView tv_qp_title;
    @BindView(R.id.rc_lz_jd)
    RecyclerView rc_lz_jd;
    @BindView(R.id.tv_lz_title)
    TextView tv_lz_title;
    @BindView(R.id.tv_w)
    TextView tv_w;
    @BindView(R.id.tv_p)
    TextView tv_p;
    @BindView(R.id.tv_l)
    TextView tv_l;
    @BindView(R.id.tv_com)
    TextView tv_com;
    @BindView(R.id.cl_zj)
    ConstraintLayout cl_zj;
    @BindView(R.id.tv_edit_again)
    TextView tv_edit_again;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_reason)
    TextView tv_reason;
    @BindView(R.id.tv_name)
    TextView tv_name;

    InstDetailAdapter adapter;
    InstDetailAdapter2 adapter2;
    InstDetailAdapter3 adapter3;
    ReceiveGrantViewModel viewModel;
    /**
     * Menu labels whose positions are hard-wired into bottomPop and hasBottomPop. When isComplete
     * is "1" the list is [批示流转, 文件撤回, 删除文件]; otherwise it holds only the last two.
     */
    List<String> MenuList = new ArrayList<>();
    private String type;
    //"0"时点击更多弹出无批示流转项的菜单
    private String isComplete;
    private String djid;
    private String wjbt;
    private String cjrId;
    /**
     * Holds the latest summary text, or "" when the server sends a blank one. It is passed to
     * SummaryActivity as "content".
     */
    private String SUMMARY;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the views bound in initView, so it has to run after them.
        initEvent();
    }

    @Override
    protected int intiLayout() {
        return R.layout.file_inst_detaile_activity;
    }

    @Override
    protected void initView() {
        setUnbinder(ButterKnife.bind(this));
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();

        // Sets a process-wide static in the dialog library, so it affects every later BottomMenu
        // and SelectDialog, not just this screen's.
        DialogSettings.style = 2;

        //默认状态为批示流转中
        tv_state.setText("批示流转中");

        viewModel = ViewModelProviders.of(this).get(ReceiveGrantViewModel.class);
        adapter = new InstDetailAdapter(new ArrayList<>());
        rc_sh_jd.setNestedScrollingEnabled(false);
        rc_sh_jd.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rc_sh_jd.setLayoutManager(new LinearLayoutManager(this));
        rc_sh_jd.setAdapter(adapter);

        adapter2 = new InstDetailAdapter2(new ArrayList<>());
        rc_qp_jd.setNestedScrollingEnabled(false);
        rc_qp_jd.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rc_qp_jd.setLayoutManager(new LinearLayoutManager(this));
        rc_qp_jd.setAdapter(adapter2);

        adapter3 = new InstDetailAdapter3(new ArrayList<>());
        rc_lz_jd.setNestedScrollingEnabled(false);
        rc_lz_jd.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rc_lz_jd.setLayoutManager(new LinearLayoutManager(this));
        rc_lz_jd.setAdapter(adapter3);
        // The second action button is relabelled to open the instruction flow (see onClick).
        tv_p.setText("批示流转");

        // While hidden, tv_l never receives the click registered in initEvent.
        tv_l.setVisibility(View.GONE);


    }

    @Override
    protected void initData() {
        // Must run first: djid and type, which getDetailData sends, come from the intent here. The
        // observer is registered before the request so the first reply is not missed.
        getBeforeData();
        viewModel.getReceiveDetailLd().observe(this, result -> {
            // Kept for checkPDF, which forwards it to the signing screen.
            cjrId = result.getData().getCJRID();
            adapter.setNewData(result.getData().getSh());
            adapter2.setNewData(result.getData().getQp());
            adapter3.setNewData(result.getData().getLz());

            if (!StringUtils.isEmpty(result.getData().getSUMMARY())) {
                SUMMARY = result.getData().getSUMMARY();
            } else {
                SUMMARY = "";
            }

            // A section's title is hidden when its list is empty and shown again when a later
            // reload brings entries.
            if (result.getData().getSh().size() == 0) {
                tv_sh_title.setVisibility(View.GONE);
            } else {
                tv_sh_title.setVisibility(View.VISIBLE);
            }
            if (result.getData().getQp().size() == 0) {
                tv_qp_title.setVisibility(View.GONE);
            } else {
                tv_qp_title.setVisibility(View.VISIBLE);
            }
            if (result.getData().getLz().size() == 0) {
                tv_lz_title.setVisibility(View.GONE);
            } else {
                tv_lz_title.setVisibility(View.VISIBLE);
            }
            wjbt = result.getData().getWJBT();
            tv_title.setText(wjbt);
            // For type "1", the layout's default labels stay and show YZH and CJSJ. For every
            // other type, both labels and values switch to the incoming document number and
            // issuing unit.
            if ("1".equals(type)) {
                tv_wh_content.setText(result.getData().getYZH());
                tv_data_content.setText(result.getData().getCJSJ());
            } else {//其他类型显示来文字号和来文单位
                tv_wh.setText("来文字号");
                tv_wh_content.setText(result.getData().getLWZH());
                tv_data.setText("来文单位");
                tv_data_content.setText(result.getData().getLWDW());
            }

            // Only STATE_STOP "1" changes the screen, showing the closing block and the 已完成 state.
            // Any other value leaves whatever an earlier reply set.
            if ("1".equals(result.getData().getSTATE_STOP())) {
                cl_zj.setVisibility(View.VISIBLE);
                tv_name.setText(result.getData().getCJR());
                tv_date.setText(result.getData().getSTOP_TIME());
                tv_reason.setText(result.getData().getSUMMARY());
                tv_com.setText("已完成");
                tv_state.setText("已完成");
            }
        });

        getDetailData();

    }

    private void getDetailData() {
        // Shows a loading dialog with empty text, then fires the request. The reply arrives
        // through the observer registered in initData.
        DialogUtil.dialogShow(this, "");
        viewModel.getSuperiorDetail(djid, type);
    }

    //参数获取
    private void getBeforeData() {
        Intent intent = getIntent();
        isComplete = intent.getStringExtra("isComplete");
        djid = intent.getStringExtra("djid");
        type = intent.getStringExtra("wjlx");

        // Runs after isComplete is read, because the menu contents depend on it.
        initBottomData();
    }

    private void initEvent() {
        iv_back.setOnClickListener(this);
        tv_w.setOnClickListener(this);
        tv_p.setOnClickListener(this);
        tv_l.setOnClickListener(this);
        tv_edit.setOnClickListener(this);
        cl_content.setOnClickListener(this);
        tv_edit_again.setOnClickListener(this);

    }

    /**
     * Appends to MenuList without clearing it, so a second call needs the clear done in
     * onActivityResult first.
     */
    private void initBottomData() {

        // A finished file hides the bottom action bar and instead puts the instruction item at the
        // head of the menu.
        if ("1".equals(isComplete)) {//文件已签完
            ll_operation.setVisibility(View.GONE);
            MenuList.add("批示流转");
        }
        MenuList.add("文件撤回");
        MenuList.add("删除文件");

    }

    /**
     * 弹出底部菜单(无批示流转项)
     */
    private void bottomPop() {
        // Index 0 is withdraw and 1 is delete. This matches the two-item list built when
        // isComplete is not "1".
        BottomMenu.show(this, MenuList, (text, index) -> {
            switch (index) {
                case 0:
                    withdraw();
                    break;
                case 1:
                    deleteFile();
                    break;
            }
        }, true);
    }

    private void hasBottomPop() {
        // Index 0 is instructions, 1 is withdraw and 2 is delete. This matches the three-item list
        // built when isComplete is "1".
        BottomMenu.show(this, MenuList, (text, index) -> {
            switch (index) {
                case 0:
                    instructions();
                    break;
                case 1:
                    withdraw();
                    break;
                case 2:
                    deleteFile();
                    break;
            }
        }, true);
    }

    /**
     * 文件撤回,跳转到撤回页面
     */
    private void withdraw() {
        Intent intent = new Intent(this, WithdrawActivity.class);
        intent.putExtra("DJID", djid);
        intent.putExtra("DJTYPE", type);
        intent.putExtra("TYPE", "3");
        intent.putExtra("wjbt", wjbt);
        intent.putExtra("state", "2");
        // Request code 301 triggers a detail reload when the withdraw screen returns RESULT_OK.
        startActivityForResult(intent, 301);
    }

    /**
     * 删除文件
     */
    private void deleteFile() {
        SelectDialog.show(this, "提示", "文件删除后将无法恢复！", "确定", (dialog, which) -> {
            DialogUtil.dialogShow(SuperiorHasDealDetailActivity.this, "删除中...");
            // The observer finishes the screen on whatever the delete call emits. It first posts
            // "refresh" on the LiveDataBus so any screen observing that key can reload.
            viewModel.deleteFile(djid, type, wjbt).observe(this, result -> {
                LiveDataBus.get().with("refresh").setValue("refresh");
                finish();
            });
        }, "取消", (dialog, which) -> {
        });
    }

    /**
     * 批示流转
     */
    private void instructions() {
        Intent intent = new Intent();
        intent.putExtra("djid", djid);
        intent.putExtra("type", type);
        intent.setClass(this, AddSignActivity.class);
        intent.putExtra("flag", "0");
        // Request code 303 triggers a detail reload on RESULT_OK.
        startActivityForResult(intent, 303);
    }

    /**
     * 完成归档
     */
    private void finishFiling() {
        Intent intent = new Intent();
        intent.putExtra("djid", djid);
        intent.putExtra("type", type);
        intent.putExtra("content",SUMMARY);
        intent.setClass(this, SummaryActivity.class);
        // Request code 300 marks the file complete and rebuilds the menu in onActivityResult.
        startActivityForResult(intent, 300);
    }

    /**
     * 进入签批pdf文档界面
     */
    private void checkPDF() {
        Intent intent = new Intent();
        intent.putExtra("djid", djid);
        intent.putExtra("type", type);
        // The launch is held in the grant callback, so the signing screen opens only after storage
        // permissions are granted. "menuShow" false opens it without its menu.
        Action<List<String>> permission = data -> {
            intent.setClass(this, ReceiveSignActivity.class);
            intent.putExtra("flag", "1");
            intent.putExtra("cjrId", cjrId);
            intent.putExtra("menuShow", false);
            startActivity(intent);
        };
        PermissionUtil.requestPermission(this, permission, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cl_content://内容
                checkPDF();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_edit://更多
                // Only "0" gets the two-entry handler. Every other value, null included, uses the
                // three-entry one.
                if ("0".equals(isComplete)) {
                    bottomPop();
                } else {
                    hasBottomPop();
                }
                break;
            // The edit-again link and the first action button both open the summary screen.
            case R.id.tv_edit_again://编辑->个人意见
            case R.id.tv_w:
                finishFiling();
                break;
            case R.id.tv_p://批示
                instructions();
                break;
        }
    }

    //监听返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back finishes the screen and reports the key as not consumed. Every other key goes to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
        } else {
            return super.onKeyDown(keyCode, event);


        }

        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, and nothing is reloaded.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 300:
                    // After a summary the file counts as complete. The menu is cleared before
                    // initBottomData so its items are not added twice, then the detail is
                    // reloaded.
                    isComplete = "1";
                    ll_operation.setVisibility(View.GONE);
                    MenuList.clear();
                    initBottomData();
                    getDetailData();
                    break;
                case 301:
                // These codes only reload the detail so the progress lists reflect the change.
                case 302:
                case 303:
                    getDetailData();
                    break;
            }
        }
    }
}
