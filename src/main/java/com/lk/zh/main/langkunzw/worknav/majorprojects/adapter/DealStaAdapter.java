/*
 * Renders procedure records as cards: each row shows the procedure name, coordination issue,
 * completion state, dates and handling note, tints the body and text by the status code zt, and
 * loads an attached image with Glide. Two clicks leave the list: the send-task label opens
 * SendTaskActivity with extras built from the row's record and the prefix given to setMessage, and
 * the image opens BigPictureActivity with the composed URL. setShowTask is read at bind time and
 * setMessage at click time, so both should be set before rows are bound or tapped; setShowTask
 * does not itself refresh rows already shown.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.select_group.BigPictureActivity;
import com.lk.zh.main.langkunzw.worknav.majorprojects.activity.SendTaskActivity;
import com.lk.zh.main.langkunzw.worknav.majorprojects.helper.ImageItemOnClick;
import com.lk.zh.main.langkunzw.worknav.majorprojects.helper.ListOclickListener;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.ProceduresBean;

import java.util.List;

public class DealStaAdapter extends BaseQuickAdapter<ProceduresBean.DataBean, BaseViewHolder> {
    /**
     * Controls whether the send-task label is shown; read on every bind.
     */
    private boolean isShowTask = false;

    public DealStaAdapter(@Nullable List<ProceduresBean.DataBean> data) {
        super(R.layout.deal_sta_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ProceduresBean.DataBean item) {
        ImageView imageView = helper.getView(R.id.iv_content);
        TextView tv_send_task = helper.getView(R.id.tv_send_task);
        helper.setText(R.id.tv_title, item.getProcedureName());
        helper.setText(R.id.tv_person_message, item.getCoordinateProblem());
        helper.setText(R.id.tv_is_success, item.getCompleted());
        helper.setText(R.id.tv_over_time, item.getExpectCompletedDate());
        helper.setText(R.id.tv_delay_time, item.getExtensionCompletedDate());
        helper.setText(R.id.tv_time, item.getProjectHandle());
        // Both branches set visibility, so a recycled row never keeps the previous row's state.
        if (isShowTask) {
            tv_send_task.setVisibility(View.VISIBLE);
        } else {
            tv_send_task.setVisibility(View.GONE);
        }
        // The layout position is captured when the row is bound and handed back as position, which
        // is then used to look the record up again in getData().
        tv_send_task.setOnClickListener(new ListOclickListener(helper.getLayoutPosition(), new ListOclickListener.OnPositionClickListener() {
            @Override
            public void onCallBack(View v, int position) {
                ProceduresBean.DataBean dataBean = getData().get(position);
                // One Intent is created on first use and reused; every click rewrites the same
                // four extras, so no value from an earlier row survives.
                if (intent == null) {
                    intent = new Intent(mContext, SendTaskActivity.class);
                }
                intent.putExtra("order_id", dataBean.getDiccode());
                intent.putExtra("project_id", dataBean.getProjectId());
                intent.putExtra("isShow", true);
                // The text is prefix + procedure name + a tail picked by status. For example,
                // prefix P, name N, zt "4", no extension date and expected date D give P + N +
                // "已于" + D + the overdue tail; any other zt gives P + N + the not-yet-handled
                // tail.
                StringBuilder stringBuilder = new StringBuilder(message);
                stringBuilder.append(dataBean.getProcedureName());
                if ("4".equals(dataBean.getZt())) {
                    String time;
                    // For overdue items the extension date is used when present, otherwise the
                    // expected date.
                    if (TextUtils.isEmpty(dataBean.getExtensionCompletedDate())) {
                        time = dataBean.getExpectCompletedDate();
                    } else {
                        time = dataBean.getExtensionCompletedDate();
                    }
                    stringBuilder.append("已于").append(time).append("逾期办理，请尽快协调办理！");
                } else {
                    stringBuilder.append("仍未办理，请尽快协调办理！");
                }
                intent.putExtra("message", stringBuilder.toString());
                mContext.startActivity(intent);
            }
        }));
        // Codes "1" to "4" set their own background and colours. Null or any other code gets the
        // same plain style as code "2".
        if (item.getZt() != null) {
            switch (item.getZt()) {
                case "1":
                    helper.setBackgroundRes(R.id.ll_body, R.drawable.bg_project_0);
                    setTextColor(helper, 0xFF00B500);
                    break;
                case "2":
                    helper.setBackgroundRes(R.id.ll_body, R.drawable.bg_project_1);
                    setTextColor(helper, Color.BLACK);
                    break;
                case "3":
                    helper.setBackgroundRes(R.id.ll_body, R.drawable.bg_project_2);
                    setTextColor(helper, 0xFFFFBA23);
                    break;
                case "4":
                    helper.setBackgroundRes(R.id.ll_body, R.drawable.bg_project_3);
                    setTextColor(helper, 0xFFFF3030);
                    break;
                default:
                    helper.setBackgroundRes(R.id.ll_body, R.drawable.bg_project_1);
                    setTextColor(helper, Color.BLACK);
                    break;
            }
        } else {
            helper.setBackgroundRes(R.id.ll_body, R.drawable.bg_project_1);
            setTextColor(helper, Color.BLACK);
        }
        // url stays null when the record has no file path; the image click then shows a toast
        // instead of opening the viewer.
        String url = null;
        if (!StringUtils.isEmpty(item.getFileUrl())) {
            // Base, file path and file name are joined and backslashes become slashes, so path
            // "img\2\" with name "p.jpg" yields base + "img/2/p.jpg".
            url = (baseUrl + item.getFileUrl() + item.getFileName()).replace("\\", "/");
            Glide.with(mContext).load(url).into(imageView);

        } else {
            imageView.setImageResource(R.drawable.img_load_fail);
        }
        // The URL is bound into the listener now and handed back as url1 on click.
        imageView.setOnClickListener(new ImageItemOnClick(url, (v, url1) -> {
            Log.e("byz_show_url", "     " + url1);
            if (StringUtils.isEmpty(url1)) {
                ToastUtils.showShort("没有可查看图片");
            } else {
                Intent intent = new Intent(mContext, BigPictureActivity.class);
                // The viewer receives the URL under "url" together with the flag "deal".
                intent.putExtra("url", url1.replace("\\", "/"));
                intent.putExtra("flag", "deal");
                mContext.startActivity(intent);
            }
        }));
    }

    /**
     * Takes effect on the next bind of each row; callers that need visible rows updated must
     * refresh the adapter themselves.
     */
    public void setShowTask(boolean showTask) {
        isShowTask = showTask;
    }

    /**
     * Applies one colour to five of the row's text views; tv_person_message keeps the colour from
     * its layout.
     */
    private void setTextColor(BaseViewHolder helper, int color) {
        helper.setTextColor(R.id.tv_is_success, color);
        helper.setTextColor(R.id.tv_over_time, color);
        helper.setTextColor(R.id.tv_delay_time, color);
        helper.setTextColor(R.id.tv_title, color);
        helper.setTextColor(R.id.tv_time, color);
    }

    /**
     * Sets the prefix used at the start of every send-task message.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * message is null until setMessage is called; baseUrl is the prefix joined to each record's
     * file path and name.
     */
    String message, baseUrl = "https://203.0.113.10:35710/upload/";
    /**
     * Shared by all send-task clicks and created lazily in the click handler.
     */
    Intent intent;
}
