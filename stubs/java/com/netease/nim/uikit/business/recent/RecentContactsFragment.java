// Stand-in for the NetEase NIM UIKit (customized chat UI module of the IM cloud, not to be had here): the list of
// recent conversations of the logged-in account, read from the in-memory NIM SDK stand-in; tapping one opens it.
// "发起聊天" lets the hosting activity's people picker choose whom to chat with (result to the activity, request 300).
package com.netease.nim.uikit.business.recent;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lk.zh.main.langkunzw.R;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.UserService;

import java.util.ArrayList;
import java.util.List;

public class RecentContactsFragment extends Fragment {

    /** Implemented by the hosting activity to hear the total unread count. */
    public interface UnreadCountChange {
        void onUnreadCountChange(int unreadCount);
    }

    /** The app's chat screen and people picker, which this module knows by name only. */
    private static final String SESSION = "com.lk.zh.main.langkunzw.Nim.session.SessionActivity";
    private static final String PICKER = "com.lk.zh.main.langkunzw.select_group.JianBaoSelectActivity";
    private static final int START_CHAT = 300;

    private final List<RecentContact> contacts = new ArrayList<>();
    private ArrayAdapter<RecentContact> adapter;
    private final Observer<List<RecentContact>> recentObserver = changed -> refresh();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.nim_recent_contacts, container, false);
        ListView list = root.findViewById(R.id.nim_recent_list);
        list.setEmptyView(root.findViewById(R.id.nim_recent_empty));
        adapter = new ArrayAdapter<RecentContact>(inflater.getContext(), android.R.layout.simple_list_item_2,
                android.R.id.text1, contacts) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                RecentContact c = getItem(position);
                int unread = c.getUnreadCount();
                ((TextView) row.findViewById(android.R.id.text1)).setText(
                        nameOf(c) + (unread > 0 ? "（" + unread + "）" : ""));
                ((TextView) row.findViewById(android.R.id.text2)).setText(c.getContent());
                return row;
            }
        };
        list.setAdapter(adapter);
        // In this stub a tap opens the chat screen itself by class name, whereas the UIKit
        // fragment hands the tapped contact to the onItemClick of the callback given to its
        // setCallback.
        list.setOnItemClickListener((parent, view, position, id) -> {
            RecentContact c = contacts.get(position);
            startActivity(new Intent().setClassName(requireContext(), SESSION)
                    .putExtra("account", c.getContactId()).putExtra("type", c.getSessionType()));
        });
        root.findViewById(R.id.nim_recent_start).setOnClickListener(v -> requireActivity().startActivityForResult(
                new Intent().setClassName(requireContext(), PICKER), START_CHAT));
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, true);
        refresh();
        return root;
    }

    @Override
    public void onDestroyView() {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, false);
        super.onDestroyView();
    }

    private void refresh() {
        MsgService msgService = NIMClient.getService(MsgService.class);
        contacts.clear();
        contacts.addAll(msgService.queryRecentContactsBlock());
        adapter.notifyDataSetChanged();
        // Here the total goes only to a hosting activity that implements UnreadCountChange,
        // whereas the UIKit fragment reports it through that same setCallback callback.
        if (getActivity() instanceof UnreadCountChange) {
            ((UnreadCountChange) getActivity()).onUnreadCountChange(msgService.getTotalUnreadCount());
        }
    }

    private static String nameOf(RecentContact c) {
        if (c.getSessionType() == SessionTypeEnum.Team) {
            Team team = NIMClient.getService(TeamService.class).queryTeamBlock(c.getContactId());
            return team == null ? c.getContactId() : team.getName();
        }
        return NIMClient.getService(UserService.class).getUserInfo(c.getContactId()).getName();
    }
}
