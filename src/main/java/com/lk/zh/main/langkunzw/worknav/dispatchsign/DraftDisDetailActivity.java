/*
 * Loads a draft's detail through MySendFileViewModel and draws its sign-off steps with
 * DraftDisAdapter. Steps the server already has come first, with signers matched by list index.
 * Steps picked in AddLinkActivity (request 300) follow them and stay local until signers are
 * added. Adding signers goes through AddLinkPersonActivity (request 301), and its OK result
 * reloads the detail. Completing or starting the sign-off goes through setComplete, whose observer
 * posts completeMessage on the "refresh" bus. Delete posts "delete". Both finish the screen. With
 * flag "0" the action views are hidden and the step buttons only show a toast.
 */
package com.lk.zh.main.langkunzw.worknav.dispatchsign;

import android.Manifest;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.kongzue.dialog.v2.BottomMenu;
import com.kongzue.dialog.v2.DialogSettings;
import com.kongzue.dialog.v2.SelectDialog;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.dialog.DialogUtil;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.meeting.common.util.LiveDataBus;
import com.lk.zh.main.langkunzw.meeting.common.util.PermissionUtil;
import com.lk.zh.main.langkunzw.utils.ToastUtils;
import com.lk.zh.main.langkunzw.utils.Tools;
import com.lk.zh.main.langkunzw.worknav.dispatchsign.adapter.DraftDisAdapter;
import com.lk.zh.main.langkunzw.worknav.dispatchsign.repository.DraftDesc;
import com.lk.zh.main.langkunzw.worknav.dispatchsign.repository.MySendDetailBean;
import com.lk.zh.main.langkunzw.worknav.dispatchsign.viewmodel.MySendFileViewModel;
import com.lk.zh.main.langkunzw.worknav.signutils.OpenPdfFileByTbsActivity;
import com.yanzhenjie.permission.Action;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An outgoing draft (ZT "0", extras docId, zqType, flag): its sign-off steps and signers, which
 * steps to add, who signs each (AddLinkPersonActivity, which closes this screen when done), and
 * the moves out of draft: start the instructions ("piShi"), complete ("wan") or delete ("delete").
 * flag "0" (all documents) only shows it.
 */
public class DraftDisDetailActivity extends MeetBaseActivity {

