/*
 * Shows the details of one file: it reads djid and type from the launching intent, loads the
 * record through MyFileViewModel and fills the header fields and the rc_jd list. The label and
 * value in the second header row depend on type. Tapping the content area asks for storage
 * permission and then opens ReceiveSignActivity for the same djid and type with its menu hidden.
 * Leaving by the back icon or the back key returns RESULT_OK, which MyFileActivity uses to reload
 * its list.
 */
package com.lk.zh.main.langkunzw.worknav.myfile;

import android.Manifest;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.meeting.common.util.PermissionUtil;
import com.lk.zh.main.langkunzw.worknav.myfile.viewmodel.MyFileViewModel;
import com.lk.zh.main.langkunzw.worknav.signutils.ReceiveSignActivity;
import com.yanzhenjie.permission.Action;

import java.util.ArrayList;
import java.util.List;

public class MyFileDetailActivity extends MeetBaseActivity{
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.cl_content)
    ConstraintLayout cl_content;
    @BindView(R.id.rc_jd)
    RecyclerView rc_jd;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_data)
    TextView tv_data;
    @BindView(R.id.tv_wh_content)
    TextView tv_wh_content;
    @BindView(R.id.tv_data_content)
    TextView tv_data_content;
    @BindView(R.id.tv_wh)
    TextView tv_wh;
    MyFileViewModel viewModel;
    MyFileDetAdapter adapter;
    private String djid;
    /**
     * MyFileActivity sends "1" or "2" here, the same values it reads from the row's DJTYPE.
     */
    private String type; //判断收文还是发文

    @Override
    protected int intiLayout() {
        return R.layout.file_my_file_detail_activity;
    }


    @Override
    protected void initView() {
        setUnbinder(ButterKnife.bind(this));
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        viewModel = ViewModelProviders.of(this).get(MyFileViewModel.class);
        adapter = new MyFileDetAdapter(new ArrayList<>());
        rc_jd.setLayoutManager(new LinearLayoutManager(this));
        rc_jd.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        djid = intent.getStringExtra("djid");
        type = intent.getStringExtra("type");
        // The LiveData is observed with this activity as owner, so updates stop when it is
        // destroyed. Each result replaces the list and all the header text.
        viewModel.getMyFileDet(djid, type).observe(this, result ->{
                adapter.setNewData(result.getListData());
                tv_title.setText(result.getData().getWJBT());
                tv_wh_content.setText(result.getData().getLWZH());
                tv_wh.setText("来文字号");
                // A type other than "1" or "2" leaves the date label and value as the layout set
                // them.
                switch (type){
                    case "1": //来文日期
                        tv_data.setText("来文日期");
                        tv_data_content.setText(result.getData().getCJSJ());
                        break;
                    case "2": //来文单位
                        tv_data.setText("来文单位");
                        tv_data_content.setText(result.getData().getLWDW());
                        break;
                }
        });
        //初始化事件
        initEvent();
    }

    private void initEvent() {
        iv_back.setOnClickListener(view -> {
                setResult(RESULT_OK);
                finish();
        });
        cl_content.setOnClickListener(view -> {
        // Only runs once both storage permissions are granted; otherwise nothing is opened.
        Action<List<String>> action = data -> {
            Intent intent = new Intent(this, ReceiveSignActivity.class);
            intent.putExtra("djid",djid);
            intent.putExtra("type",type);
            intent.putExtra("flag","1");
            intent.putExtra("ReceiveOrSend", "MyFile");
            intent.putExtra("rylx","");
            intent.putExtra("menuShow",false);  //不显示菜单
            startActivity(intent);
        };
        PermissionUtil.requestPermission(this,action,Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Mirrors the back icon: returns RESULT_OK so MyFileActivity reloads from page 1.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            setResult(RESULT_OK);
            finish();
            return Boolean.FALSE;
        }

        return super.onKeyDown(keyCode, event);
    }
}
