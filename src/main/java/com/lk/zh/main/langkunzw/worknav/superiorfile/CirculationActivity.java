/*
 * Collects the fields for circulating a document to chosen people and submits them. The launching
 * intent supplies the header values, the ids and a prefilled count and number. A bottom menu picks
 * the secrecy level, and a person picker started with request code 300 returns the recipient list.
 * Each recipient's sendMsg flag marks who also gets a message; selectCount and isSelectAll mirror
 * those flags for the select-all control. On submit the recipients are joined into strings and the
 * view model is called; when it answers, a bus event is posted and the detail screen and this one
 * are closed.
 */
package com.lk.zh.main.langkunzw.worknav.superiorfile;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.kongzue.dialog.v2.BottomMenu;
import com.kongzue.dialog.v2.DialogSettings;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.TokenCache;
import com.lk.zh.main.langkunzw.httputils.dialog.DialogUtil;
import com.lk.zh.main.langkunzw.httputils.result.Result;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.meeting.common.util.LiveDataBus;
import com.lk.zh.main.langkunzw.meeting.receipt.entity.MyDeptPersonBean;
import com.lk.zh.main.langkunzw.worknav.superiorfile.adapter.SuperPersonAdapter;
import com.lk.zh.main.langkunzw.worknav.superiorfile.viewmodel.SuperiorViewModel;

import java.util.ArrayList;
import java.util.List;

