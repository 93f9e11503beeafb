package com.lk.zh.main.langkunzw.select_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lk.zh.main.langkunzw.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The chosen people of a picker as name chips; each entry is {id, name, ...}.
 */
public class GridAdapter extends BaseAdapter {

    private final Context context;
    private List<String[]> list = new ArrayList<>();

    public GridAdapter(Context context) {
        this.context = context;
    }

    public void setLinkedHashMap(List<String[]> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.qunzu_add_grid, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.name)).setText(list.get(position)[1]);
        return convertView;
    }
}
