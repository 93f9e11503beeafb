/*
 * Binds each team video-call participant to a surface renderer in one list row. The row whose
 * account matches the logged-in account gets the local camera feed, and every other row gets that
 * account's remote stream. Video preview is started after each bind.
 */
package com.lk.zh.main.langkunzw.chatroom.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.avchatkit.teamavchat.module.TeamAVChatItem;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatSurfaceViewRenderer;

import java.util.List;

public class LinkerAdapter extends BaseQuickAdapter<TeamAVChatItem, BaseViewHolder> {
    public LinkerAdapter(@Nullable List<TeamAVChatItem> data) {
        super(R.layout.au_team_avchat_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TeamAVChatItem item) {
        AVChatSurfaceViewRenderer surfaceRenderView = helper.getView(R.id.surface);
        if (StringUtils.equals(item.account, AVChatKit.getAccount())) {
            AVChatManager.getInstance().setupLocalVideoRender(surfaceRenderView, false, 0);
        } else {
            AVChatManager.getInstance().setupRemoteVideoRender(item.account, surfaceRenderView, false, 0);
        }
        // convert runs on every bind, not once, so preview start is requested each time a row is
        // shown or recycled.
        AVChatManager.getInstance().startVideoPreview();
    }
}
