/*
 * Shows the meeting address book as a tree, with a grid of the contacts already chosen, and hands
 * the chosen contacts back to the caller. Contacts passed in through the "address" extra are
 * merged into the shared Const.selected map and posted as a sticky "address" event. Once onStart
 * registers with EventBus, onMessageEvent receives that map and refreshGridView rebuilds mAddress
 * and the grid from it; tree selection callbacks arrive through refrash and do the same rebuild.
 * Search filters the tree on a background thread, and the handler applies only the newest result.
 * The confirm menu item returns mAddress as JSON with result code 300.
 */
package com.lk.zh.main.langkunzw.meeting.release;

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
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baozi.treerecyclerview.adpater.TreeRecyclerAdapter;
import com.baozi.treerecyclerview.factory.ItemHelperFactory;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.lk.zh.main.langkunzw.QunZuSelectActivity;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.look_file.Const;
import com.lk.zh.main.langkunzw.look_file.ListDataBean;
import com.lk.zh.main.langkunzw.look_file.MessageEvent;
import com.lk.zh.main.langkunzw.look_file.Test;
import com.lk.zh.main.langkunzw.meeting.address.FirstAddress;
import com.lk.zh.main.langkunzw.meeting.address.ThirdAddress;
import com.lk.zh.main.langkunzw.select_adapter.GridAdapter;
import com.lk.zh.main.langkunzw.select_adapter.GroupSelectAdapter;
import com.lk.zh.main.langkunzw.utils.BitmapHelper;
import com.lk.zh.main.langkunzw.utils.FileUtils;
import com.lk.zh.main.langkunzw.utils.GroupSelectListener;
import com.lk.zh.main.langkunzw.utils.ToastUtils;
import com.lk.zh.main.langkunzw.utils.Tools;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * @Description 发布会议通讯录界面
 */
