/*
 * Shows the approval steps of one dispatch document, using docId and zqType from the launching
 * Intent to request its detail through MySendFileViewModel. When the detail LiveData fires, the
 * observer sets the title and rebuilds the adapter's list from scratch. initData depends on the
 * view model and adapter created in initView. showInitList turns each known step code in the
 * result into a DraftDesc and attaches the QP group found at the same index.
 */
package com.lk.zh.main.langkunzw.worknav.dispatchsign;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.dialog.DialogUtil;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.worknav.dispatchsign.adapter.DisSignDetailAdapter;
import com.lk.zh.main.langkunzw.worknav.dispatchsign.repository.DraftDesc;
import com.lk.zh.main.langkunzw.worknav.dispatchsign.repository.MySendDetailBean;
import com.lk.zh.main.langkunzw.worknav.dispatchsign.viewmodel.MySendFileViewModel;

import java.util.ArrayList;
import java.util.List;

public class DispatchSignDetailActivity extends MeetBaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.rc_examine)
    RecyclerView rc_examine;
    @BindView(R.id.tv_title)
    TextView tv_title;
    DisSignDetailAdapter adapter;

    private String id;
    MySendFileViewModel viewModel;
    /**
     * Last list given to the adapter; each detail result replaces it.
     */
    List<DraftDesc> ListData = new ArrayList<>();
    /**
     * Step codes from the latest detail result, in server order. Index j pairs with the entry at
     * index j of qpDataBeans.
     */
    private ArrayList<String> hasDataList;
    /**
     * One list of QP entries for each step code, matched to hasDataList by position.
     */
    private List<List<MySendDetailBean.DataBean.QpDataBean>> qpDataBeans;
    private String title;
    private String type;

    @Override
    protected int intiLayout() {
        return R.layout.activity_dispatch_sign_detail;
    }

    @Override
    protected void initView() {
        setUnbinder(ButterKnife.bind(this));
        // Keeps content below a white status bar with dark icons.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        viewModel = ViewModelProviders.of(this).get(MySendFileViewModel.class);
        adapter = new DisSignDetailAdapter(new ArrayList<>(), this);
        rc_examine.setNestedScrollingEnabled(false);
        rc_examine.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rc_examine.setLayoutManager(new LinearLayoutManager(this));
        rc_examine.setAdapter(adapter);
        initEvent();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        id = intent.getStringExtra("docId");
        type = intent.getStringExtra("zqType");
        subscribeViewModel();
        getData();
    }


    private void subscribeViewModel() {
        // Runs once per detail result and reads the title, step codes and QP groups before
        // swapping in a newly built list.
        viewModel.getMyFileDetailLd().observe(this, result -> {
            title = result.getData().getDocInfo().getWJBT();
            tv_title.setText(title);
            hasDataList = result.getData().getRylxList();
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < hasDataList.size(); i++) {
                stringBuffer.append(hasDataList.get(i));
                stringBuffer.append(",");
            }
            qpDataBeans = result.getData().getQpData();
            ListData = showInitList();
            adapter.setNewData(ListData);
        });
    }


    private void getData() {
        // Shows a loading dialog, then requests the detail for the document id and type taken from
        // the Intent.
        DialogUtil.dialogShow(this, "");
        viewModel.getMyFileDetail(
                id,
                type
        );
    }

    private void initEvent() {
        iv_back.setOnClickListener(view -> {
            finish();
        });
    }

    /**
     * @return 组装数据集合
     */
    private List<DraftDesc> showInitList() {
        // Each known code maps to a fixed label and order value, with the two flags always true
        // and false. Unknown codes are skipped, and a repeated code gives a repeated entry.
        List<DraftDesc> draftDes = new ArrayList<>();
        for (String str : hasDataList) {
            switch (str) {
                case "PSHJ_ZFLDSY":
                    draftDes.add(new DraftDesc("政府领导审阅", "PSHJ_ZFLDSY", true, false, "2"));
                    break;
                case "PSHJ_ZRPS":
                    draftDes.add(new DraftDesc("主任批示", "PSHJ_ZRPS", true, false, "3"));

                    break;
                case "PSHJ_FZRPS":
                    draftDes.add(new DraftDesc("副主任批示", "PSHJ_FZRPS", true, false, "4"));
                    break;
                case "PSHJ_WJJDR":
                    draftDes.add(new DraftDesc("文件校对人", "PSHJ_WJJDR", true, false, "7"));
                    break;
                case "PSHJ_HFXSC":
                    draftDes.add(new DraftDesc("合法性审查", "PSHJ_HFXSC", true, false, "6"));
                    break;
                case "PSHJ_BMHQ":
                    draftDes.add(new DraftDesc("部门会签", "PSHJ_BMHQ", true, false, "5"));
                    break;
                case "PSHJ_QF":
                    draftDes.add(new DraftDesc("签发", "PSHJ_QF", true, false, "1"));
                    break;
            }
        }
        // Each entry gets the QP group at the index where its code appears in hasDataList. For
        // example, codes [PSHJ_QF, PSHJ_BMHQ] with two groups give PSHJ_QF group 0 and PSHJ_BMHQ
        // group 1. The j check leaves an entry with no group when fewer groups than codes arrive.
        // With a repeated code, the last match wins.
        for (int i = 0; i < draftDes.size(); i++) {
            for (int j = 0; j < hasDataList.size(); j++) {
                if (draftDes.get(i).getFlagStr().equals(hasDataList.get(j)) && j < qpDataBeans.size()) {
                    draftDes.get(i).setQpList(qpDataBeans.get(j));
                }
            }
        }
        return draftDes;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is the back key. The activity is closed directly and the event is reported as
        // unhandled.
        if (keyCode == 4) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
