/*
 * Shows one sent document under sign-off: its title, document number and drafting unit, plus a
 * list of approval stages with the signers attached to each. initData reads the intent extras,
 * prepares the bottom-menu entries from the incoming state, attaches the view-model observers and
 * then requests the detail; the detail observer rebuilds the stage list from the server's stage
 * codes and their parallel signer lists. The fields state and currentState are shared between the
 * click handlers and the completion observer, and they decide which menu appears and what each
 * menu index does. Adding stages returns through request 300 and is merged client-side, while
 * adding people (301) or withdrawing (302) simply refetches the detail.
 */
package com.lk.zh.main.langkunzw.worknav.dispatchsign;

import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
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
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Most screen state lives in the fields below and is rewritten by the LiveData observers and by
 * onActivityResult, so handlers always read the latest loaded detail.
 */
public class SignDetailActivity extends MeetBaseActivity {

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

    DraftDisAdapter adapter;
    MySendFileViewModel viewModel;

    /**
     * Bottom-menu labels; the menu handlers dispatch on index, not text, so the order must match:
     * completed gives 继续批示, 文件撤回, 删除文件 and signing gives 文件撤回, 删除文件.
     */
    List<String> MenuList = new ArrayList<>();

    /**
     * "3" is treated as completed; the completion observer later rewrites it to "3" or "1".
     */
    private String state;
    /**
     * "0" hides the edit button and the operation bar and blocks adding people or deleting stages
     * in the list.
     */
    private String flag;
    private String type;
    private String id;
    private String title;
    /**
     * Stage codes picked in AddLinkActivity but not yet part of the server data; each detail load
     * clears it, and it is sent back to the picker as the current selection.
     */
    private ArrayList<String> noDataList = new ArrayList<>();
    /**
     * Stage codes from the server, in server order; index j here lines up with index j in
     * qpDataBeans.
     */
    private ArrayList<String> hasDataList;
    /**
     * hasDataList joined with trailing commas, e.g. ["PSHJ_QF","PSHJ_BMHQ"] gives
     * "PSHJ_QF,PSHJ_BMHQ,"; membership is checked with substring contains.
     */
    private String isShow;
    private String cjrid;
    /**
     * Either "complete" or "signing"; it is set when a completion change is requested so the
     * completion observer knows which menu to build.
     */
    private String currentState;
    private List<List<MySendDetailBean.DataBean.QpDataBean>> qpDataBeans;
    /**
     * Backing list for the adapter; item-click positions index straight into it.
     */
    List<DraftDesc> ListData = new ArrayList<>();

    @Override
    protected int intiLayout() {
        return R.layout.file_draft_dis_detail_activity;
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

        // A static dialog-library setting, so it affects every dialog shown afterwards, not only
        // this screen's.
        DialogSettings.style = 2;

        viewModel = ViewModelProviders.of(this).get(MySendFileViewModel.class);

        adapter = new DraftDisAdapter(new ArrayList<>(), this);

        rc_examine.setNestedScrollingEnabled(false);
        rc_examine.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rc_examine.setLayoutManager(new LinearLayoutManager(this));
        rc_examine.setAdapter(adapter);

        tv_wh.setText("发文字号");
        tv_data.setText("拟稿单位");
        tv_toolbar_title.setText("发文签批详情");

        initEvent();

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // id and type identify the document in every later request and outgoing intent.
        id = intent.getStringExtra("docId");
        type = intent.getStringExtra("zqType");
        flag = intent.getStringExtra("flag");
        state = intent.getStringExtra("state");

        // The menu is prepared and the observers are attached before the request is sent, so the
        // first result is rendered.
        InitializationView();
        subscribeViewModel();
        getData();
    }


    /**
     *  状态判断
     **/
    private void InitializationView(){
        // For a completed file the operation bar is hidden and 继续批示 is put first, making a
        // three-entry menu whose indices bottomPop expects.
        if("3".equals(state)){
            ll_cz.setVisibility(View.GONE);
            MenuList.add("继续批示");
            currentState =  "complete";
        }else{
            currentState =  "signing";
        }
        // Runs after the state check, so flag "0" hides the operation bar whatever the state is.
        if("0".equals(flag)){
            tv_edit.setVisibility(View.GONE);
            ll_cz.setVisibility(View.GONE);
        }

        MenuList.add("文件撤回");
        MenuList.add("删除文件");

    }

