/*
 * Lets the user pick members from a contact tree loaded from a cached JSON file. Current picks
 * appear as a wrapping grid above a six-column tree list. Picks start from the "address" Intent
 * extra and are merged into the shared Const.choicePerson map under "ID|PID" keys. A sticky
 * "integratedUserMsg" EventBus event carries that map to onMessageEvent, which rebuilds selectList
 * and the grid. Searching filters the tree on a pooled thread and hands the results to the
 * main-thread handler. The select menu item returns selectList with result code 300.
 */
package com.lk.zh.main.langkunzw.integratedAddressBook;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baozi.treerecyclerview.adpater.TreeRecyclerAdapter;
import com.baozi.treerecyclerview.factory.ItemHelperFactory;
import com.blankj.utilcode.util.StringUtils;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.integratedAddressBook.adapter.AddressGridAdapter;
import com.lk.zh.main.langkunzw.integratedAddressBook.address.IntegratedFirstAddress;
import com.lk.zh.main.langkunzw.look_file.Const;
import com.lk.zh.main.langkunzw.look_file.MessageEvent;
import com.lk.zh.main.langkunzw.utils.BitmapHelper;
import com.lk.zh.main.langkunzw.utils.FileUtils;
import com.lk.zh.main.langkunzw.utils.ToastUtils;
import com.lk.zh.main.langkunzw.utils.Tools;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * @Description: 选择成员
 */
public class IntegratedDrawUpSelectActivity extends AppCompatActivity {
    private HashMap<String, IntegratedAddressBean> mMap;
    private TreeRecyclerAdapter treeRecyclerAdapter = new TreeRecyclerAdapter();
    private List<IntegratedAddressBean> mListData;
    private ArrayList<IntegratedAddressBean> selectList;
    private TextView mSelectTitle;
    private RecyclerView rv_content;
    private AddressGridAdapter gridAdapter;

