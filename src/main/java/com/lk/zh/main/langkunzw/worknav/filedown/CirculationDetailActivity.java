/*
 * Shows one circulated document, identified by the "djid" extra, and opens the screens that act on
 * it. initData first reads the extras and shapes the view. A "myOrAll" value of "1" hides editing,
 * and a "state" of "cao" is treated as a draft. It then subscribes to the detail LiveData and
 * requests the detail. The bottom menu is built from MenuList, and its contents depend on state: a
 * draft has only delete, while other states have withdraw then delete. Child screens for adding
 * people (301), writing the summary (300) and withdrawing (302) all lead to a state change and a
 * reload when they return RESULT_OK.
 */
package com.lk.zh.main.langkunzw.worknav.filedown;

import android.annotation.SuppressLint;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.lk.zh.main.langkunzw.meeting.common.util.PermissionUtil;
import com.lk.zh.main.langkunzw.worknav.filedown.adapter.CirDetailAdapter;
import com.lk.zh.main.langkunzw.worknav.filedown.viewmodel.FileDownViewModel;
import com.lk.zh.main.langkunzw.worknav.receivegrant.WithdrawActivity;
import com.lk.zh.main.langkunzw.worknav.signutils.OpenPdfFileByTbsActivity;
import com.yanzhenjie.permission.Action;

import java.util.ArrayList;
import java.util.List;

