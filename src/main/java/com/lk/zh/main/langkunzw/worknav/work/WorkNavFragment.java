/*
 * Builds the work tab: a list of menu groups fetched through WorkNavViewModel, where each entry
 * opens a local screen, a web page or a generic list screen depending on its URL type. When the
 * menu arrives, addClass builds a table of activity, code and icon from the cached meeting role.
 * matchClass then attaches the activity and icon to each entry whose code matches. A separate
 * token request sets hasJurisdiction, which gates the task screen. A "refreshWork" event, or a
 * screen started with request code 1950 that finishes with RESULT_OK, triggers a fresh menu and
 * role load.
 */
package com.lk.zh.main.langkunzw.worknav.work;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.kongzue.dialog.v2.DialogSettings;
import com.kongzue.dialog.v2.WaitDialog;
import com.lk.zh.main.langkunzw.JianBaoAcitivity;
import com.lk.zh.main.langkunzw.PublicWebActivity;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.SupervisionAssessmentActivity;
import com.lk.zh.main.langkunzw.httputils.TokenCache;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseFragment;
import com.lk.zh.main.langkunzw.meeting.ordinary.OrdinaryMainActivity;
import com.lk.zh.main.langkunzw.meeting.receipt.ReceiptMainActivity;
import com.lk.zh.main.langkunzw.meeting.release.ReleaseMainActivity;
import com.lk.zh.main.langkunzw.myNote.MyNoteActivity;
import com.lk.zh.main.langkunzw.utils.ToastUtils;
import com.lk.zh.main.langkunzw.work.DuBanActivity;
import com.lk.zh.main.langkunzw.worknav.currencyprojects.CurrencyListActivity;
import com.lk.zh.main.langkunzw.worknav.dispatchsign.DispatchActivity;
import com.lk.zh.main.langkunzw.worknav.filedown.FileDownActivity;
import com.lk.zh.main.langkunzw.worknav.fileexamine.FileExamineActivity;
import com.lk.zh.main.langkunzw.worknav.filereport.FileReportActivity;
import com.lk.zh.main.langkunzw.worknav.filesign.ReceiveActivity;
import com.lk.zh.main.langkunzw.worknav.filesign.SendActivity;
import com.lk.zh.main.langkunzw.worknav.filesign.folder.FolderActivity;
import com.lk.zh.main.langkunzw.worknav.guozisend.GuoZiSendActivity;
import com.lk.zh.main.langkunzw.worknav.majorprojects.activity.MajorProjectActivity;
import com.lk.zh.main.langkunzw.worknav.myfile.MyFileActivity;
import com.lk.zh.main.langkunzw.worknav.receivegrant.ReceiveGrantActivity;
import com.lk.zh.main.langkunzw.worknav.receivegrant.bean.WorkClassBean;
import com.lk.zh.main.langkunzw.worknav.receivegrant.bean.WorkNavBean;
import com.lk.zh.main.langkunzw.worknav.receivegrant.viewmodel.WorkNavViewModel;
import com.lk.zh.main.langkunzw.worknav.specialtask.SpecialListActivity;
import com.lk.zh.main.langkunzw.worknav.superiorfile.SuperiorActivity;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.newtask.TaskMainActivity;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.newtask.YearTargetActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class WorkNavFragment extends MeetBaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.nested)
    NestedScrollView nested;
    @BindView(R.id.profile_image)
    CircleImageView profile_image;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_dep)
    TextView tv_dep;
    private WorkAdapter adapter;
    private WorkNavViewModel viewModel;
    private List<WorkClassBean> classList;
    private Context mContext;
    /**
     * Cached root view. onCreateView inflates, binds and wires everything only while this is null,
     * so returning to the fragment reuses the same view and observers.
     */
    private View view;
    /**
     * Stays false until the token request answers with code 200. While it is false, IntentLocal
     * refuses to open TaskMainActivity.
     */
    private boolean hasJurisdiction = false;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Captured at creation and used for dialogs, layout managers and intents. It is the
        // hosting activity.
        mContext = getActivity();

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (view == null) {
            view = inflater.inflate(R.layout.work_nav_fragment, container, false);
            setUnbinder(ButterKnife.bind(this,view));
            // style is a global dialog setting. It is set here before initData shows the first
            // WaitDialog.
            DialogSettings.style = 2;
            // Must exist before initData registers its observers and starts the requests.
            viewModel = ViewModelProviders.of(this).get(WorkNavViewModel.class);
            initView();
            initData();
            initEvent();
            // Any String posted under "refreshWork" reloads the menu and role. The payload itself
            // is ignored.
            LiveEventBus.get().with("refreshWork", String.class).observe(this, s -> viewModel.getMenuAndRole());
        }
        return view;
    }

    private void initView() {
        RequestOptions options = new RequestOptions().
                placeholder(R.drawable.head_h).
                fallback(R.drawable.head_h).
                error(R.drawable.head_h);

        adapter = new WorkAdapter(new ArrayList<>());
        // Nested scrolling is turned off so that the outer NestedScrollView does the scrolling for
        // this list.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        // Only the first whitespace run in the organisation name becomes a line break. For
        // example, "A B C" shows as "A" over "B C".
        tv_dep.setText(TokenCache.getORG_NAME().replaceFirst("\\s+", "\n"));

    }

    private void initData() {

        //获取菜单接口
        viewModel.getWorkMenuLiveData().observe(this, result -> {
            // The meeting role must be cached before addClass runs, because addClass picks the
            // meeting entry from TokenCache.getMeetRole. The class table is rebuilt on every menu
            // load, so a changed role takes effect.
            TokenCache.setMeetRole(result.getData().getMeetRole());
            addClass();
            adapter.setNewData(matchClass(result.getData().getAppMap()));
        });
        WaitDialog.show(mContext, "加载中");
        // The same call is used by the refresh paths in onActivityResult and by the refreshWork
        // event.
        viewModel.getMenuAndRole();

        //获取综合token接口
        viewModel.getTaskTokenLd().observe(this, result -> {
            // Any code other than 200 leaves the task screen locked. On 200, the token and user id
            // from the result map are cached in TokenCache.
            if (result.getCode() != 200) {
                hasJurisdiction = false;

            } else {
                hasJurisdiction = true;
                TokenCache.setINTEGRATED_TOKEN(result.getData().get("token"));
                TokenCache.setIntegratedId(result.getData().get("userId"));

            }
        });

        String taskKey = "YOUR_TASK_KEY";
        // The answer arrives in the getTaskTokenLd observer above. Until it does, hasJurisdiction
        // stays false.
        viewModel.getToken(TokenCache.getUSER_MOBILE(), taskKey, TokenCache.getCID());

    }

    private void initEvent() {

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter1, View view, int position) {
                // A tap on a group row replaces the adapter's child listener with one bound to
                // that row's position. Grid taps then read the entry at index in that row's menu
                // list.
                WorkNavFragment.this.adapter.setOnChildPositionListener(index -> {
                    List<WorkNavBean.DataBean.AppMapBean.MenuListBean> data = WorkNavFragment.this.adapter.getData().get(position).getMenuList();
                    // Menu_URL_TYPE selects the target: "0" opens the local activity matched in
                    // matchClass, "1" opens a web page through IntentH5, and "2" opens
                    // CurrencyListActivity through IntentMuBan. Any other value does nothing.
                    switch (data.get(index).getMenu_URL_TYPE()) {
                        case "0":

                            // aClass is set only when the entry's code matched a flag in
                            // matchClass. An entry without a class does nothing.
                            if (data.get(index).getaClass() != null) {
                                IntentLocal(data.get(index).getaClass());
                            }
                            break;
                        case "1":

                            IntentH5(data.get(index).getMenu_URL(), data.get(index).getMenu_NAME());
                            break;
                        case "2":

                            IntentMuBan(data.get(index).getMenu_NAME(), data.get(index).getMenu_URL(), data.get(index).getMenu_URL_INFO());

                            break;
                    }
                });
            }
        });


    }

    private void addClass() {

        // Replaced rather than cleared on each call, so reloads never duplicate entries.
        classList = new ArrayList<>();
        classList.add(new WorkClassBean(SupervisionAssessmentActivity.class, "#DCKH#", R.drawable.icon_dckh));
        classList.add(new WorkClassBean(MyNoteActivity.class, "#GZBJ#", R.drawable.icon_note));
        classList.add(new WorkClassBean(JianBaoAcitivity.class, "#GZHB#", R.drawable.icon_gzjb));
        classList.add(new WorkClassBean(MyFileActivity.class, "#WDWJ#", R.drawable.icon_wdwj));
        classList.add(new WorkClassBean(ReceiveGrantActivity.class, "#SWGL#", R.drawable.icon_swxf));
        classList.add(new WorkClassBean(FileExamineActivity.class, "#WJSH#", R.drawable.icon_wjsh));
        classList.add(new WorkClassBean(SuperiorActivity.class, "#SJLW#", R.drawable.icon_sjlw));
        classList.add(new WorkClassBean(FileReportActivity.class, "#WJSB#", R.drawable.icon_wjsb));
        classList.add(new WorkClassBean(ReceiveActivity.class, "#SWQP#", R.drawable.icon_swqp));
        classList.add(new WorkClassBean(DispatchActivity.class, "#FWGL#", R.drawable.icon_fwgl));
        classList.add(new WorkClassBean(FileDownActivity.class, "#WJXF#", R.drawable.icon_wjxf));
        classList.add(new WorkClassBean(SendActivity.class, "#FWQP#", R.drawable.icon_fwqp));
        classList.add(new WorkClassBean(FolderActivity.class, "#WJJ#", R.drawable.icon_wjj));
        classList.add(new WorkClassBean(TaskMainActivity.class, "#RWTJ#", R.drawable.icon_task));
        classList.add(new WorkClassBean(YearTargetActivity.class, "#NDMB#", R.drawable.icon_mubiao));
        classList.add(new WorkClassBean(DuBanActivity.class, "#DCTB#", R.drawable.icon_dctb));
        classList.add(new WorkClassBean(MajorProjectActivity.class, "#ZDXM#", R.drawable.icon_zdxm1));
        classList.add(new WorkClassBean(SpecialListActivity.class, "#ZXGZ#", R.drawable.icon_zxgz));
        classList.add(new WorkClassBean(GuoZiSendActivity.class, "#GZFW#", R.drawable.icon_fwqp));

        // Exactly one meeting entry is added. Roles "0" and "1" map to their own activity and
        // code, and every other role string maps to ReleaseMainActivity.
        switch (TokenCache.getMeetRole()) {
            case "0":
                classList.add(new WorkClassBean(OrdinaryMainActivity.class, "#HYZS#", R.drawable.icon_hyzs));
                break;
            case "1":
                classList.add(new WorkClassBean(ReceiptMainActivity.class, "#MEHZ#", R.drawable.icon_hyzs));
                break;
            default:
            classList.add(new WorkClassBean(ReleaseMainActivity.class, "#MEFB#", R.drawable.icon_hyzs));
                break;

        }

    }


    /**
     * Mutates the given list in place and returns the same list. Groups with a null or empty menu
     * list are skipped. Each entry is compared with every flag in classList, so if several flags
     * matched, the last one in classList would win. Entries with no match keep whatever class and
     * drawable they already had.
     */
    private List<WorkNavBean.DataBean.AppMapBean> matchClass(List<WorkNavBean.DataBean.AppMapBean> result) {

        if (result.size() != 0) {
            for (int i = 0; i < result.size(); i++) {
                if (result.get(i).getMenuList() == null || result.get(i).getMenuList().size() == 0) {
                    continue;
                }
                for (int j = 0; j < result.get(i).getMenuList().size(); j++) {

                    for (WorkClassBean workClassBean : classList) {

                        // Objects.equals lets a null menu code pass without throwing. A null code
                        // never matches, because every flag in classList is a non-null literal.
                        if (Objects.equals(workClassBean.getFlag(), result.get(i).getMenuList().get(j).getMenu_CODE())) {
                            result.get(i).getMenuList().get(j).setaClass(workClassBean.getaClass());
                            result.get(i).getMenuList().get(j).setDrawable(workClassBean.getDrawable());
                        }
                    }
                }
            }
        }

        return result;

    }


    /**
     * Every local screen receives the HTTP token as the "token" extra and is started with request
     * code 1950, so a RESULT_OK return reloads the menu. Only TaskMainActivity is also gated by
     * hasJurisdiction, and a toast is shown instead when the token request failed.
     */
    private void IntentLocal(Class aClass) {
        Intent intent = new Intent();
        intent.setClass(mContext, aClass);
        intent.putExtra("token", TokenCache.getHttpToken());

        if (aClass.equals(TaskMainActivity.class)) {
            if (hasJurisdiction) {
                startActivityForResult(intent, 1950);
            } else {

                ToastUtils.show("任务管理请求失败");
            }
        } else {
            startActivityForResult(intent, 1950);
        }


    }

    /**
     * Started without a result, so returning from the web page does not reload the menu. The
     * "name" extra is always 6 for pages opened from here.
     */
    private void IntentH5(String url, String title) {

        Intent intent = new Intent(mContext, PublicWebActivity.class);
        intent.putExtra("name", 6);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        startActivity(intent);

    }

    /**
     * Passes the entry's name as the title, Menu_URL as ListUrl and Menu_URL_INFO as DetailUrl,
     * and uses request code 1950 as local screens do.
     */
    private void IntentMuBan(String title, String ListUrl, String DetailUrl) {
        Intent intent = new Intent(mContext, CurrencyListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("ListUrl", ListUrl);
        intent.putExtra("DetailUrl", DetailUrl);
        startActivityForResult(intent, 1950);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

            // -1 is Activity.RESULT_OK. A reload, shown behind a wait dialog, happens only when a
            // screen started here with code 1950 reports success.
            if (requestCode == 1950&&resultCode==-1) {
                WaitDialog.show(mContext, "加载中");
                viewModel.getMenuAndRole();
        }
    }


}