    /** The seven steps: title, code, RYLX number. */
    private static final String[][] STEPS = {
            {"签发", "PSHJ_QF", "1"}, {"政府领导审阅", "PSHJ_ZFLDSY", "2"}, {"主任批示", "PSHJ_ZRPS", "3"},
            {"副主任批示", "PSHJ_FZRPS", "4"}, {"部门会签", "PSHJ_BMHQ", "5"}, {"合法性审查", "PSHJ_HFXSC", "6"},
            {"文件校对人", "PSHJ_WJJDR", "7"}};

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_wh)
    TextView tv_wh;
    @BindView(R.id.tv_wh_content)
    TextView tv_wh_content;
    @BindView(R.id.tv_data)
    TextView tv_data;
    @BindView(R.id.tv_data_content)
    TextView tv_data_content;
    @BindView(R.id.rc_examine)
    RecyclerView rc_examine;
    @BindView(R.id.tv_ps)
    TextView tv_ps;
    @BindView(R.id.tv_wc)
    TextView tv_wc;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    @BindView(R.id.ll_cz)
    LinearLayout ll_cz;
    @BindView(R.id.cl_content)
    ConstraintLayout cl_content;

    private MySendFileViewModel viewModel;
    private DraftDisAdapter adapter;
    /**
     * id, type and flag come from the docId, zqType and flag extras. title and cjrid come from the
     * loaded document and are reused by delete and by the PDF viewer.
     */
    private String id, type, flag, title, cjrid;
    /** Codes of the steps the server already has, and of those picked here but not sent yet. */
    private ArrayList<String> sentSteps = new ArrayList<>();
    /**
     * Replaced entirely by AddLinkActivity's reply. It is also handed back to that screen as
     * "selectList" when it is opened.
     */
    private ArrayList<String> pickedSteps = new ArrayList<>();
    /**
     * Parallel to sentSteps: the entry at index i holds the signers of step code i.
     */
    private List<List<MySendDetailBean.DataBean.QpDataBean>> signers = new ArrayList<>();
    /** Bus message posted once setComplete succeeds: "piShi" or "wan". */
    private String completeMessage;

    @Override
    protected int intiLayout() {
        return R.layout.file_draft_dis_detail_activity;
    }

    @Override
    protected void initView() {
        setUnbinder(ButterKnife.bind(this));
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        // A static field of the dialog library, set here before this screen opens any SelectDialog
        // or BottomMenu.
        DialogSettings.style = 2;
        viewModel = ViewModelProviders.of(this).get(MySendFileViewModel.class);
        adapter = new DraftDisAdapter(new ArrayList<>(), this);
        rc_examine.setNestedScrollingEnabled(false);
        rc_examine.setLayoutManager(new LinearLayoutManager(this));
        rc_examine.setAdapter(adapter);
        tv_toolbar_title.setText("发文草稿详情");
        tv_wh.setText("发文字号");
        tv_data.setText("拟稿单位");
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        id = intent.getStringExtra("docId");
        type = intent.getStringExtra("zqType");
        flag = intent.getStringExtra("flag");
        // "0" is the all-documents view, which is read-only: the complete and edit actions are
        // hidden.
        if ("0".equals(flag)) {
            ll_cz.setVisibility(View.GONE);
            tv_edit.setVisibility(View.GONE);
        }
        // Fires on every load, including the reload after request 301. Server steps and signers
        // are replaced each time, while pickedSteps is kept. A null docInfo leaves the previous
        // title and cjrid in place.
        viewModel.getMyFileDetailLd().observe(this, result -> {
            MySendDetailBean.DataBean.DocInfoBean doc = result.getData().getDocInfo();
            if (doc != null) {
                title = doc.getWJBT();
                cjrid = doc.getCJRID();
                tv_title.setText(title);
                tv_wh_content.setText(doc.getFWZH());
                tv_data_content.setText(doc.getNGDW());
            }
            sentSteps = result.getData().getRylxList();
            signers = result.getData().getQpData();
            showSteps();
        });
        // completeMessage was set by complete() before the request, so the bus receives "piShi" or
        // "wan" to match the action taken.
        viewModel.getCompleteLd().observe(this, result -> {
            LiveDataBus.get().with("refresh").setValue(completeMessage);
            setResult(RESULT_OK);
            finish();
        });
        initEvent();
        // A loading dialog is shown before the first detail request.
        DialogUtil.dialogShow(this, "");
        viewModel.getMyFileDetail(id, type);
    }

    private void initEvent() {
        iv_back.setOnClickListener(v -> finish());
        tv_ps.setOnClickListener(v -> {
            Intent intent = new Intent(this, AddLinkActivity.class);
            // Sent codes are joined with a trailing comma. For example, [PSHJ_QF, PSHJ_ZRPS]
            // becomes "PSHJ_QF,PSHJ_ZRPS,", and an empty list becomes ",".
            intent.putExtra("isShow", TextUtils.join(",", sentSteps) + ",");
            intent.putStringArrayListExtra("selectList", pickedSteps);
            startActivityForResult(intent, 300);
        });
        tv_wc.setOnClickListener(v -> SelectDialog.show(this, "提示", "确认将文件置为完成状态！", "确定",
                (dialog, which) -> complete("3", "wan"), "取消", (dialog, which) -> {
                }));
        // Index 0 starts the sign-off with status "1". Any other index asks for confirmation and
        // then deletes the draft.
        tv_edit.setOnClickListener(v -> BottomMenu.show(this, Arrays.asList("开始批示", "删除文件"), (text, index) -> {
            if (index == 0) {
                complete("1", "piShi");
            } else {
                SelectDialog.show(this, "提示", "文件删除后将无法恢复！", "确定",
                        (dialog, which) -> viewModel.mySendFileDel(type, id, title).observe(this, result -> {
                            LiveDataBus.get().with("refresh").setValue("delete");
                            finish();
                        }), "取消", (dialog, which) -> {
                        });
            }
        }, true));
        adapter.setOnItemChildClickListener((a, view, position) -> {
            // In the read-only view every child click only shows a toast. Otherwise ll_add opens
            // signer selection and tv_del removes a picked step.
            if ("0".equals(flag)) {
                ToastUtils.show("全部详情不能进行此操作!");
            } else if (view.getId() == R.id.ll_add) {
                addPerson(adapter.getData().get(position));
            } else if (view.getId() == R.id.tv_del) {
                removeStep(adapter.getData().get(position));
            }
        });
        cl_content.setOnClickListener(v -> {
            // This action opens the PDF viewer for the document, with fixed flag "1", rylx "1" and
            // "qz". It is passed to PermissionUtil together with the two storage permissions.
            Action<List<String>> action = data -> {
                Intent intent = new Intent(this, OpenPdfFileByTbsActivity.class);
                intent.putExtra("djid", id);
                intent.putExtra("type", type);
                intent.putExtra("flag", "1");
                intent.putExtra("rylx", "1");
                intent.putExtra("ReceiveOrSend", "MySend");
                intent.putExtra("cjrId", cjrid);
                intent.putExtra("qpOrqz", "qz");
                startActivity(intent);
            };
            PermissionUtil.requestPermission(this, action, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
        });
    }

    /** status "1" starts the sign-off, "3" completes the document. */
    private void complete(String status, String message) {
        // Stored before the request, because the completion observer reads it when the reply
        // arrives.
        completeMessage = message;
        viewModel.setComplete(type, status, id);
    }

    /** The server's steps with their signers (same index in rylxList and qpData), then the picked ones. */
    private void showSteps() {
        // Picked codes that are already on the server are skipped, so a step never appears twice.
        // Only the remaining picked steps are marked deletable.
        List<DraftDesc> steps = steps(sentSteps, signers);
        for (String code : pickedSteps) {
            DraftDesc step = step(code);
            if (step != null && !sentSteps.contains(code)) {
                step.setEnbleDel(true);
                steps.add(step);
            }
        }
        // Replaces the adapter's whole list, so every call rebuilds the list from sentSteps and
        // pickedSteps.
        adapter.setNewData(steps);
    }

    /** One step per known code, with the signers at the same index (rylxList and qpData of a detail). */
    public static List<DraftDesc> steps(List<String> codes, List<List<MySendDetailBean.DataBean.QpDataBean>> signers) {
        List<DraftDesc> steps = new ArrayList<>();
        // Unknown codes are dropped, but the index i still advances. For example, codes [X,
        // PSHJ_QF] with signers [[a], [b]] give one step, 签发, with signers [b].
        for (int i = 0; i < codes.size(); i++) {
            DraftDesc step = step(codes.get(i));
            if (step != null) {
                // A code with no signer entry at its index keeps a null signer list.
                if (i < signers.size()) {
                    step.setQpList(signers.get(i));
                }
                steps.add(step);
            }
        }
        return steps;
    }

    private static DraftDesc step(String code) {
        for (String[] step : STEPS) {
            if (step[1].equals(code)) {
                // Built as selected (true) and not deletable (false); showSteps switches deletion
                // on for steps that are only picked.
                return new DraftDesc(step[0], step[1], true, false, step[2]);
            }
        }
        return null;
    }

    private void removeStep(DraftDesc step) {
        // Only picked-but-unsent steps are deletable, so server steps are refused with a toast.
        if (!step.isEnbleDel()) {
            ToastUtils.show("已发送流程不能删除");
            return;
        }
        // Removal is by code, and the list is then rebuilt.
        pickedSteps.remove(step.getFlagStr());
        showSteps();
    }

    /** Passes the step's current signers as [userId, name, orgName, orgId] arrays. */
    private void addPerson(DraftDesc step) {
        Intent intent = new Intent(this, AddLinkPersonActivity.class);
        intent.putExtra("djid", id);
        intent.putExtra("type", type);
        intent.putExtra("rylx", step.getRylx());
        List<String[]> address = new ArrayList<>();
        // A step with no signers sends an empty array, "[]".
        if (step.getQpList() != null) {
            for (MySendDetailBean.DataBean.QpDataBean signer : step.getQpList()) {
                // For example, one signer gives [["u1","name","org","o1"]] in the "address" extra,
                // and rylx tells the next screen which step the signers are for.
                address.add(new String[]{signer.getUSER_ID(), signer.getNAME(), signer.getORG_NAME(), signer.getORG_ID()});
            }
        }
        intent.putExtra("address", Tools.mGson().toJson(address));
        startActivityForResult(intent, 301);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result changes nothing, whichever request it answers.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 300 && data != null) {
            ArrayList<String> picked = data.getStringArrayListExtra("selectList");
            // A missing list clears every picked step, while server steps remain.
            pickedSteps = picked == null ? new ArrayList<>() : picked;
            showSteps();
        } else if (requestCode == 301) {
            // New signers are saved elsewhere, so the detail is loaded again to show them under
            // their steps.
            viewModel.getMyFileDetail(id, type);
        }
    }
}
