/*
 * Shows the signing history of one document as a list. initView binds the views and attaches an
 * empty DraftDisAdapter to the RecyclerView. initData reads the docId and zqType extras,
 * subscribes to the view model's detail LiveData and only then requests the data behind a loading
 * dialog. Each result is turned into list steps by DraftDisDetailActivity.steps and handed to the
 * adapter.
 */
package com.lk.zh.main.langkunzw.worknav.signutils;

import android.arch.lifecycle.ViewModelProviders;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.kongzue.dialog.v2.DialogSettings;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.dialog.DialogUtil;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.worknav.dispatchsign.DraftDisDetailActivity;
import com.lk.zh.main.langkunzw.worknav.dispatchsign.adapter.DraftDisAdapter;
import com.lk.zh.main.langkunzw.worknav.dispatchsign.repository.DraftDesc;
import com.lk.zh.main.langkunzw.worknav.dispatchsign.repository.MySendDetailBean;
import com.lk.zh.main.langkunzw.worknav.dispatchsign.viewmodel.MySendFileViewModel;

import java.util.ArrayList;
import java.util.List;

public class SendSignDetailActivity extends MeetBaseActivity {

    DraftDisAdapter adapter;
    @BindView(R.id.rc_examine)
    RecyclerView rc_examine;
    MySendFileViewModel viewModel;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    private ArrayList<String> hasDataList;
    List<DraftDesc> ListData = new ArrayList<>();
    private String id;
    private String type;
    private String title;
    private List<List<MySendDetailBean.DataBean.QpDataBean>> qpDataBeans;

    @Override
    protected int intiLayout() {
        return R.layout.activity_send_sign_detail;
    }

    @Override
    protected void initView() {
        setUnbinder(ButterKnife.bind(this));
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white) // 设置状态栏颜色
                .statusBarDarkFont(true) // 设置状态栏字体颜色
                .init();
        // DialogSettings.style is a static setting, so it also affects dialogs shown elsewhere
        // after this screen opens.
        DialogSettings.style = 2;
        viewModel = ViewModelProviders.of(this).get(MySendFileViewModel.class);
        adapter = new DraftDisAdapter(new ArrayList<>(), this);
        // Nested scrolling is turned off so the list scrolls as part of its parent layout rather
        // than on its own.
        rc_examine.setNestedScrollingEnabled(false);
        rc_examine.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rc_examine.setLayoutManager(new LinearLayoutManager(this));
        rc_examine.setAdapter(adapter);
        initEvent();

    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("docId");
        type = getIntent().getStringExtra("zqType");
        // The observer is registered before the request so the result is not missed.
        subscribeViewModel();
        getData();
    }


    private void subscribeViewModel() {
        viewModel.getMyFileDetailLd().observe(this, result -> {
            // Steps are appended to ListData, so a second emission adds to the entries already
            // shown instead of replacing them.
            ListData.addAll(DraftDisDetailActivity.steps(result.getData().getRylxList(), result.getData().getQpData()));
            adapter.setNewData(ListData);
        });
    }
    private void getData() {
        DialogUtil.dialogShow(this, "");
        viewModel.getMyFileDetail(id, type);

    }
    private void initEvent() {
        iv_back.setOnClickListener(view -> {
            finish();
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key finishes the screen and returns false, the same as the iv_back
        // button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
