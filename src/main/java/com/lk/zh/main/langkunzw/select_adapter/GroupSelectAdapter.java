package com.lk.zh.main.langkunzw.select_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.utils.GroupSelectListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Members of a contact group being made or edited, each with a check mark; the checked ones
 * (id -> name) are in {@link #selected}, and the listener hears of every change.
 */
public class GroupSelectAdapter extends BaseAdapter {

    public static final LinkedHashMap<String, String> selected = new LinkedHashMap<>();

    private final Context context;
    private final GroupSelectListener listener;
    private final List<String[]> members = new ArrayList<>();

    public GroupSelectAdapter(Context context, GroupSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Adds a member (checked) unless already listed. */
    public void add(String id, String name) {
        if (!selected.containsKey(id)) {
            boolean listed = false;
            for (String[] member : members) {
                listed |= member[0].equals(id);
            }
            if (!listed) {
                members.add(new String[]{id, name});
            }
            selected.put(id, name);
        }
        changed();
    }

    public void toggle(int position) {
        String[] member = members.get(position);
        if (selected.remove(member[0]) == null) {
            selected.put(member[0], member[1]);
        }
        changed();
    }

    private void changed() {
        notifyDataSetChanged();
        listener.refrash(selected);
    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public Object getItem(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_group_select, parent, false);
        }
        String[] member = members.get(position);
        ((TextView) convertView.findViewById(R.id.name)).setText(member[1]);
        ((ImageView) convertView.findViewById(R.id.state)).setImageResource(
                selected.containsKey(member[0]) ? R.mipmap.select_pas : R.mipmap.select_def);
        return convertView;
    }
}