public class DrawUpSelectActivity extends AppCompatActivity implements AdapterView.OnItemClickListener,
        GroupSelectListener, View.OnClickListener{
    private RecyclerView rv_content;
    private List<ListDataBean> mListData;
    /**
     * Selected contacts as four-element rows. After refreshGridView it is the same list the grid
     * adapter shows, in the same order, which onItemClick relies on to map a grid position back to
     * a row.
     */
    private List<String[]> mAddress;
    private List<String[]> mArrayList;
    private GridAdapter gridAdapter;
    private TreeRecyclerAdapter treeRecyclerAdapter = new TreeRecyclerAdapter();
    /**
     * Contacts passed in, keyed "row[0]&&row[3]" with value "row[1]&&row[2]&&row[3]";
     * refreshGridView splits this format back apart.
     */
    private HashMap<String,String> map ;
    private HashMap<String,String> mRes;
    /**
     * Bumped on every query change. Each search result carries the value that was current when it
     * started, so results from older queries can be told apart and dropped.
     */
    private int searchSeq;

    @Override
    @SuppressLint("SetTextI18n")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jian_bao_slelect);
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        TextView select_title=(TextView)findViewById(R.id.select_title);
        select_title.setText("已"+title);
        int memberAccounts = intent.getIntExtra("memberAccounts",-1);
        Type type = new TypeToken<ArrayList<String[]>>() {}.getType();
        // Each incoming row [a0,a1,a2,a3] is stored under key "a0&&a3" with value "a1&&a2&&a3".
        // Rows shorter than four elements would fail here.
        if(Tools.mGson().fromJson(getIntent().getStringExtra("address"),type)!=null){
            mAddress = Tools.mGson().fromJson(getIntent().getStringExtra("address"),type);
            map =new HashMap<>();
            for(int i=0;i<mAddress.size();i++){
                map.put(mAddress.get(i)[0]+"&&"+mAddress.get(i)[3],mAddress.get(i)[1]+"&&"+mAddress.get(i)[2]+"&&"+mAddress.get(i)[3]);
            }
            Const.selected.putAll(map);
            // Posted sticky because no subscriber is registered yet; the register call in onStart
            // then delivers it to onMessageEvent.
            EventBus.getDefault().postSticky(new MessageEvent<HashMap>("address", Const.selected));
        }
        settingView();
        Toolbar toolbar=(Toolbar)findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        LinearLayout select_qunzu = (LinearLayout)findViewById(R.id.select_qunzu);
        // Hidden whatever the meeting type, so the branch below only decides
        // Const.isSingleElection.
        select_qunzu.setVisibility(View.GONE);
        select_qunzu.setOnClickListener(this);
        if(memberAccounts == 1){//会议是单人类型时，关闭群组功能按钮
            select_qunzu.setVisibility(View.GONE);
            Const.isSingleElection = true;
        }else {
            Const.isSingleElection = false;
        }
        @SuppressLint("WrongViewCast") GridView gridview = (GridView) findViewById(R.id.gridview);
        gridAdapter = new GridAdapter(this);
        gridview.setAdapter(gridAdapter);
        gridview.setOnItemClickListener(this);
        refreshData();
    }
    /**
     * @Description 初始化通讯录列表
     */
    private void settingView(){
        rv_content = (RecyclerView) findViewById(R.id.rv_content);
        rv_content.setLayoutManager(new GridLayoutManager(this, 6));
        rv_content.setItemAnimator(new DefaultItemAnimator());
    }
    /**
     * @Description 读取通讯录文件，刷新界面
     */
    public void refreshData() {
        // An empty or missing cache file shows a toast and returns early, leaving mListData null.
        // The search listener then does nothing.
        String data3 = FileUtils.getFileContent(new File(BitmapHelper.getImageCacheDir() + "hsTongXunLun.txt"));
        if (StringUtils.isEmpty(data3)) {
            ToastUtils.show("请确认通讯录是否为空");
            return;
        }
        Test test = JSON.parseObject(data3, Test.class);
        mListData = test.getListData();
        // Marks nodes on all four levels with select 1; only the first two levels also get
        // singleElection true. Every node down to the third level must have a non-null SUBNODE
        // list, since each one is iterated directly.
        for(ListDataBean bean:mListData){
            List<ListDataBean>datas=bean.getSUBNODE();
            bean.setSelect(1);
            bean.setSingleElection(true);
            for (ListDataBean temp:datas){
                temp.setSelect(1);
                temp.setSingleElection(true);
                List<ListDataBean>datas2=temp.getSUBNODE();
                for (ListDataBean temp3:datas2){
                    List<ListDataBean>datas3=temp3.getSUBNODE();
                    temp3.setSelect(1);
                    for (ListDataBean temp4:datas3){
                        temp4.setSelect(1);
                    }
                }
            }
        }
        // The top-level nodes are wrapped with FirstAddress as their item class before the adapter
        // is attached.
        treeRecyclerAdapter.setData(ItemHelperFactory.createItems(mListData, FirstAddress.class,null));
        rv_content.setAdapter(treeRecyclerAdapter);
    }
    @Override
    public void onStart() {
        super.onStart();
        // Restores the single-selection flag that onStop resets.
        Const.isSingleElection = getIntent().getIntExtra("memberAccounts",-1) == 1;
        // Registering here delivers any sticky "address" event straight away, including the one
        // posted in onCreate.
        EventBus.getDefault().register(this);
    }
    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        // While this screen is stopped, the shared flag reads false; onStart sets it again from
        // the intent.
        Const.isSingleElection = false;
    }
    /**
     * 已选gridView当前item的点击事件，取消当前item的选中状态
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ThirdAddress thirdAddress=new ThirdAddress();
        // The grid shows the mAddress list built by refreshGridView, so position indexes the
        // tapped row. The key is rebuilt in the same "id&&row[3]" form used for the map entries.
        thirdAddress.cancel1(mAddress.get(position)[0] + "&&" + mAddress.get(position)[3]);
        treeRecyclerAdapter.getItemManager().notifyDataChanged();
        gridAdapter.notifyDataSetChanged();
    }
    /**
     * 节点选中状态变化时的回调
     */
    @Override
    public void refrash(HashMap<String, String> res) {
        // Called when tree selections change; the grid is rebuilt from the given map.
        refreshGridView(res);
    }
    /**
     * 返回按钮与确认选择按钮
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
                // The caller always receives a JSON array, which is empty when nothing is
                // selected.
                if (mAddress != null && mAddress.size() > 0) {
                    intent.putExtra("address", Tools.mGson().toJson(mAddress));
                } else {
                    List<String []> nullmAddress = new ArrayList<>();
                    intent.putExtra("address",  Tools.mGson().toJson(nullmAddress));
                }
                //设置返回内容,300为返回值
                setResult(300, intent);
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
    /**
     * 选择群组按钮
     */
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.select_qunzu){
            Intent intent = new Intent();
            intent.setClass(this,QunZuSelectActivity.class);
            // Request code 400; onActivityResult acts only when the result code is also 400.
            startActivityForResult(intent,400);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 400 && requestCode == 400 && data != null) {
            JSONArray ja = null;
            try {
                ja = new JSONArray(data.getStringExtra("Lianxiren"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            for(int i = 0;i<ja.length();i++){
                try {
                    // Group members are added as CONTACTS_ID mapped to NAME and then re-posted, so
                    // onMessageEvent rebuilds the grid.
                    Const.selected.put(ja.getJSONObject(i).getString("CONTACTS_ID"),ja.getJSONObject(i).getString("NAME"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            EventBus.getDefault().postSticky(new MessageEvent<HashMap>("address", Const.selected));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static selection held by GroupSelectAdapter when this screen is torn down.
        GroupSelectAdapter.selected.clear();
        if(mRes!=null){
            mRes.clear();
        }
    }
    /**
     *  @Description 展开搜索框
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
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(final String newText) {
                if (mListData == null) {
                    return false;
                }
                // The sequence number is captured before the work starts. For example, typing "a"
                // then "ab" gives seq 1 and 2; if the scan for "a" finishes last, its message
                // carries arg1 = 1 while searchSeq is 2, so handleMessage ignores it.
                final int seq = ++searchSeq;
                // An empty query restores the full tree without a background scan. It still goes
                // through the handler with a fresh seq, so it overrides any scan still running.
                if (TextUtils.isEmpty(newText)) {
                    Message msg = handler.obtainMessage();
                    msg.obj = mListData;
                    msg.arg1 = seq;
                    handler.sendMessage(msg);
                } else {
                    Tools.cachedThreadPool.submit(() -> {
                        // Scans all four levels and collects every node whose NAME contains the
                        // text. If a parent and its child both match, both appear as separate
                        // top-level entries. Each NAME must be non-null.
                        List<ListDataBean> listDatas = new ArrayList<>();
                        for (int i = 0; i < mListData.size(); i++) {
                            ListDataBean node1 = mListData.get(i);
                            if (node1.getNAME().contains(newText)) {
                                listDatas.add(node1);
                            }
                            for (ListDataBean node2 : node1.getSUBNODE()) {
                                if (node2.getNAME().contains(newText)) {
                                    listDatas.add(node2);
                                }
                                for (ListDataBean node3 : node2.getSUBNODE()) {
                                    if (node3.getNAME().contains(newText)) {
                                        listDatas.add(node3);
                                    }
                                    for (ListDataBean node4 : node3.getSUBNODE()) {
                                        if (node4.getNAME().contains(newText)) {
                                            listDatas.add(node4);
                                        }
                                    }
                                }
                            }
                        }
                        Message msg = handler.obtainMessage();
                        msg.obj = listDatas;
                        msg.arg1 = seq;
                        handler.sendMessage(msg);
                    });
                }
                return false;
            }
        });
        // Const.isSerach stays true while the search box is open and is reset when it closes.
        searchView.setOnSearchClickListener(v -> Const.isSerach = true);

        searchView.setOnCloseListener(() -> {
            Const.isSerach = false;
            return false;
        });
        return true;
    }
    /**
     * 搜索后的展示
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.arg1 != searchSeq) {
                return;
            }
            List<ListDataBean> obj = (List<ListDataBean>) msg.obj;
            treeRecyclerAdapter.setData(ItemHelperFactory.createItems(obj, FirstAddress.class, null));
            rv_content.setAdapter(treeRecyclerAdapter);
            // With no matches, the item manager is also cleaned, so the tree shows nothing.
            if (obj.size() == 0) {
                treeRecyclerAdapter.getItemManager().clean();
            }
        }
    };
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getAction().equals("address")) {
            mRes = (HashMap<String, String>) event.getT();
            refreshGridView(mRes);
        }
    }

    private void refreshGridView(HashMap<String, String> map) {
        // Rebuilds both lists from scratch on every change. Key "7&&x" with value "Li&&y&&x"
        // becomes the row {"7","Li","y","x"}, which is the same row onCreate started from. Rows
        // follow HashMap iteration order, not insertion order. Each value needs at least three
        // "&&"-separated parts.
        mArrayList = new ArrayList<>();
        mAddress = new ArrayList<>();
        for (Map.Entry<String, String> item : map.entrySet()) {
            String[] strMessage = item.getValue().split("&&");
            String[] strUserMsg = item.getKey().split("&&");
            mArrayList.add(new String[]{strUserMsg[0], strMessage[0]});
            mAddress.add(new String[]{strUserMsg[0], strMessage[0], strMessage[1],strMessage[2]});
        }
        gridAdapter.setLinkedHashMap(mAddress);
        gridAdapter.notifyDataSetChanged();
    }
}