public class CirculationActivity extends MeetBaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_rq)
    TextView tv_rq;
    @BindView(R.id.tv_dw)
    TextView tv_dw;
    @BindView(R.id.tv_wh)
    TextView tv_wh;
    @BindView(R.id.et_bh)
    EditText et_bh;
    @BindView(R.id.tv_mj)
    TextView tv_mj;
    @BindView(R.id.et_fs)
    EditText et_fs;
    @BindView(R.id.tv_commit)
    TextView tv_commit;
    @BindView(R.id.tv_select_people)
    TextView tv_select_people;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.et_nb)
    EditText et_nb;
    @BindView(R.id.tv_all_select)
    TextView tv_all_select;
    @BindView(R.id.iv_all_select)
    ImageView iv_all_select;

    /**
     * Lists the recipients; rows are redrawn by position after their flags change.
     */
    SuperPersonAdapter adapter;
    /**
     * Secrecy level labels; bottomDialog's index switch and the commit mapping both rely on this
     * order.
     */
    private List<String> list;
    /**
     * djid, wjType and WID come from the intent and are passed unchanged to the commit call.
     */
    private String djid;
    private String wjType;
    private String yzh;
    /**
     * Secrecy code set in commitData: 1, 2 or empty.
     */
    private String mj;
    private String WID;
    /**
     * Recipients returned by the picker, each carrying its own sendMsg flag.
     */
    private List<MyDeptPersonBean.ListDataBean> selectList = new ArrayList<MyDeptPersonBean.ListDataBean>();
    /**
     * True when every recipient is flagged; it decides whether the select-all control sets or
     * clears all flags next.
     */
    private boolean isSelectAll = false;
    /**
     * Number of recipients with sendMsg set, kept in step by itemSelect, allSelect and
     * onActivityResult.
     */
    private int selectCount = 0;

    @Override
    protected int intiLayout() {
        return R.layout.activity_circulation;
    }

    private SuperiorViewModel viewModel;

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();

        viewModel = ViewModelProviders.of(this).get(SuperiorViewModel.class);
        DialogSettings.style = 2;
        // Binding happens after the view model is fetched but before any view field is used below.
        setUnbinder(ButterKnife.bind(this));
        // Nested scrolling is turned off so the list does not scroll separately from its parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        adapter = new SuperPersonAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        initEvent();

    }

    @Override
    protected void initData() {
        // Index 0 and 1 are shown as the chosen level; index 2 clears it.
        list = new ArrayList<>();
        list.add("机密");
        list.add("绝密");
        list.add("无");
        Intent intent = getIntent();
        tv_title.setText(intent.getStringExtra("title"));
        tv_rq.setText(intent.getStringExtra("date"));
        tv_dw.setText(intent.getStringExtra("fromDept"));
        tv_wh.setText(intent.getStringExtra("fromSize"));
        djid = intent.getStringExtra("djid");
        wjType = intent.getStringExtra("wjType");
        yzh = intent.getStringExtra("yzh");
        WID = intent.getStringExtra("WID");
        String fenshu = intent.getStringExtra("fenshu");
        String bianhao = intent.getStringExtra("bianhao");
        et_fs.setText(fenshu);
        et_bh.setText(bianhao);

    }

    private void initEvent() {
        iv_back.setOnClickListener(view -> finish());
        tv_mj.setOnClickListener(this);
        tv_commit.setOnClickListener(this);
        tv_select_people.setOnClickListener(this);
        et_nb.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Limit the input to three lines by dropping the last typed character
                if (et_nb.getLineCount() > 3) {
                    String str = editable.toString();
                    int index = et_nb.getSelectionStart();
                    int index2 = et_nb.getSelectionEnd();
                    // With a collapsed caret inside the text and not at its start, the character
                    // before the caret is removed, so "abcd" with the caret at 2 becomes "acd".
                    // Otherwise, including a caret at the end or a selection, the last character
                    // is dropped.
                    if (index == index2 && index < str.length() && index >= 1) {
                        str = str.substring(0, index - 1) + str.substring(index);
                    } else {
                        str = str.substring(0, editable.length() - 1);
                    }
                    // setText fires this watcher again, so characters keep being removed until the
                    // text fits in three lines; the caret is then placed at the end.
                    et_nb.setText(str);
                    et_nb.setSelection(et_nb.getText().length());
                }


            }

        });

        // Row taps toggle that recipient's message flag.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            MyDeptPersonBean.ListDataBean item = (MyDeptPersonBean.ListDataBean) adapter.getData().get(position);
            itemSelect(item, position);

        });
        iv_all_select.setOnClickListener(view -> allSelect());

    }

    /**
     * Toggles the tapped recipient's flag and keeps the count and select-all control consistent.
     * Clearing a flag always turns select-all off. Setting one turns it on only when the count
     * reaches the list size: with 3 recipients and 2 flagged, flagging the third gives 3 == 3.
     */
    private void itemSelect(MyDeptPersonBean.ListDataBean item, int position) {
        if (item.getSendMsg()) {
            selectCount--;
            item.setSendMsg(false);
            isSelectAll = false;
            tv_all_select.setText("全选");
            iv_all_select.setImageResource(R.drawable.not_select);
        } else {
            selectCount++;
            if (selectCount == selectList.size()) {
                isSelectAll = true;
                tv_all_select.setText("取消");
                iv_all_select.setImageResource(R.drawable.select);
            }
            item.setSendMsg(true);
        }

        adapter.notifyItemChanged(position);
    }

    /**
     * Sets every recipient to the opposite of the current select-all state, then flips the state
     * and redraws all rows. The labels are updated inside the loop, so with an empty list only the
     * boolean flips.
     */
    private void allSelect() {
        for (int i = 0; i < selectList.size(); i++) {
            if (isSelectAll) {
                selectCount = 0;
                selectList.get(i).setSendMsg(false);
                tv_all_select.setText("全选");
                iv_all_select.setImageResource(R.drawable.not_select);
            } else {
                selectCount = selectList.size();
                selectList.get(i).setSendMsg(true);
                tv_all_select.setText("取消");
                iv_all_select.setImageResource(R.drawable.select);
            }
        }
        isSelectAll = !isSelectAll;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_mj:
                bottomDialog();
                break;
            case R.id.tv_commit:
                commitData();
                break;
            case R.id.tv_select_people:
                selectPerson();
                break;
            default:
                break;
        }
    }

    private void bottomDialog() {
        // The menu reports the tapped index into list; picking the third entry empties the field,
        // so commit sends an empty level.
        BottomMenu.show(this, list, (text, index) -> {
            switch (index) {
                case 0:
                    tv_mj.setText(text);

                    break;
                case 1:
                    tv_mj.setText(text);
                    break;
                case 2:
                    tv_mj.setText("");
                    break;
                default:
                    break;
            }

        }, true);
    }

    /**
     * Passes the current adapter rows so the picker starts from the existing choice; the reply
     * comes back in onActivityResult under request code 300.
     */
    public void selectPerson() {
        Intent intent = new Intent(this, SelectDepPersonActivity.class);
        intent.putExtra("title", "选择人员");
        intent.putExtra("org_id", TokenCache.getDEPARTMENT_ID());
        intent.putExtra("userMsg", (ArrayList) adapter.getData());
        startActivityForResult(intent, 300);
    }

    /**
     * Checks the count, then the number, then the recipients, and stops at the first empty one
     * with a toast.
     */
    private void commitData() {
        if (StringUtils.isEmpty(et_fs.getText().toString().trim())) {
            ToastUtils.showShort("请填写份数");
            return;
        }
        if (StringUtils.isEmpty(et_bh.getText().toString().trim())) {
            ToastUtils.showShort("请填写编号");
            return;
        }
        StringBuffer ids = new StringBuffer();
        StringBuffer msgIds = new StringBuffer();
        if (selectList == null || selectList.size() == 0) {
            ToastUtils.showShort("请选择流转人员");
            return;
        }
        // Each recipient adds P_ID=P_NAME:ORG_ID and a comma, and flagged ones also add P_ID and a
        // comma to msgIds. For recipients a, A, x and b, B, y with only a flagged, ids is
        // a=A:x,b=B:y, and msgIds is a,.
        for (int i = 0; i < selectList.size(); i++) {
            ids.append(selectList.get(i).getP_ID());
            ids.append("=");
            ids.append(selectList.get(i).getP_NAME());
            ids.append(":");
            ids.append(selectList.get(i).getORG_ID());
            ids.append(",");
            if (selectList.get(i).getSendMsg()) {
                msgIds.append(selectList.get(i).getP_ID());
                msgIds.append(",");
            }
        }

        // Maps the chosen label to the code sent by the commit call: the first label gives 1, the
        // second gives 2, and anything else gives empty.
        if ("机密".contentEquals(tv_mj.getText().toString())) {
            mj = "1";
        } else if ("绝密".contentEquals(tv_mj.getText().toString())) {
            mj = "2";
        } else {
            mj = "";
        }
        String msgId = "";
        // Strips the trailing comma; with no flagged recipients msgId stays empty.
        if (msgIds.length() > 0) {
            msgId = msgIds.substring(0, msgIds.length() - 1);
        }
        DialogUtil.dialogShow(this, "");
        // The recipient string loses its trailing comma the same way; the earlier empty-list check
        // guarantees there is one to remove.
        viewModel.commit(djid, wjType, ids.toString().substring(0, ids.length() - 1), msgId, mj, et_fs.getText().toString(), et_bh.getText().toString().trim(), et_nb.getText().toString(), WID).observe(this, new Observer<Result>() {
            @Override
            public void onChanged(@Nullable Result result) {
                // Announces the submit on the bus key superiorCommit, then closes the detail
                // screen through its static reference if that is set, and then this screen.
                LiveDataBus.get().with("superiorCommit").setValue("superiorCommit");
                if (SuperiorToDealDetailActivity.actA != null) {
                    SuperiorToDealDetailActivity.actA.finish();
                }
                finish();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only an OK reply to request 300 that carries data replaces the recipients.
        if (resultCode == Activity.RESULT_OK && requestCode == 300 && data != null) {
            selectList = (ArrayList<MyDeptPersonBean.ListDataBean>) data.getSerializableExtra("userMsg");
            // Recounts the flags from the returned list instead of keeping the old count.
            selectCount = 0;
            for (MyDeptPersonBean.ListDataBean bean : selectList) {
                if (bean.getSendMsg()) {
                    selectCount++;
                }
            }
            // An empty list never counts as all selected, and the select-all controls are hidden
            // for it.
            isSelectAll = selectList.size() > 0 && selectCount == selectList.size();
            tv_all_select.setText(isSelectAll ? "取消" : "全选");
            iv_all_select.setImageResource(isSelectAll ? R.drawable.select : R.drawable.not_select);
            if (selectList.size() > 0) {
                tv_all_select.setVisibility(View.VISIBLE);
                iv_all_select.setVisibility(View.VISIBLE);
            } else {
                tv_all_select.setVisibility(View.INVISIBLE);
                iv_all_select.setVisibility(View.INVISIBLE);
            }
            // Shows the returned recipients; itemSelect's row positions follow this order.
            adapter.setNewData(selectList);

        }

    }
}
