/*
 * Adds people to a dispatch and picks which of them receive a text message. People already on the
 * dispatch arrive as JSON in the "address" extra; they are listed locked and set the baseline
 * count. The add row opens SelectPersonActivity with request 300, and its returned list replaces
 * the shown list and enables commit. Taps and the select-all control toggle each unlocked person's
 * send-message flag, while selectCount and isSelectAll keep the select-all label and icon in step.
 * Commit posts the full person list and the comma-joined ids to message through addDisPerson, then
 * closes DraftDisDetailActivity, signals a refresh and finishes.
 */
package com.lk.zh.main.langkunzw.worknav.dispatchsign;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.dialog.DialogUtil;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.meeting.common.util.LiveDataBus;
import com.lk.zh.main.langkunzw.utils.Tools;
import com.lk.zh.main.langkunzw.worknav.dispatchsign.adapter.AddPersonAdapter;
import com.lk.zh.main.langkunzw.worknav.dispatchsign.viewmodel.MySendFileViewModel;
import com.lk.zh.main.langkunzw.worknav.selectperson.SelectPersonActivity;
import com.lk.zh.main.langkunzw.worknav.selectperson.SelectPersonBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddLinkPersonActivity extends MeetBaseActivity {
    @BindView(R.id.rc_link)
    RecyclerView rc_link;
    @BindView(R.id.tv_commit)
    TextView tv_commit;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_add)
    LinearLayout ll_add;
    @BindView(R.id.tv_all_select)
    TextView tv_all_select;
    @BindView(R.id.iv_all_select)
    ImageView iv_all_select;
    @BindView(R.id.tv_add)
    TextView tv_add;
    private AddPersonAdapter adapter;
    MySendFileViewModel viewModel;
    /**
     * Each array is read by position in initData as user id, user name, dept name and dept id.
     */
    ArrayList<String[]> initAdress=new ArrayList<>();
    /**
     * Number of people already present when the screen opened; commitPerson requires the list to
     * grow beyond it.
     */
    private int hasSelectCount=0;
    ArrayList<SelectPersonBean> selectList=new ArrayList<>();
    private boolean isSelectAll=false;
    /**
     * Count of people whose send-message flag is on. It is compared with selectableCount() to
     * decide the select-all state.
     */
    private int selectCount=0;
    private HashMap<String,String> map;
    private String djid;
    private String type;
    private String rylx;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initEvent sets listeners on the bound views and on the adapter, so it must run only
        // after initView has set them up.
        initEvent();
    }


    @Override
    protected int intiLayout() {
        return R.layout.file_add_link_activity;
    }

    @Override
    protected void initView() {
        setUnbinder(ButterKnife.bind(this));
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        viewModel= ViewModelProviders.of(this).get(MySendFileViewModel.class);
        adapter=new AddPersonAdapter(new ArrayList<>());
        rc_link.setLayoutManager(new LinearLayoutManager(this));
        rc_link.setAdapter(adapter);
        // Commit starts dimmed and unclickable. Only a successful result from the person picker in
        // onActivityResult enables it.
        tv_commit.setAlpha(0.5f);
        tv_commit.setClickable(false);


    }
    @Override
    protected void initData() {
       Intent intent= getIntent();
       djid=intent.getStringExtra("djid");
       type=intent.getStringExtra("type");
       rylx=intent.getStringExtra("rylx");
        Type t=new TypeToken<ArrayList<String[]>>(){}.getType();
        // Gson returns null when the extra is missing; in that case the list stays empty and
        // hasSelectCount stays 0. The JSON is parsed a second time on the next line to keep the
        // value.
        if (Tools.mGson().fromJson(getIntent().getStringExtra("address"),t)!=null) {
            initAdress = Tools.mGson().fromJson(getIntent().getStringExtra("address"), t);
            this.hasSelectCount = initAdress.size();
            map = new HashMap<>();

            for (int i = 0; i < initAdress.size(); i++) {
                SelectPersonBean selectPersonBean = new SelectPersonBean();
                selectPersonBean.setUserId(initAdress.get(i)[0]);
                selectPersonBean.setUserName(initAdress.get(i)[1]);
                selectPersonBean.setDeptName(initAdress.get(i)[2]);
                selectPersonBean.setDeptId(initAdress.get(i)[3]);
                // People already on the dispatch are locked: send-message is off and they are not
                // selectable. A tap on them only shows the already-sent toast, and select-all
                // skips them when turning flags on.
                selectPersonBean.setSendMsg(false);
                selectPersonBean.setEnbaleSelect(false);
                selectList.add(selectPersonBean);
            }
        }
        adapter.setNewData(selectList);
    }
    private void initEvent(){
       iv_back.setOnClickListener(view-> finish());
       ll_add.setOnClickListener(view->{
           Intent intent=new Intent(this,SelectPersonActivity.class);
           intent.putExtra("title", "选择人员");
           // The picker receives the current list under "userMsg" and returns the edited list
           // under the same key.
           intent.putExtra("userMsg", (ArrayList) adapter.getData());
           startActivityForResult(intent, 300);
       });
       tv_commit.setOnClickListener(view->commitPerson());
       adapter.setOnItemClickListener((adapter1, view1, position) -> {
           SelectPersonBean selectPersonBean= (SelectPersonBean) adapter1.getData().get(position);
           if (selectPersonBean.getEnbaleSelect()) {
               itemSelect(selectPersonBean,position);
           }else {
               ToastUtils.showShort("已发送人员不能再次发送短信");
           }
       });
       iv_all_select.setOnClickListener(view-> allSelect());
    }
    /**
     * Toggles one unlocked person. Turning a flag off always clears select-all. Turning one on
     * sets select-all only when the count reaches the number of selectable people. For example,
     * with 3 selectable and 2 already on, the third tap makes selectCount 3 and switches the label
     * to 取消.
     */
    private void itemSelect(SelectPersonBean str,int position){
        if (str.isSendMsg()) {
            selectCount--;
            str.setSendMsg(false);
            isSelectAll=false;
            tv_all_select.setText("全选");
            iv_all_select.setImageResource(R.drawable.not_select);
        }else{
            selectCount++;
            if(selectCount==selectableCount()){
                isSelectAll=true;
                tv_all_select.setText("取消");
                iv_all_select.setImageResource(R.drawable.select);
            }
            str.setSendMsg(true);
        }
        adapter.notifyItemChanged(position);
    }
    /**
     * Acts on the state before the flip at the end. When all are selected, it clears every flag
     * and zeroes the count. Otherwise it turns on only selectable people and sets the count to
     * their number. The label and icon are reset for each entry inside the loop.
     */
    private void allSelect(){
        for (int i=0;i<selectList.size();i++){
            if (isSelectAll) {
                selectCount=0;
                selectList.get(i).setSendMsg(false);
                tv_all_select.setText("全选");
                iv_all_select.setImageResource(R.drawable.not_select);
            }else{
                selectCount=selectableCount();
                if(selectList.get(i).getEnbaleSelect())
                selectList.get(i).setSendMsg(true);
                tv_all_select.setText("取消");
                iv_all_select.setImageResource(R.drawable.select);
            }
        }
        isSelectAll= !isSelectAll;
        adapter.notifyDataSetChanged();
    }
    /**
     * Counts people whose enbaleSelect flag is set, which are the only ones a tap or select-all
     * can turn on.
     */
    private int selectableCount(){
        int n=0;
        for (SelectPersonBean b:selectList){
            if (b.getEnbaleSelect()) n++;
        }
        return n;
    }
    private void commitPerson(){
        // Needs at least one person beyond the starting ones. For example, with 2 people passed
        // in, the list must hold 3 or more after picking; otherwise the 请添加人员 toast shows.
        if (selectList.size()>0&&selectList.size()>hasSelectCount) {
            StringBuilder sendId=new StringBuilder();
            List<Map<String,String>> addPersonList=new ArrayList<>();
            // Every listed person, old and new, goes into the uploaded list as a map of user_id,
            // org_id and user_name. Only people with the send-message flag add their id to sendId.
            for (int i=0;i<selectList.size();i++){
                Map<String,String> map=new HashMap<>();
                map.put("user_id",selectList.get(i).getUserId());
                map.put("org_id",selectList.get(i).getDeptId());
                map.put("user_name",selectList.get(i).getUserName());
                addPersonList.add(map);
                if (selectList.get(i).isSendMsg()){
                    sendId.append(selectList.get(i).getUserId());
                    sendId.append(",");
                }
            }

            // Drops the trailing comma: ids A and B give "A,B," and then "A,B". With nobody
            // flagged, the message string is empty.
            String sendMess=sendId.length()>0?sendId.substring(0,sendId.length()-1):"";
            Gson mGson=new Gson();
            String upStr=mGson.toJson(addPersonList);
            DialogUtil.dialogShow(this,"提交中...");
            // Each value the returned LiveData emits, whatever it holds, does three things: it
            // finishes any open DraftDisDetailActivity, posts "singing" on the "refresh" channel
            // of LiveDataBus, and finishes this screen with RESULT_OK.
            viewModel.addDisPerson(djid,type,rylx,sendMess,upStr).observe(this, result-> {
                ActivityUtils.finishActivity(DraftDisDetailActivity.class);
                LiveDataBus.get().with("refresh").setValue("singing");
                setResult(RESULT_OK);
                finish();
            });
        }else{
            ToastUtils.showShort("请添加人员");
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode== android.app.Activity.RESULT_OK) {
            switch (requestCode) {
                case 300:{
                    if (data!=null) {
                        // The picker's list replaces selectList entirely, including the people
                        // passed in at start. hasSelectCount is not updated, so commitPerson still
                        // compares against the starting count.
                        selectList = (ArrayList<SelectPersonBean>) data.getSerializableExtra("userMsg");
                        // Select-all controls are visible only when the returned list holds at
                        // least one person.
                        if (selectList.size()>0){
                            tv_all_select.setVisibility(View.VISIBLE);
                            iv_all_select.setVisibility(View.VISIBLE);
                        }else{
                            tv_all_select.setVisibility(View.INVISIBLE);
                            iv_all_select.setVisibility(View.INVISIBLE);
                        }
                        adapter.setNewData(selectList);
                        // The counters are rebuilt from the returned flags. Select-all is on only
                        // when at least one person is flagged and every selectable one is: for
                        // example, 2 flagged of 2 selectable gives 取消, and 0 of 0 gives 全选.
                        selectCount=0;
                        for (SelectPersonBean b:selectList){
                            if (b.isSendMsg()) selectCount++;
                        }
                        isSelectAll=selectCount>0&&selectCount==selectableCount();
                        tv_all_select.setText(isSelectAll?"取消":"全选");
                        iv_all_select.setImageResource(isSelectAll?R.drawable.select:R.drawable.not_select);
                        // Enabled after any successful pick, even an empty one; commitPerson still
                        // rejects lists that did not grow.
                        tv_commit.setAlpha(1);
                        tv_commit.setClickable(true);
                    }
                    break;
                }
            }
        }
    }
}