    // 用传入的列表重建树形列表
    Handler handler = new Handler() {
        @SuppressLint("HandlerLeak")
        public void handleMessage(Message msg) {
            List<IntegratedAddressBean> obj = (List<IntegratedAddressBean>) msg.obj;
            if (obj == null) {
                return;
            }
            // The handler runs on the main thread, so search results computed on a worker thread
            // can reach the adapter here. Zero matches still replace the data, and the item
            // manager is then cleaned.
            treeRecyclerAdapter.setData(ItemHelperFactory.createItems(obj, IntegratedFirstAddress.class, null));
            rv_content.setAdapter(treeRecyclerAdapter);
            if (obj.size() == 0) {
                treeRecyclerAdapter.getItemManager().clean();
            }
        }
    };

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integrated_drawa_up_select);
        initView();
        initData();
        initEvent();
        refreshData();
    }

    /**
     * 初始化控件
     */

    private void initView() {
        //标题
        mSelectTitle = findViewById(R.id.select_title);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true); // 返回
        //表格列表
        RecyclerView mRcTable = findViewById(R.id.rc_table);
        gridAdapter = new AddressGridAdapter(new ArrayList<>());
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager();
        // Wrapping lets the picked names flow onto new lines instead of one long row.
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        mRcTable.setLayoutManager(layoutManager);
        mRcTable.setAdapter(gridAdapter);

        rv_content = findViewById(R.id.rv_content);
        rv_content.setLayoutManager(new GridLayoutManager
                (this, 6));
        rv_content.setItemAnimator(new DefaultItemAnimator());
    }


    private void initData() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        // Defaults to -1 when the extra is absent. Only a value of 1 turns on single selection,
        // held in the global Const flag that onStart sets again and onStop and onDestroy clear.
        int memberAccounts = intent.getIntExtra("memberAccounts", -1);
        mSelectTitle.setText(String.format("已%s", title));
        Const.isSingleElection = memberAccounts == 1;
        selectList = intent.getParcelableArrayListExtra("address");
        if (selectList != null) {
            mMap = new HashMap<>();
            for (IntegratedAddressBean data : selectList) {
                // The key joins ID and PID with '|', so one person under two parents gives two
                // entries, while a repeated pair overwrites the earlier entry.
                mMap.put(data.getID() + "|" + data.getPID(), data);
                // The merge and sticky post run once per entry. EventBus keeps only the latest
                // sticky event of a type, so the last post is what a subscriber receives. An empty
                // list posts nothing.
                Const.choicePerson.putAll(mMap);
                EventBus.getDefault().postSticky(new MessageEvent<>("integratedUserMsg", Const.choicePerson));
            }
        }
    }

    private void initEvent() {
        gridAdapter.setOnItemClickListener((adapter, view, position) -> {
            IntegratedFirstAddress thirdAddress = new IntegratedFirstAddress();
            // Position indexes selectList, which matches the grid because onMessageEvent gives the
            // same list to gridAdapter.setNewData. cancel1 gets the same ID|PID key used in the
            // map.
            thirdAddress.cancel1(selectList.get(position).getID() + "|" + selectList.get(position).getPID());
            treeRecyclerAdapter.getItemManager().notifyDataChanged();
            gridAdapter.notifyDataSetChanged();
        });
    }


    public void refreshData() {
        // Reads the contacts JSON cached as hsTongXunLun.txt in the image cache directory. Empty
        // or missing content shows a toast and leaves mListData null.
        String data3 = FileUtils.getFileContent(new File(BitmapHelper.getImageCacheDir() + "hsTongXunLun.txt"));
        if (StringUtils.isEmpty(data3)) {
            ToastUtils.show("请确认通讯录是否为空");
            return;
        }

        // fastjson maps the file onto InternetAddressBean. Its list becomes the root level, and
        // createItems wraps each root node in an IntegratedFirstAddress item.
        InternetAddressBean test = JSON.parseObject(data3, InternetAddressBean.class);
        mListData = test.getListData();
        treeRecyclerAdapter.setData(ItemHelperFactory.createItems(mListData, IntegratedFirstAddress.class, null));

        rv_content.setAdapter(treeRecyclerAdapter);
    }


    /**
     * 将当前Activity注册为订阅者，传递数据过来
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        // Set again on every start because onStop clears the global flag, for example when the
        // user returns from another screen. Registering here is also when pending sticky events
        // are delivered.
        Const.isSingleElection = getIntent().getIntExtra("memberAccounts", -1) == 1;
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        Const.isSingleElection = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mMap != null) {
            mMap.clear();
        }
        Const.isSingleElection = false;
    }

    /**
     * 显示菜单
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_select, menu);
        MenuItem item = menu.findItem(R.id.backUp);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);
        searchView.setMaxWidth(650);
        searchView.setQueryHint("请输入搜索内容");
        searchView.setIconified(true);
        SearchView.SearchAutoComplete et = searchView.findViewById(R.id.search_src_text);
        et.setHint("请输入搜索内容");
        et.setHintTextColor(Color.WHITE);
        et.setTextColor(Color.WHITE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                //newText 是输入的字符 根据它来筛选查询结果
                if (TextUtils.isEmpty(newText)) {
                    // An empty query restores the full tree by sending mListData back through the
                    // handler.
                    Message msg;
                    msg = handler.obtainMessage();
                    msg.obj = mListData;
                    handler.sendMessage(msg);
                    return false;
                }
                //模糊查询 遍历所有数据
                Tools.cachedThreadPool.submit(() -> {
                    // Flattens matches from four levels into one list, so a matching child shows
                    // as a root of its own in the results. Matching is a plain case-sensitive
                    // substring test. For example, query "Li" keeps "Li Wei" at level three but
                    // not "li na". Levels below the fourth are not searched.
                    List<IntegratedAddressBean> listDatas = new ArrayList<>();
                    for (int i = 0; i < mListData.size(); i++) {
                        IntegratedAddressBean node1 = mListData.get(i);
                        if (node1.getNAME().contains(newText))
                            listDatas.add(node1);
                        for (IntegratedAddressBean node2 : node1.getSUBNODE()) {
                            if (node2.getNAME().contains(newText))
                                listDatas.add(node2);
                            for (IntegratedAddressBean node3 : node2.getSUBNODE()) {
                                if (node3.getNAME().contains(newText))
                                    listDatas.add(node3);
                                for (IntegratedAddressBean node4 : node3.getSUBNODE()) {
                                    if (node4.getNAME().contains(newText))
                                        listDatas.add(node4);
                                }
                            }
                        }
                    }
                    Message msg;
                    msg = handler.obtainMessage();
                    msg.obj = listDatas;
                    handler.sendMessage(msg);
                });
                return false;

            }
        });
        searchView.setOnSearchClickListener(view -> Const.isSerach = true);
        searchView.setOnCloseListener(() -> {
            Const.isSerach = false;
            return false;
        });

        return true;
    }

    /**
     * 选项菜单点击事件处理方法
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                Tools.closeInputMethod(this);
                finish();
                break;
            case R.id.xuanze:
                Intent intent = new Intent();

                // A list is always returned, empty when nothing is picked, so the caller can read
                // "integratedUserMsg" without a null check. The caller must match result code 300.
                if (selectList != null && selectList.size() > 0) {
                    intent.putParcelableArrayListExtra("integratedUserMsg", selectList);
                } else {
                    ArrayList<IntegratedAddressBean> nullAddress = new ArrayList<>();
                    intent.putParcelableArrayListExtra("integratedUserMsg", nullAddress);
                }
                setResult(300, intent);
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only request and result code 400. It parses the Lianxiren extra as a JSON array
        // and adds each CONTACTS_ID to NAME pair into Const.selected, skipping entries that fail
        // to parse. It then posts the whole map as a sticky "address" event. A malformed array
        // returns without posting.
        if (resultCode == 400 && requestCode == 400) {
            JSONArray ja = null;
            if (data != null) {
                try {
                    ja = new JSONArray(data.getStringExtra("Lianxiren"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                for (int i = 0; i < ja.length(); i++) {
                    try {
                        Const.selected.put(ja.getJSONObject(i).getString("CONTACTS_ID"), ja.getJSONObject(i).getString("NAME"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                EventBus.getDefault().postSticky(new MessageEvent<>("address", Const.selected));
            }
        }
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {

        // Runs on the main thread. A sticky event posted before registration, as in initData, is
        // delivered once onStart registers. selectList is rebuilt from the map's values in HashMap
        // order, not pick order, and becomes the grid's data, so grid positions index it.
        if (event.getAction().equals("integratedUserMsg")) {
            mMap = (HashMap<String, IntegratedAddressBean>) event.getT();
            selectList = new ArrayList<>();
            selectList.addAll(mMap.values());
            gridAdapter.setNewData(selectList);
        }
    }

}