    private void subscribeViewModel() {

        viewModel.getMyFileDetailLd().observe(this, result -> {
            // A fresh detail reflects the server, so pending locally added stages are dropped.
            noDataList.clear();
            title = result.getData().getDocInfo().getWJBT();
            tv_title.setText(title);
            tv_wh_content.setText(result.getData().getDocInfo().getFWZH());
            tv_data_content.setText(result.getData().getDocInfo().getNGDW());

            hasDataList = result.getData().getRylxList();
            cjrid = result.getData().getDocInfo().getCJRID();

            StringBuilder stringBuffer = new StringBuilder();
            for (int i = 0; i < hasDataList.size(); i++) {
                stringBuffer.append(hasDataList.get(i));
                stringBuffer.append(",");
            }
            isShow = stringBuffer.toString();

             qpDataBeans = result.getData().getQpData();

            // showInitList reads hasDataList and qpDataBeans, so both must be assigned before this
            // call.
            ListData = showInitList();

            adapter.setNewData(ListData);

        });

        // After a completion change the menu and state are rebuilt from currentState, and other
        // screens are told through the "refresh" bus with "wan" for completed or "piShi" for
        // signing.
        viewModel.getCompleteLd().observe(this, result -> {
            MenuList.clear();

            if(Objects.equals("complete", currentState)){
                MenuList.add("继续批示");
                MenuList.add("文件撤回");
                MenuList.add("删除文件");
                state = "3";
                ll_cz.setVisibility(View.GONE);
            }else{
                MenuList.add("文件撤回");
                MenuList.add("删除文件");
                state = "1";
                ll_cz.setVisibility(View.VISIBLE);
            }
            LiveDataBus.get().with("refresh").setValue("3".equals(state) ? "wan" : "piShi");
        });

    }

    private void getData(){
        // Shows a loading dialog; the detail result arrives through the getMyFileDetailLd
        // observer.
        DialogUtil.dialogShow(this, "");
        viewModel.getMyFileDetail(id,type);
    }

    private void initEvent() {
        iv_back.setOnClickListener(view -> finish());

       // Opens the stage picker with the already-sent codes (isShow) and the pending picks
       // (noDataList); the picked list returns under request 300.
       tv_ps.setOnClickListener(view->{
           Intent intent1 = new Intent(SignDetailActivity.this, AddLinkActivity.class);
           intent1.putExtra("isShow",isShow);
           intent1.putStringArrayListExtra("selectList", noDataList);
           startActivityForResult(intent1,300);
       });
       // The menu is chosen by state because the two menus map indices to different actions.
       tv_edit.setOnClickListener(view->{
           if("3".equals(state)){
               bottomPop();
           }else {
               signBottomPop();
           }
       });

       adapter.setOnItemChildClickListener((adapter, view, position) -> {

           switch (view.getId()) {
               case R.id.ll_add:
                   if ("0".equals(flag)) {
                       ToastUtils.show("全部详情不能进行此操作!");
                   } else {
                       addPerson(position);
                   }
                   break;
               case R.id.tv_del:
                   if ("0".equals(flag)) {
                       ToastUtils.show("全部详情不能进行此操作!");
                   } else {
                       delLevel(position);
                   }
                   break;
               default:
           }

       });

       tv_wc.setOnClickListener(view->{
           // currentState is set here so the completion observer builds the completed menu once
           // the result arrives.
           SelectDialog.show(SignDetailActivity.this, "提示", "确认将文件置为完成状态！", "确定", new DialogInterface.OnClickListener() {
                   @Override
                   public void onClick(DialogInterface dialog, int which) {
                       viewModel.setComplete(type,"3",id);
                       currentState = "complete";
                   }
               }, "取消", (dialog, which) -> {

           });
       });

        seeMoreMsg();
    }

    private void seeMoreMsg() {
        // Tapping the content asks for storage permissions and only then opens the document viewer
        // with the id, type, creator id and fixed role flags.
        cl_content.setOnClickListener(v -> {
            Action<List<String>> action = data -> {
                Intent intent = new Intent();
                intent.putExtra("djid", id);
                intent.putExtra("type", type);
                intent.putExtra("flag", "1");
                intent.putExtra("rylx", "1");
                intent.putExtra("ReceiveOrSend", "MySend");
                intent.putExtra("cjrId", cjrid);
                intent.putExtra("qpOrqz", "qz");
                intent.setClass(SignDetailActivity.this, OpenPdfFileByTbsActivity.class);
                startActivity(intent);
            };
            PermissionUtil.requestPermission(SignDetailActivity.this, action, "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE");
        });
    }

