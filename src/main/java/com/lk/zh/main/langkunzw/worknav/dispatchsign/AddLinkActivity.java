/*
 * Lets the user choose which steps apply to a dispatch from seven fixed steps. Steps whose codes
 * occur in the incoming "isShow" string are shown selected and locked. Steps whose codes occur in
 * the incoming "selectList" are shown selected but can still be toggled. Tapping an unlocked step
 * adds or removes its code in selectList, and the commit button hands that list back to the caller
 * with RESULT_OK.
 */
package com.lk.zh.main.langkunzw.worknav.dispatchsign;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.utils.ToastUtils;
import com.lk.zh.main.langkunzw.worknav.dispatchsign.adapter.AddLinkAdapter;
import com.lk.zh.main.langkunzw.worknav.dispatchsign.repository.DraftDesc;

import java.util.ArrayList;
import java.util.List;

public class AddLinkActivity extends MeetBaseActivity implements BaseQuickAdapter.OnItemClickListener{
    @BindView(R.id.rc_link)
    RecyclerView rc_link;
    @BindView(R.id.tv_commit)
    TextView tv_commit;
    @BindView(R.id.ll_add)
    LinearLayout ll_add;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    AddLinkAdapter addLinkAdapter;
    ArrayList<String> selectList=new ArrayList<>();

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
        addLinkAdapter=new AddLinkAdapter(new ArrayList<>());
        rc_link.setLayoutManager(new LinearLayoutManager(this));
        rc_link.setAdapter(addLinkAdapter);
        // Hides the add row of the shared file_add_link_activity layout, so only the fixed list is
        // offered here.
        ll_add.setVisibility(View.GONE);
        initEvent();
    }

    @Override
    protected void initData() {
        Intent intent=getIntent();
        String isShow=intent.getStringExtra("isShow");
        // This list object is edited in place by onItemClick and then returned as the result. It
        // holds only codes the caller passed in or the user toggled, never the locked codes that
        // come from isShow alone.
        selectList=intent.getStringArrayListExtra("selectList");

        List<DraftDesc> draftDes=new ArrayList<>();
        draftDes.add(new DraftDesc("文件校对人","PSHJ_WJJDR",false,true,"7"));
        draftDes.add(new DraftDesc("合法性审查","PSHJ_HFXSC",false,true,"6"));
        draftDes.add(new DraftDesc("部门会签","PSHJ_BMHQ",false,true,"5"));
        draftDes.add(new DraftDesc("副主任批示","PSHJ_FZRPS",false,true,"4"));
        draftDes.add(new DraftDesc("主任批示","PSHJ_ZRPS",false,true,"3"));
        draftDes.add(new DraftDesc("政府领导审阅","PSHJ_ZFLDSY",false,true,"2"));
        draftDes.add(new DraftDesc("签发","PSHJ_QF",false,true,"1"));
        // Locked state comes from isShow: a step whose code occurs in it is selected and cannot be
        // removed, and any other step is removable. Matching uses String.contains, so it is a
        // substring test, not an exact match.
        for (DraftDesc desc:draftDes){
            if (isShow.contains(desc.getFlagStr())){
                desc.setSelect(true);
                desc.setEnbleDel(false);
            }else {
                desc.setEnbleDel(true);
            }
            // The codes of selectList are joined with commas one by one, and the growing string is
            // tested after each append. For example, selectList [PSHJ_BMHQ, PSHJ_QF] marks 部门会签
            // after the first pass and 签发 after the second. This only ever turns selection on, so
            // a locked step stays selected.
            StringBuilder builder=new StringBuilder();
            for (int i=0;i<selectList.size();i++){
                builder.append(selectList.get(i));
                builder.append(",");
                if (builder.toString().contains((desc.getFlagStr()))){
                    desc.setSelect(true);
                }

            }
        }
        addLinkAdapter.setNewData(draftDes);
    }
    private void initEvent(){
        addLinkAdapter.setOnItemClickListener(this);
        iv_back.setOnClickListener(view->finish());
        tv_commit.setOnClickListener(view->{
            Intent intent=new Intent();
            intent.putExtra("selectList",selectList);
            intent.putStringArrayListExtra("selectList",selectList);
            // Returns RESULT_OK with the edited list under "selectList". That key is written twice
            // above, and the string-list put is the one that remains.
            setResult(RESULT_OK,intent);
            finish();
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A locked step only shows a toast. A removable one toggles its select flag and keeps
        // selectList in step, removing the matching code when deselected and appending it when
        // selected.
        DraftDesc draftDesc= (DraftDesc) adapter.getData().get(position);
        if (!draftDesc.isEnbleDel()){
            ToastUtils.show("已存在的批示环节不能删除!");
        }else {
            if (draftDesc.isSelect()) {
                draftDesc.setSelect(false);
                for (int i = 0; i < selectList.size(); i++) {
                    if (draftDesc.getFlagStr().equals(selectList.get(i))){
                        selectList.remove(i);
                    }
                }
            } else {
                draftDesc.setSelect(true);
                selectList.add(draftDesc.getFlagStr());
            }
        }
        // Runs on every tap, locked or not, so the row redraws from its current flags.
        adapter.notifyItemChanged(position);
    }
}
