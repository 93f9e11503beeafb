/*
 * Contacts tab. On the first onCreateView it asks MainViewModel for the contact list, writes the
 * raw response to the cache file hsTongXunLun.txt, then rebuilds a tree list from that file. The
 * cached file is read even after a failed fetch, so the previous contents still show. Taps open
 * search, group and recent screens, and every onStop clears the shared Const.selected map.
 */
package com.lk.zh.main.langkunzw.fgm;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.baozi.treerecyclerview.adpater.TreeRecyclerAdapter;
import com.baozi.treerecyclerview.factory.ItemHelperFactory;
import com.lk.zh.main.langkunzw.QunZuActivity;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.SearchActivity;
import com.lk.zh.main.langkunzw.ZuiJinActivity;
import com.lk.zh.main.langkunzw.httputils.dialog.DialogUtil;
import com.lk.zh.main.langkunzw.look_file.Const;
import com.lk.zh.main.langkunzw.look_file.ListDataBean;
import com.lk.zh.main.langkunzw.look_file.ProvinceItemParent;
import com.lk.zh.main.langkunzw.look_file.Test;
import com.lk.zh.main.langkunzw.mian.viewmodel.MainViewModel;
import com.lk.zh.main.langkunzw.utils.BitmapHelper;
import com.lk.zh.main.langkunzw.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class TongXunFragment extends Fragment implements View.OnClickListener {


    /**
     * Single adapter reused across refreshes; refreshData replaces its data each time.
     */
    private TreeRecyclerAdapter treeRecyclerAdapter = new TreeRecyclerAdapter();

    private Context mContext;
    private View view;

    private LinearLayout qunzu_button;
    private RecyclerView recyclerView;
    private LinearLayout zuijin;

    MainViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();


    }

    /**
     * Returns a new fragment with an empty arguments bundle each time; nothing is passed in.
     */
    public static TongXunFragment getInstance() {
        TongXunFragment fragment = new TongXunFragment();
        Bundle bundle = new Bundle();

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept across onCreateView calls, so inflation, observer registration and the
        // contact fetch happen once per fragment instance.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_tongxun, container, false);
            viewModel = ViewModelProviders.of(this).get(MainViewModel.class);
            initData();
            initView();

        }
        // A reused view may still sit in its previous container, so it is detached before being
        // returned.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }

        return view;
    }

    private void initView() {
        TextView search = view.findViewById(R.id.search);
        settingView();

        search.setOnClickListener(this);
        qunzu_button = view.findViewById(R.id.qunzu_button);
        qunzu_button.setOnClickListener(this);
        zuijin = view.findViewById(R.id.zuijin);
        zuijin.setOnClickListener(this);
    }

    private void initData() {
        // 通讯录数据写入缓存文件后刷新列表
        viewModel.getMailLd().observe(TongXunFragment.this, response -> {
            try {
                // Writes first and then reads back in refreshData, so the list always reflects the
                // file, not the response object.
                FileUtils.writeTxtToFile(response.string(), BitmapHelper.getImageCacheDir(), "hsTongXunLun.txt");
                refreshData();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(mContext, "通讯录加载失败", Toast.LENGTH_SHORT).show();
                // On a read failure the file from an earlier successful load, if any, is still
                // shown.
                refreshData();
            }
        });
        DialogUtil.dialogShow(mContext, "");
        viewModel.getMailList();
    }

    private void settingView() {
        recyclerView = view.findViewById(R.id.contentView);
        // Grid with 6 spans; how many spans each item takes is decided by the tree item classes.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 6));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    public void refreshData() {
        String data3 = FileUtils.getFileContent(new File(BitmapHelper.getImageCacheDir() + "hsTongXunLun.txt"));
        // An empty or missing cache file leaves the list and adapter untouched.
        if (!TextUtils.isEmpty(data3)) {
            Test test = JSON.parseObject(data3, Test.class);
            List<ListDataBean> listData = test.getListData();
            // Builds tree items from each ListDataBean using ProvinceItemParent as the top-level
            // item type; the adapter is set again after each rebuild.
            treeRecyclerAdapter.setData(ItemHelperFactory.createItems(listData, ProvinceItemParent.class, null));
            recyclerView.setAdapter(treeRecyclerAdapter);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.qunzu_button:
                startActivity(new Intent(getActivity(), QunZuActivity.class));
                break;
            case R.id.zuijin:
                startActivity(new Intent(getActivity(), ZuiJinActivity.class));
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Const.selected is a static map shared with other screens, so leaving this tab clears any
        // selection made through it.
        HashMap<String, String> selected = Const.selected;
        selected.clear();


    }
}
