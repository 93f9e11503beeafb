/*
 * Lists the tasks the user launched as a tree rooted at MyLaunchListFirstLevel items, with data
 * from MyLaunchViewModel. initData registers one LiveData observer and sends an unfiltered
 * request. Every later request reuses that observer, which rebuilds the whole tree. These come
 * from the filter popup under tv_screen or from a "WithdrawTask" event on LiveDataBus. Each filter
 * option changes the label and passes a value as the second or third argument of getMyLaunchList.
 * The back button returns RESULT_OK to the caller.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.mylaunchtask;

import android.arch.lifecycle.ViewModelProviders;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baozi.treerecyclerview.adpater.TreeRecyclerAdapter;
import com.baozi.treerecyclerview.factory.ItemHelperFactory;
import com.baozi.treerecyclerview.item.TreeItem;
import com.gyf.barlibrary.ImmersionBar;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.dialog.DialogUtil;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.meeting.common.util.LiveDataBus;
import com.lk.zh.main.langkunzw.utils.ToastUtils;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.mylaunchtask.mylaunchrepository.MyLaunchTaskListBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.mylaunchtask.mylaunchviewmodel.MyLaunchViewModel;

import java.util.ArrayList;
import java.util.List;

public class MyLaunchTaskListActivity extends MeetBaseActivity{

    @BindView(R.id.tv_screen)
    TextView tv_screen;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    /**
     * Replaced with each response's data list.
     */
    List<MyLaunchTaskListBean.DataBean> nameList = new ArrayList<>();
    private MyLaunchViewModel viewModel;
   /**
    * A new instance is created on each tv_screen click, and the option handlers dismiss the
    * current one.
    */
   PopupWindow popupWindow;


  /**
   * One adapter for the activity's lifetime; each response empties and refills its item manager
   * instead of replacing it.
   */
  private TreeRecyclerAdapter treeRecyclerAdapter = new TreeRecyclerAdapter();

    @Override
    protected int intiLayout() {
        return R.layout.task_my_launch_activity;
    }

    @Override
    protected void initView() {
        setUnbinder(ButterKnife.bind(this));
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        viewModel = ViewModelProviders.of(this).get(MyLaunchViewModel.class);
        // A span count of 1 lays the tree rows out in a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        tv_screen.setOnClickListener((view)->showNoneEffect());
        recyclerView.setAdapter(treeRecyclerAdapter);
        initEvent();
    }

    @Override
    protected void initData() {
        DialogUtil.dialogShow(this,"");
        viewModel.getMyLaunchListLd().observe(this,(result)->{
            nameList = result.getData();
            // A null parent makes these the root items, and each first-level item builds its own
            // children.
            List<TreeItem> childList = ItemHelperFactory.createItems(result.getData(), MyLaunchListFirstLevel.class, null);
            // Cleaned before the replacement so a filtered response leaves no rows from the
            // previous one.
            treeRecyclerAdapter.getItemManager().clean();
            treeRecyclerAdapter.getItemManager().replaceAllItem(childList);
            // A null or empty list also shows a toast, after the tree update above has run.
            if (result.getData() == null || result.getData().size() == 0) {
                ToastUtils.show("暂无数据");
            }
        });
        // Three empty arguments mean no filter, the same request the 全部 option sends.
        viewModel.getMyLaunchList("","","");

    }


    private void initEvent() {
        // The event's string payload is ignored; any "WithdrawTask" post reloads the list with all
        // three arguments empty.
        LiveDataBus.get().with("WithdrawTask", String.class).observe(this, s -> {
            viewModel.getMyLaunchList("","","");
        });
        iv_back.setOnClickListener((view)->{
            // Back always reports RESULT_OK to the activity that started this one.
            setResult(RESULT_OK);
            finish();
        });
    }


    /**
     * Inflates a fresh popup on each call; the final true makes the PopupWindow focusable.
     */
    private void showNoneEffect() {
        View vPopupWindow = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).
                inflate(R.layout.task_screen_item, null, false);
        popupWindow = new PopupWindow(vPopupWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.showAsDropDown(tv_screen);
        TextView tv_all = vPopupWindow.findViewById(R.id.tv_all);
        TextView tv_year = vPopupWindow.findViewById(R.id.tv_year);
        TextView tv_ls = vPopupWindow.findViewById(R.id.tv_ls);
        TextView mTvWg = vPopupWindow.findViewById(R.id.tv_wg);
        TextView tv_has_claim = vPopupWindow.findViewById(R.id.tv_has_claim);
        TextView tv_no_claim = vPopupWindow.findViewById(R.id.tv_no_claim);
        // Each option sets the label, sends one request and dismisses the popup, and options never
        // combine; type options vary only the third argument ("5", "6", "7").
        tv_all.setOnClickListener((v) -> {
            tv_screen.setText("全部");
            viewModel.getMyLaunchList("","","");
            popupWindow.dismiss();
        });
        tv_year.setOnClickListener((v) -> {
            tv_screen.setText("专项工作任务");
            viewModel.getMyLaunchList("","","5");
            popupWindow.dismiss();
        });
        tv_ls.setOnClickListener((v) -> {
            tv_screen.setText("临时交办任务");
            viewModel.getMyLaunchList("","","6");
            popupWindow.dismiss();
        });
        mTvWg.setOnClickListener((v) -> {
            tv_screen.setText("网格任务");
            viewModel.getMyLaunchList("","","7");
            popupWindow.dismiss();
        });

        // Claim options vary only the second argument: "3" for 已认领 and "2" for 未认领, with the type
        // left empty.
        tv_has_claim.setOnClickListener((v) -> {
            tv_screen.setText("已认领");
            viewModel.getMyLaunchList("","3","");
            popupWindow.dismiss();
        });
        tv_no_claim.setOnClickListener((v) -> {
            tv_screen.setText("未认领");
            viewModel.getMyLaunchList("","2","");
            popupWindow.dismiss();
        });
    }

}