public class CirculationDetailActivity extends MeetBaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_lz_jd)
    TextView tv_lz_jd;
    @BindView(R.id.tv_com)
    TextView tv_com;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    @BindView(R.id.rc_examine)
    RecyclerView rc_examine;
    @BindView(R.id.tv_l)
    TextView tv_l;
    @BindView(R.id.tv_w)
    TextView tv_w;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_wh_content)
    TextView tv_wh_content;
    @BindView(R.id.tv_xg_content)
    TextView tv_xg_content;
    @BindView(R.id.tv_data_content)
    TextView tv_data_content;
    @BindView(R.id.cl_zj)
    ConstraintLayout cl_zj;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_reason)
    TextView tv_reason;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.cl_content)
    ConstraintLayout cl_content;
    @BindView(R.id.tv_edit_again)
    TextView tv_edit_again;
    @BindView(R.id.line2)
    View line2;

    FileDownViewModel viewModel;
    private CirDetailAdapter adapter;
    String djid;
    /**
     * Filled by initMyOrAllView and refilled in onActivityResult. bottomPop relies on the order:
     * index 0 is withdraw and index 1 is delete.
     */
    List<String> MenuList = new ArrayList<>();
    /**
     * "cao" selects the draft layout and menu. onActivityResult sets it to "liu" once any child
     * screen succeeds.
     */
    private String state;
    private String fileTitle;
    /**
     * Taken from the loaded detail so CompleteFileActivity can prefill its editor. It stays null
     * when the detail has no summary.
     */
    private String summary;

    @Override
    protected int intiLayout() {
        return R.layout.file_cir_detail_activity;
    }

    @Override
    protected void initView() {
        setUnbinder(ButterKnife.bind(this));
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        // DialogSettings.style is a static field, so this setting also applies to kongzue dialogs
        // opened later by other screens.
        DialogSettings.style = 2;
        viewModel = ViewModelProviders.of(this).get(FileDownViewModel.class);
        adapter = new CirDetailAdapter(new ArrayList<>());
        rc_examine.setLayoutManager(new LinearLayoutManager(this));
        rc_examine.setAdapter(adapter);
    }

    private void initBottomData() {
        MenuList.add("文件撤回");
        MenuList.add("删除文件");
    }

    private void initDraftBottomData() {
        MenuList.add("删除文件");
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initData() {
        // Must run first, because it sets djid, which getData sends, and builds MenuList before
        // any menu can be opened.
        initMyOrAllView();
        // Registered before getData, so the response to the request made just below reaches this
        // observer. The same observer also handles every later reload.
        viewModel.getCirDetailLd().observe(this, mapMapResult -> {
            fileTitle = mapMapResult.getData().getWJBT();
            tv_title.setText(mapMapResult.getData().getWJBT());
            tv_wh_content.setText(mapMapResult.getData().getFWZH());
            tv_data_content.setText(mapMapResult.getData().getNGDW());
            tv_xg_content.setText(mapMapResult.getData().getXGYQ());
            adapter.setNewData(mapMapResult.getListData());

            // The summary panel is only ever made visible here, never hidden, so a reload without
            // a summary keeps showing earlier panel text.
            if (!StringUtils.isEmpty(mapMapResult.getData().getSUMMARY())) {
                cl_zj.setVisibility(View.VISIBLE);
                summary = mapMapResult.getData().getSUMMARY();
                tv_name.setText(mapMapResult.getData().getCJR() + "已完成");
                tv_reason.setText("总结:" + mapMapResult.getData().getSUMMARY());
                tv_date.setText(mapMapResult.getData().getSTOP_TIME());
            }
        });
        getData();
        initEvent();
    }

    private void getData() {
        DialogUtil.dialogShow(this, "");
        viewModel.getDetail(djid);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_l:
                Intent intent1 = new Intent(this, AddCirPersonActivity.class);
                intent1.putExtra("djid", djid);
                startActivityForResult(intent1, 301);
                break;
            case R.id.tv_edit:
                // Chooses between the two menus, matching what initMyOrAllView or onActivityResult
                // put in MenuList.
                if ("cao".equals(state)) {
                    draftBottomPop();
                } else {
                    bottomPop();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            // Both the complete button and the edit-again button open the summary editor with
            // request code 300. They pass the current summary so it can be edited rather than
            // retyped.
            case R.id.tv_w:
            case R.id.tv_edit_again:
                Intent intent2 = new Intent(this, CompleteFileActivity.class);
                intent2.putExtra("djid", djid);
                intent2.putExtra("summary", summary);
                startActivityForResult(intent2, 300);
                break;
            case R.id.cl_content:
                seeMore();
                break;
        }
    }

    private void initMyOrAllView() {
        Intent intent = getIntent();
        String flag = intent.getStringExtra("myOrAll");
        djid = intent.getStringExtra("djid");
        state = intent.getStringExtra("state");

        // A "myOrAll" value of "1" hides the edit menu and the content area that opens the PDF.
        if ("1".equals(flag)) {
            tv_edit.setVisibility(View.GONE);
            ll_content.setVisibility(View.GONE);
        }
        // A draft has no circulation progress or completion controls. onActivityResult shows them
        // again after a child screen succeeds.
        if ("cao".equals(state)) {
            tv_lz_jd.setVisibility(View.GONE);
            tv_w.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
            initDraftBottomData();
        } else {
            initBottomData();
        }
    }

    private void bottomPop() {
        BottomMenu.show(this, MenuList, (text, index) -> {
            // The indices follow initBottomData: 0 is "文件撤回" and 1 is "删除文件".
            switch (index) {
                case 0:
                    Intent intent = new Intent(this, WithdrawActivity.class);
                    intent.putExtra("DJID", djid);
                    intent.putExtra("DJTYPE", "6");
                    intent.putExtra("TYPE", "3");
                    intent.putExtra("wjbt", fileTitle);
                    intent.putExtra("state", "2");
                    startActivityForResult(intent, 302);
                    break;
                case 1:
                    SelectDialog.show(this, "提示", "文件删除后将无法恢复！", "确定",
                            (dialog1, which) -> {
                                // The observer ignores the Result and closes with RESULT_OK
                                // whatever the server answered.
                                viewModel.deleteFile(djid, "6", fileTitle)
                                        .observe(CirculationDetailActivity.this, result -> {
                                            setResult(RESULT_OK);
                                            finish();
                                        });
                            }, "取消", (dialog12, which) -> {
                            });
                    break;
            }

        }, true);
    }

    private void draftBottomPop() {
        BottomMenu.show(this, MenuList, (text, index) -> {
            // The draft menu holds only "删除文件", so index 0 here means delete, not withdraw.
            if (index == 0) {
                SelectDialog.show(this, "提示", "文件删除后将无法恢复！", "确定",
                        (dialog1, which) -> {
                            viewModel.deleteFile(djid, "6", fileTitle)
                                    .observe(CirculationDetailActivity.this, result -> {
                                        setResult(RESULT_OK);
                                        finish();
                                    });
                        }, "取消", (dialog12, which) -> {
                        });
            }

        }, true);
    }

    private void seeMore() {
        Intent intent = new Intent(this, OpenPdfFileByTbsActivity.class);
        intent.putExtra("djid", djid);
        intent.putExtra("type", "6");
        intent.putExtra("qpOrqz", "qp");
        // The viewer is started from the permission callback instead of directly, so opening the
        // PDF waits on the storage permission request.
        Action<List<String>> action = data -> {
            startActivity(intent);
        };
        PermissionUtil.requestPermission(this, action, "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    private void initEvent() {
        tv_l.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        tv_edit.setOnClickListener(this);
        tv_w.setOnClickListener(this);
        tv_edit_again.setOnClickListener(this);
        cl_content.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any successful child result, whatever its request code, resets the screen to the
        // non-draft layout. MenuList is cleared first so initBottomData does not append a second
        // copy. Example: a draft menu of ["删除文件"] becomes ["文件撤回","删除文件"].
        if (resultCode == RESULT_OK) {
            MenuList.clear();
            tv_lz_jd.setVisibility(View.VISIBLE);
            tv_w.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
            state = "liu";
            initBottomData();
            getData();
        }
    }
}
