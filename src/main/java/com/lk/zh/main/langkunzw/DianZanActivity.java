/*
 * Shows who praised a report. onCreate sets up the toolbar and a list whose empty view is zanwu,
 * then parses the doPraiseList extra and passes the array to show. show turns each entry into a
 * map that a two-line SimpleAdapter binds to the rows.
 */
package com.lk.zh.main.langkunzw;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点赞人员: who praised the report (extra doPraiseList, a JSON array of {NAME, ORG_NAME}).
 */
public class DianZanActivity extends AppCompatActivity {

    protected TextView maintitle;
    private ListView listview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        maintitle = findViewById(R.id.maintitle);
        maintitle.setText("点赞人员");
        listview = findViewById(R.id.listview);
        // The zanwu view stays visible whenever the list has no rows, so a missing extra or bad
        // JSON still gives a sensible screen.
        listview.setEmptyView(findViewById(R.id.zanwu));
        String praise = getIntent().getStringExtra("doPraiseList");
        // Without the extra, no adapter is ever set and only the empty view shows.
        if (praise != null) {
            try {
                show(new JSONArray(praise));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /** Lists the people: name, and their unit below. */
    protected void show(JSONArray people) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (int i = 0; i < people.length(); i++) {
            JSONObject person = people.optJSONObject(i);
            Map<String, String> row = new HashMap<>();
            // optString gives an empty string for a missing key, so a row without ORG_NAME shows a
            // blank second line instead of failing.
            row.put("NAME", person.optString("NAME"));
            row.put("ORG_NAME", person.optString("ORG_NAME"));
            rows.add(row);
        }
        // The two key arrays pair up by index: NAME goes to text1 (top line) and ORG_NAME to text2
        // (below).
        listview.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{"NAME", "ORG_NAME"}, new int[]{android.R.id.text1, android.R.id.text2}));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