    /**
     * A stage whose code appears in isShow was already sent and cannot be removed; otherwise it is
     * removed from the displayed list and from the pending picks so the picker no longer shows it
     * as selected. Example: "PSHJ_QF" with isShow "PSHJ_QF,PSHJ_BMHQ," is rejected.
     */
    private void delLevel(int position) {
        String resultDel = ListData.get(position).getFlagStr();

            if (isShow.contains(resultDel)) {
                ToastUtils.show("已发送流程不能删除");
            }else {
                ListData.remove(position);

                for (int i = 0; i < noDataList.size(); i++){
                    if(resultDel.equals(noDataList.get(i))){
                        noDataList.remove(i);
                    }
                }

                // ListData is the adapter's list after setNewData, so a full refresh is enough to
                // show the removal.
                adapter.notifyDataSetChanged();
            }
    }

    /**
     * Opens the people picker for one stage and sends its current signers so they can be edited;
     * the result (301) triggers a detail refetch.
     */
    private void addPerson(int position) {

        DraftDesc draftDesc = (DraftDesc) adapter.getData().get(position);

        Intent intent = new Intent(SignDetailActivity.this, AddLinkPersonActivity.class);

        intent.putExtra("djid", id);
        intent.putExtra("type", type);
        intent.putExtra("rylx", draftDesc.getRylx());
         // For every stage except the proofreader and legality-review stages, the signers are sent
         // as a JSON array of [userId, name, orgName, orgId] arrays; with no signers it is an
         // empty array.
         if(!Objects.equals(draftDesc.getFlagStr(), "PSHJ_WJJDR") && !Objects.equals(draftDesc.getFlagStr(), "PSHJ_HFXSC")){
             List<String[]> list = new ArrayList<>();
             if(draftDesc.getQpList()!=null) {
                 for (int i = 0; i < draftDesc.getQpList().size(); i++) {
                 list.add(new String[]{draftDesc.getQpList().get(i).getUSER_ID(), draftDesc.getQpList().get(i).getNAME(), draftDesc.getQpList().get(i).getORG_NAME(), draftDesc.getQpList().get(i).getORG_ID()});
                    }
                }
            intent.putExtra("address",Tools.mGson().toJson(list));
         }

        startActivityForResult(intent, 301);
    }

    /**
     * Menu for a completed file: index 0 reopens it by setting status "1", index 1 starts a
     * withdrawal without waiting for a result, and index 2 deletes after confirmation.
     */
    private void bottomPop(){

        BottomMenu.show(SignDetailActivity.this, MenuList,(text, index) -> {

            switch (index) {
                case 0:
                    viewModel.setComplete(type,"1",id);
                    currentState =  "signing";
                    break;
                case 1:
                    Intent intent = new Intent(SignDetailActivity.this, DisWithDrawActivity.class);
                    intent.putExtra("DJID", id);
                    intent.putExtra("DJTYPE", type);
                    intent.putExtra("wjbt", title);
                    startActivity(intent);
                    break;
                case 2:
                    //删除
                    SelectDialog.show(SignDetailActivity.this, "提示", "文件删除后将无法恢复！", "确定", (dialog, which) -> viewModel.mySendFileDel(type,id, title).observe(this, result -> {
                        // After deletion the list screens are told through the "refresh" bus, and
                        // this screen closes.
                        LiveDataBus.get().with("refresh").setValue("delete");
                        finish();
                    }), "取消", (dialog, which) -> {

                    });

                    break;
                default:
                    break;
            }

            },true);
    }

    /**
     * Menu for a file still being signed: index 0 withdraws and waits for request 302 so the
     * detail reloads, and index 1 deletes after confirmation.
     */
    private void signBottomPop(){

        BottomMenu.show(SignDetailActivity.this, MenuList,(text, index) -> {

            switch (index) {
                case 0:
                    Intent intent1 = new Intent(SignDetailActivity.this, DisWithDrawActivity.class);
                    intent1.putExtra("DJID", id);
                    intent1.putExtra("DJTYPE", type);
                    intent1.putExtra("wjbt", title);
                    startActivityForResult(intent1, 302);
                    break;
                case 1:
                    //删除
                    SelectDialog.show(SignDetailActivity.this, "提示", "文件删除后将无法恢复！", "确定", (dialog, which) -> viewModel.mySendFileDel(type,id, title).observe(this, result -> {
                        LiveDataBus.get().with("refresh").setValue("delete");
                        finish();
                    }), "取消", (dialog, which) -> {

                    });

                    break;
                default:
                    break;
            }

        },true);
    }


