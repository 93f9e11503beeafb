/*
 * Shows the detail of one document, identified by the djid and wjlx intent extras. initData asks
 * SuperiorViewModel for the record, and its observer caches fields, fills the title and the two
 * labelled rows, and loads the adapter's list. Those cached fields feed the two click handlers set
 * up in initEvent. Tapping the content area opens a document viewer after a storage-permission
 * request, and tapping tv_fw_lz opens CirculationActivity. wjType decides both the row labels and
 * which viewer opens.
 */
package com.lk.zh.main.langkunzw.worknav.superiorfile;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.dialog.DialogUtil;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.meeting.common.util.PermissionUtil;
import com.lk.zh.main.langkunzw.worknav.signutils.OpenPdfFileByTbsActivity;
import com.lk.zh.main.langkunzw.worknav.signutils.ReceiveSignActivity;
import com.lk.zh.main.langkunzw.worknav.superiorfile.adapter.SuperiorDetAdapter;
import com.lk.zh.main.langkunzw.worknav.superiorfile.viewmodel.SuperiorViewModel;
import com.yanzhenjie.permission.Action;

import java.util.ArrayList;
import java.util.List;

public class SuperiorToDealDetailActivity extends MeetBaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.cl_content)
    ConstraintLayout cl_content;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_wh_content)
    TextView tv_wh_content;
    @BindView(R.id.tv_data_content)
    TextView tv_data_content;
    @BindView(R.id.rc_jd)
    RecyclerView rc_jd;
    @BindView(R.id.tv_fw_lz)
    TextView tv_fw_lz;
    /**
     * Obtained in initView and scoped to this activity, so initData can only use it after initView
     * has run.
     */
    SuperiorViewModel viewModel;
    /**
     * djId and wjType come from the launching intent in initData and are sent on by both click
     * handlers; wjType is matched against "1", "2" and "6".
     */
    private String djId;
    private String wjType;
    private SuperiorDetAdapter adapter;
    @BindView(R.id.tv_wh)
    TextView tv_wh;
    @BindView(R.id.tv_data)
    TextView tv_data;
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    /**
     * These are set only when the detail result arrives; until then they are null, and a tap on
     * tv_fw_lz before that passes nulls to CirculationActivity.
     */
    private String title;
    private String fromDept;
    private String fromSize;
    private String date;
    private String cjrId;
    private String yzh;
    private String mj;
    private String fenshu;
    private String bianhao;
    private String WID;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;

    /**
     * Each new instance overwrites actA; onDestroy clears it while it still references this
     * activity.
     */
    @SuppressLint("StaticFieldLeak")
    public static Activity actA;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actA = this;
        // initEvent dereferences the ButterKnife-bound views, so the bind in initView must already
        // have happened or setOnClickListener is called on a null view.
        initEvent();

    }

    @Override
    protected void onDestroy() {
        // Comparing with this stops an older instance being destroyed late from clearing the
        // reference a newer instance has already stored.
        if (actA == this) {
            actA = null;
        }
        super.onDestroy();
    }

    @Override
    protected int intiLayout() {
        return R.layout.file_super_to_deal_detail_activity;
    }

    @Override
    protected void initView() {
        setUnbinder(ButterKnife.bind(this));
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white).statusBarDarkFont(true).init();

        // ViewModelProviders.of(this) hands back the same SuperiorViewModel across configuration
        // changes of this activity.
        viewModel = ViewModelProviders.of(this).get(SuperiorViewModel.class);

        // Starts empty so the RecyclerView has an adapter before any data arrives; setNewData
        // later swaps in the list from getLz.
        adapter = new SuperiorDetAdapter(new ArrayList<>());
        rc_jd.setLayoutManager(new LinearLayoutManager(this));
        rc_jd.setAdapter(adapter);

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        djId = intent.getStringExtra("djid");
        wjType = intent.getStringExtra("wjlx");
        WID = intent.getStringExtra("WID");

        DialogUtil.dialogShow(this, "");

        // observe(this) ties delivery to this activity's lifecycle, so results arrive only while
        // it is active; each delivery overwrites every cached field.
        viewModel.getSuperiorDet(djId,wjType).observe(this, result ->{
            title = result.getData().getWJBT();
            tv_title.setText(title);
            fromDept = result.getData().getLWDW();
            fromSize = result.getData().getLWZH();
            date = result.getData().getCJSJ();
            cjrId = result.getData().getCJRID();
            yzh = result.getData().getYZH();
            mj = result.getData().getWJLX();
            fenshu = result.getData().getFS();
            // bianhao reads the same YZH value as yzh, so CirculationActivity receives one value
            // under both keys.
            bianhao = result.getData().getYZH();

            adapter.setNewData(result.getData().getLz());

            // A switch on a String needs wjType to be non-null; values other than "1", "2" and "6"
            // leave the labels and contents as the layout defines them.
            switch (wjType) {
                case "1":
                    tv_wh.setText("来文文号");
                    tv_data.setText("收文日期");

                    // Type 1 pairs the LWZH number with the CJSJ date, while types 2 and 6 pair it
                    // with LWDW instead.
                    tv_wh_content.setText(result.getData().getLWZH());
                    tv_data_content.setText(result.getData().getCJSJ());
                    break;
                case "2":
                    tv_wh.setText("来文字号");
                    tv_data.setText("来文单位");

                    tv_wh_content.setText(result.getData().getLWZH());
                    tv_data_content.setText(result.getData().getLWDW());
                    break;
                case "6":
                    tv_wh.setText("发文字号");
                    tv_data.setText("拟稿单位");

                    tv_wh_content.setText(result.getData().getLWZH());
                    tv_data_content.setText(result.getData().getLWDW());
                    break;
            }

        });

    }

    private void initEvent() {
        iv_back.setOnClickListener(view -> finish());
        cl_content.setOnClickListener(view -> {

            // The action is handed to PermissionUtil.requestPermission together with the two
            // storage permissions; the list passed in as data is not read.
            Action<List<String>> action = data -> {

                Intent intent = new Intent();
                intent.putExtra("djid", djId);
                intent.putExtra("type", wjType);
                intent.putExtra("flag", "1");
                intent.putExtra("cjrId", cjrId);
                intent.putExtra("qpOrqz", "qp");
                // Type "6" opens OpenPdfFileByTbsActivity; every other type opens
                // ReceiveSignActivity with menuShow false. Both receive flag "1" and qpOrqz "qp".
                if ("6".equals(wjType)) {
                    //文件类型 6:发文查看
                    intent.setClass(this, OpenPdfFileByTbsActivity.class);
                } else {
                    intent.setClass(this, ReceiveSignActivity.class);
                    intent.putExtra("menuShow", false);
                }
                startActivity(intent);

            };

            PermissionUtil.requestPermission(this, action,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            );


        });

        // Forwards the values cached by the detail observer, plus djId, wjType and WID from the
        // launching intent.
        tv_fw_lz.setOnClickListener(view -> {
            Intent intent = new Intent(this, CirculationActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("date", date);
            intent.putExtra("fromDept", fromDept);
            intent.putExtra("fromSize", fromSize);
            intent.putExtra("djid", djId);
            intent.putExtra("wjType", wjType);
            intent.putExtra("yzh", yzh);
            intent.putExtra("WID", WID);
            intent.putExtra("fenshu", fenshu);
            intent.putExtra("bianhao", bianhao);
            startActivity(intent);
        });


    }


}
