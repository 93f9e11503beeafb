package com.lk.zh.main.langkunzw.myNote;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lk.zh.main.langkunzw.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The user's notes (TITLE, CONTENT, SCRQ).
 */
public class NoteAdapter extends BaseAdapter {

    private final Context context;
    private JSONArray data = new JSONArray();

    public NoteAdapter(Context context) {
        this.context = context;
    }

    public void setData(JSONArray data) {
        this.data = data;
    }

    public JSONArray getData() {
        return data;
    }

    @Override
    public int getCount() {
        return data.length();
    }

    @Override
    public Object getItem(int position) {
        return data.optJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_note, parent, false);
        }
        JSONObject jb = data.optJSONObject(position);
        ((TextView) convertView.findViewById(R.id.title)).setText(jb.optString("TITLE"));
        ((TextView) convertView.findViewById(R.id.content)).setText(jb.optString("CONTENT"));
        ((TextView) convertView.findViewById(R.id.time)).setText(jb.optString("SCRQ"));
        return convertView;
    }
}