    /**
     *  流程初始数据
     **/
    private List<DraftDesc> showInitList(){
        List<DraftDesc> draftDes = new ArrayList<>();
        final Iterator<String> iterator = hasDataList.iterator();
        int key;
        while (iterator.hasNext()) {
            String next = iterator.next();
            switch (next) {
                case "PSHJ_QF":
                    key = 0;
                    break;
                case "PSHJ_ZFLDSY":
                    key = 1;
                    break;
                case "PSHJ_ZRPS":
                    key = 2;
                    break;
                case "PSHJ_FZRPS":
                    key = 3;
                    break;
                case "PSHJ_BMHQ":
                    key = 4;
                    break;
                case "PSHJ_HFXSC":
                    key = 5;
                    break;
                case "PSHJ_WJJDR":
                    key = 6;
                    break;
                default:
                    key = -1;
            }
            switch (key) {
                case 0:
                    //签发
                    draftDes.add(new DraftDesc("签发", "PSHJ_QF", true, false,"1"));
                    break;
                case 1:
                    //政府领导审阅
                    draftDes.add(new DraftDesc("政府领导审阅", "PSHJ_ZFLDSY", true, false,"2"));
                    break;
                case 2:
                    //主任批示
                    draftDes.add(new DraftDesc("主任批示", "PSHJ_ZRPS", true, false,"3"));
                    break;
                case 3:
                    //副主任批示
                    draftDes.add(new DraftDesc("副主任批示", "PSHJ_FZRPS", true, false,"4"));
                    break;
                case 4:
                    //部门会签
                    draftDes.add(new DraftDesc("部门会签", "PSHJ_BMHQ", true, false,"5"));
                    break;
                case 5:
                    //合法性审查
                    draftDes.add(new DraftDesc("合法性审查", "PSHJ_HFXSC", true, false,"6"));
                    break;
                case 6:
                    //文件校对人
                    draftDes.add(new DraftDesc("文件校对人", "PSHJ_WJJDR", true, false,"7"));
                    break;
            }
        }

        // Attaches signers by finding the stage code's index in hasDataList and taking the same
        // index in qpDataBeans, bounded by both sizes. Example: codes [QF, X, BMHQ] give two
        // entries, QF gets qpData[0] and BMHQ gets qpData[2].
        for (int i = 0; i< draftDes.size();i++){
           for(int j = 0; j< hasDataList.size() && j < qpDataBeans.size();j++){
               if(draftDes.get(i).getFlagStr().equals(hasDataList.get(j))){
                   draftDes.get(i).setQpList(qpDataBeans.get(j));

               }
           }
        }



        return draftDes;
    }

    /**
     *  按所选环节创建流程数据
     **/
    private List<DraftDesc> showList(ArrayList<String> list) {
        List<DraftDesc> draftDes = new ArrayList<>();

        draftDes.add(new DraftDesc("文件校对人", "PSHJ_WJJDR",true,false,"7"));
        draftDes.add(new DraftDesc("合法性审查", "PSHJ_HFXSC",true,false,"6"));
        draftDes.add(new DraftDesc("部门会签", "PSHJ_BMHQ",true,false,"5"));
        draftDes.add(new DraftDesc("副主任批示", "PSHJ_FZRPS",true,false,"4"));
        draftDes.add(new DraftDesc("主任批示", "PSHJ_ZRPS",true,false,"3"));
        draftDes.add(new DraftDesc("政府领导审阅", "PSHJ_ZFLDSY",true,false,"2"));
        draftDes.add(new DraftDesc("签发","PSHJ_QF",true,false,"1"));

        Iterator<DraftDesc> iterator = draftDes.iterator();
        StringBuilder stringBuffer = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            stringBuffer.append(list.get(i));
            stringBuffer.append(",");
        }
        while (iterator.hasNext()) {
            DraftDesc next = iterator.next();
            if (!stringBuffer.toString().contains(next.getFlagStr())) {
                iterator.remove();
            }
        }

        return draftDes;
    }

    //处理环节选择与人员添加的返回结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case 300://添加环节

                        // Replaces the pending picks with the picker's full returned selection
                        // rather than adding to them.
                        noDataList = data.getStringArrayListExtra("selectList");

                        List<DraftDesc> lastList = showList(noDataList);

                        // Server stages come first with their signers, then the newly picked
                        // stages are appended after them.
                        ListData = showInitList();

                        ListData.addAll(lastList);
                        adapter.setNewData(ListData);

                    break;
                case 301:
                // Both adding people and withdrawing change server data, so the detail is fetched
                // again; that also clears the pending picks.
                case 302:
                    getData();
                    break;
            }
        }
    }

    /*通过onKeyDown监听返回键的点击事件*/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back closes the screen directly instead of going through the default key handling.
            case KeyEvent.KEYCODE_BACK:
                finish();
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}
