/*
 * Searches the address book cached in the image cache folder. onCreate parses hsTongXunLun.txt,
 * and flatten copies every node at every depth into contacts. Each text change filters contacts by
 * name and show rebuilds the tree adapter, toggling zanwu. Const.isSerach is set while the screen
 * is open; onDestroy clears it together with Const.selected.
 */
package com.lk.zh.main.langkunzw;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baozi.treerecyclerview.adpater.TreeRecyclerAdapter;
import com.baozi.treerecyclerview.factory.ItemHelperFactory;
import com.lk.zh.main.langkunzw.look_file.Const;
import com.lk.zh.main.langkunzw.look_file.ListDataBean;
import com.lk.zh.main.langkunzw.look_file.ProvinceItemParent;
import com.lk.zh.main.langkunzw.look_file.Test;
import com.lk.zh.main.langkunzw.utils.BitmapHelper;
import com.lk.zh.main.langkunzw.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索: finds people and units of the cached address book whose name holds the typed text; a
 * person shows their contact card.
 */
public class SearchActivity extends AppCompatActivity {
    protected TextView maintitle;
    protected EditText searchText;
    /** Every node of the address book, flattened. */
    protected final List<ListDataBean> contacts = new ArrayList<>();
    private final TreeRecyclerAdapter treeRecyclerAdapter = new TreeRecyclerAdapter();
    private View zanwu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        maintitle = findViewById(R.id.maintitle);
        maintitle.setText("搜索");
        zanwu = findViewById(R.id.zanwu);
        RecyclerView recyclerView = findViewById(R.id.contentView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 6));
        recyclerView.setAdapter(treeRecyclerAdapter);
        // Raised for the life of this screen and lowered again in onDestroy.
        Const.isSerach = true;

        // If the file is missing or empty, contacts stays empty and every search shows zanwu.
        String text = FileUtils.getFileContent(new File(BitmapHelper.getImageCacheDir() + "hsTongXunLun.txt"));
        if (!TextUtils.isEmpty(text)) {
            flatten(JSON.parseObject(text, Test.class).getListData());
        }
        searchText = findViewById(R.id.search_text);
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                List<ListDataBean> found = new ArrayList<>();
                String key = s.toString().trim();
                for (ListDataBean node : contacts) {
                    // An empty key matches nothing, so clearing the box empties the results.
                    // Matching is a case-sensitive substring test, e.g. "张" matches "张三".
                    if (!key.isEmpty() && node.getNAME() != null && node.getNAME().contains(key)) {
                        found.add(node);
                    }
                }
                show(found);
            }
        });
    }

    /**
     * Depth-first, each parent before its children, so units and the people under them are both
     * searchable; a null sublist ends a branch.
     */
    private void flatten(List<ListDataBean> nodes) {
        if (nodes == null) {
            return;
        }
        for (ListDataBean node : nodes) {
            contacts.add(node);
            flatten(node.getSUBNODE());
        }
    }

    protected void show(List<ListDataBean> list) {
        // The matches are rebuilt as tree items using ProvinceItemParent as the item class.
        treeRecyclerAdapter.setData(ItemHelperFactory.createItems(list, ProvinceItemParent.class, null));
        zanwu.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Const.isSerach = false;
        Const.selected.clear();
    }
}
