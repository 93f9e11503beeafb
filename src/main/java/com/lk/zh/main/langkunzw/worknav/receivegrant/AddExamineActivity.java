/*
 * Lets the user choose one person to receive a registered item for examination, and then submits
 * that choice. The launch extras supply the record id, type and title. Tapping the add row opens a
 * selection screen; its JSON result fills address and reveals the name row and the submit button.
 * The name row toggles an SMS flag. Submit sends the first selected entry and the flag through the
 * view model, broadcasts a refresh, and closes with RESULT_OK.
 */
package com.lk.zh.main.langkunzw.worknav.receivegrant;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.dialog.DialogUtil;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.meeting.common.util.LiveDataBus;
import com.lk.zh.main.langkunzw.meeting.release.DrawUpSelectActivity;
import com.lk.zh.main.langkunzw.utils.Tools;
import com.lk.zh.main.langkunzw.worknav.receivegrant.viewmodel.ReceiveGrantViewModel;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class AddExamineActivity extends MeetBaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.ll_add)
    LinearLayout ll_add;
    @BindView(R.id.tv_commit)
    TextView tv_commit;
    @BindView(R.id.ll_name)
    LinearLayout ll_name;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_sendMsg)
    ImageView iv_sendMsg;
    /**
     * Selected entries as string arrays: index 1 is shown as the name, and indexes 0 and 3 are
     * sent on submit. Stays null until a selection comes back.
     */
    ArrayList<String[]> address;
    private String djid;
    private String type;
    private String wjbt;
    ReceiveGrantViewModel viewModel;
    /**
     * "1" when SMS notification is on; null before any tap and "" after it is switched off.
     */
    private String smsNotify;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listeners dereference the bound views, so this must run after the binding done in
        // initView.
        initEvent();
    }

    @Override
    protected int intiLayout() {
        return R.layout.file_add_examine_activity;
    }

    @Override
    protected void initView() {
        setUnbinder(ButterKnife.bind(this));
        ImmersionBar
                .with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        viewModel = ViewModelProviders.of(this).get(ReceiveGrantViewModel.class);
        // Shown again only when a returned selection has at least one entry.
        tv_commit.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        djid = intent.getStringExtra("djid");
        type = intent.getStringExtra("type");
        wjbt = intent.getStringExtra("wjbt");
    }

    private void initEvent() {

        iv_back.setOnClickListener(view -> {
            finish();
        });
        ll_add.setOnClickListener(view -> {
            Intent i2 = new Intent(this, DrawUpSelectActivity.class);
            i2.putExtra("title", "选择人员");
            // The current selection goes out as JSON so the picker can start from it; request code
            // 300 is matched again in onActivityResult.
            i2.putExtra("address", Tools.mGson().toJson(address));
            i2.putExtra("memberAccounts", 1);
            startActivityForResult(i2, 300);
        });
        tv_commit.setOnClickListener(view -> {
            commit();
        });
        ll_name.setOnClickListener(view -> {
            // Toggle: null or "" becomes "1" with the checked icon, and "1" becomes "" with the
            // unchecked icon.
            if (StringUtils.isEmpty(smsNotify)) {
                smsNotify = "1";
                iv_sendMsg.setImageResource(R.drawable.select);
            } else {
                smsNotify = "";
                iv_sendMsg.setImageResource(R.drawable.not_select);
            }
        });
    }

    private void commit() {
        DialogUtil.dialogShow(this, "提交中...");
        // Only the first selected entry is sent, using its elements 0 and 3. When the LiveData
        // emits, the "refresh" bus channel receives "examine" so its observers can reload, and
        // then this screen closes with RESULT_OK.
        viewModel.commitExamineLd(djid, wjbt, type, address.get(0)[0], address.get(0)[3], smsNotify).observe(this, result -> {
            LiveDataBus.get().with("refresh").setValue("examine");
            setResult(RESULT_OK);
            finish();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code and the result code must both be 300; any other result is ignored.
        if (resultCode == 300 && requestCode == 300) {
            if (data == null) {
                return;
            }
            Type add = new TypeToken<ArrayList<String[]>>() {
            }.getType();
            address = Tools.mGson().fromJson(data.getStringExtra("address"), add);
            // The name row becomes visible even for an empty list, but the name and the submit
            // button appear only when there is at least one entry.
            ll_name.setVisibility(View.VISIBLE);
            if (address.size() > 0) {
                tv_name.setText(address.get(0)[1]);
                tv_commit.setVisibility(View.VISIBLE);
            }
        }
    }
}
