/*
 * Renders one conference participant row. inflate looks up the avatar, nickname, state and admin
 * views once and wires the row click to the adapter's callback. refresh then fills those views
 * from a ConferenceAVChatItem, so inflate must run before refresh. The avatar URL comes from the
 * user info provider's record for the item's account. It is turned into a square crop thumbnail
 * URL and loaded by Glide, with the default head as placeholder and error image.
 */
package com.netease.nim.avchatkit.conference.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.avchatkit.R;
import com.netease.nim.avchatkit.common.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.avchatkit.common.recyclerview.holder.BaseViewHolder;
import com.netease.nim.avchatkit.conference.adapter.ConferenceAVChatAdapter;
import com.netease.nim.avchatkit.conference.module.ConferenceAVChatItem;
import com.netease.nimlib.sdk.nos.model.NosThumbParam;
import com.netease.nimlib.sdk.nos.util.NosThumbImageUtil;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public class ConferenceAVChatItemViewHolder extends ConferenceAVChatItemViewHolderBase {


    /**
     * Thumbnail edge in pixels, read once from the avatar_max_size dimension when the class loads.
     * It is used both as the crop size in the thumbnail URL and as Glide's override size, so the
     * requested and decoded sizes match.
     */
    private static final int DEFAULT_AVATAR_THUMB_SIZE = (int) AVChatKit.getContext().getResources().getDimension(R.dimen.avatar_max_size);

    private LinearLayout rootView;

    private ImageView avatarImage;

    private TextView nickNameText;

    private TextView stateText;

    public ConferenceAVChatItemViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflate(final BaseViewHolder holder) {

        avatarImage = holder.getView(R.id.avatar_image);
        nickNameText = holder.getView(R.id.nick_name_text);
        stateText = holder.getView(R.id.state_text);

        rootView = (LinearLayout) holder.getView(R.id.item_root);
        // The position is read from the holder at click time rather than captured here, so the
        // callback receives the row's current adapter position.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ConferenceAVChatAdapter) getAdapter()).getCallback().onItemClick(holder.getAdapterPosition());
            }
        });

        adminImage = (ImageView)holder.getView(R.id.iv_admin);
    }

    /**
     * Admin marker view, assigned in inflate together with the other views.
     */
    private ImageView adminImage;

    @Override
    protected void refresh(final ConferenceAVChatItem data) {

        nickNameText.setText(data.userName);

        // 头像处理
        UserInfo user = AVChatKit.getUserInfoProvider().getUserInfo(data.account);
        int defaultResId = R.drawable.default_head;

        // Without a user record, avatar is null, and makeAvatarThumbNosUrl returns it unchanged.
        // Glide then shows the default head set as error image.
        String avatar = user != null ? user.getAvatar() : null;
        String url = makeAvatarThumbNosUrl(avatar, DEFAULT_AVATAR_THUMB_SIZE);

        Glide.with(AVChatKit.getContext())
                .asBitmap()
                .load(url)
                .apply(new RequestOptions()
                        .centerCrop()
                        .placeholder(defaultResId)
                        .error(defaultResId)
                        .override(DEFAULT_AVATAR_THUMB_SIZE, DEFAULT_AVATAR_THUMB_SIZE))
                .into(avatarImage);

        // STATE_END and STATE_HANGUP share the same disconnected text. A state outside the four
        // constants leaves stateText as it was.
        if (data.state == ConferenceAVChatItem.STATE.STATE_WAITING) {
            stateText.setText("等待进入");
        } else if (data.state == ConferenceAVChatItem.STATE.STATE_PLAYING){
            stateText.setText("已进入");
        } else if (data.state == ConferenceAVChatItem.STATE.STATE_END || data.state == ConferenceAVChatItem.STATE.STATE_HANGUP) {
            stateText.setText("断线");
        }

        // admin特殊标记
        if (data.isAdmin) {
            // Both branches set visibility, so a reused holder never keeps the marker from an
            // earlier item.
            adminImage.setVisibility(View.VISIBLE);
        } else {
            adminImage.setVisibility(View.GONE);
        }

        // 音量变更
        updateVolume(data.volume);
    }

    /**
     * 音量变更回调，默认不做处理
     */
    public void updateVolume(int vol) {
    }

    /**
     * A null or empty URL is returned as is. For a positive size, NosThumbImageUtil builds a crop
     * thumbnail URL of size by size; for size 0 or below, the original URL comes back.
     */
    private static String makeAvatarThumbNosUrl(String avatarUrlOrigin, int size) {
        String avatarThumb = avatarUrlOrigin;
        if (TextUtils.isEmpty(avatarUrlOrigin)) {
            return avatarUrlOrigin;
        } else {
            if (size > 0) {
                avatarThumb = NosThumbImageUtil.makeImageThumbUrl(avatarUrlOrigin, NosThumbParam.ThumbType.Crop, size, size);
            }

            return avatarThumb;
        }

    }

}
