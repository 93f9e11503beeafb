/*
 * Lists the attachment entries of a GetPdfPathBean passed in the "data" extra, and opens the
 * tapped entry in a viewer once the storage write permission request resolves. The integer "flag"
 * extra picks the viewer: 0, which is also the default when the extra is absent, opens the
 * TBS-based attachment viewer, and any other value opens the signing-SDK viewer. initView creates
 * the adapter that initData fills, so initView must run first.
 */
package com.lk.zh.main.langkunzw.worknav.signutils;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.meeting.common.util.PermissionUtil;
import com.lk.zh.main.langkunzw.worknav.receivegrant.EnclosurePdfByTbsActivity;
import com.lk.zh.main.langkunzw.worknav.receivegrant.bean.GetPdfPathBean;
import com.lk.zh.main.langkunzw.worknav.signutils.adapter.EnclosureAdapter;
import com.yanzhenjie.permission.Action;

import java.util.ArrayList;
import java.util.List;

public class EnclosureListActivity extends MeetBaseActivity implements BaseQuickAdapter.OnItemClickListener{

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.rc_enclosure)
    RecyclerView rc_enclosure;
    EnclosureAdapter adapter;
    private int flag;

    @Override
    protected int intiLayout() {
        return R.layout.file_enclosure_activity;
    }
    @Override
    protected void initView() {
        setUnbinder(ButterKnife.bind(this));
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        adapter = new EnclosureAdapter(new ArrayList<>());
        rc_enclosure.setLayoutManager(new LinearLayoutManager(this));
        rc_enclosure.setAdapter(adapter);
        initEvent();


    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        flag = intent.getIntExtra("flag", 0);
        GetPdfPathBean bean = (GetPdfPathBean) intent.getSerializableExtra("data");
        // Expects the "data" extra to be present. Its FUJIAN list replaces the empty list the
        // adapter started with.
        adapter.setNewData(bean.getData().getFUJIAN());
    }

    private void initEvent(){
        iv_back.setOnClickListener(view -> finish());
        adapter.setOnItemClickListener(this);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The entry is read before the permission request, so the callback forwards exactly the
        // tapped item as the "data" extra.
        GetPdfPathBean.DataBean.FUJIANBean fujianBean = (GetPdfPathBean.DataBean.FUJIANBean) adapter.getData().get(position);
        Action<List<String>> action = data -> {
            Intent intent = new Intent();
            if (flag == 0) {
                intent.setClass(this, EnclosurePdfByTbsActivity.class);
            } else {
                intent.setClass(this, EnclosurePdfByGoodBaseSignActivity.class);
            }
            intent.putExtra("data", fujianBean);
            startActivity(intent);
        };
        // The viewer is started inside the Action passed here rather than directly, so opening it
        // depends on the permission result.
        PermissionUtil.requestPermission(this, action, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
