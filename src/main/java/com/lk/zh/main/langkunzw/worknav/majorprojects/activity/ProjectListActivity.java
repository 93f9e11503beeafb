/*
 * Shows a paged, pull-to-refresh list of major projects for one category picked by the launching
 * intent, and lets the user filter, sort, search by name, switch tabs and toggle favourites. Every
 * request goes through ProjectListHelper.HttpAgent with the current MessageClickHelper mode and
 * the shared hashMap of query parameters. Replies come back through listener, which routes each
 * one to a per-mode converter that turns server beans into MajorAdapterBean rows in
 * majorAdatpterBeans. afterRefreshLoadMore then closes the refresh or load-more state, redraws the
 * ListView and shows the empty view when no rows remain. DISPATCH pages with dispathPage and every
 * other mode with page, while the filter options arrive separately from
 * MajorViewModel.getSelectInfo.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.activity;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.utils.ToastUtils;
import com.lk.zh.main.langkunzw.worknav.majorprojects.adapter.BuildTypeAdapter;
import com.lk.zh.main.langkunzw.worknav.majorprojects.adapter.IndustryTypeAdapter;
import com.lk.zh.main.langkunzw.worknav.majorprojects.adapter.InvestmentClassAdapter;
import com.lk.zh.main.langkunzw.worknav.majorprojects.adapter.MajorListAdapter;
import com.lk.zh.main.langkunzw.worknav.majorprojects.adapter.TotalInvestmentAdapter;
import com.lk.zh.main.langkunzw.worknav.majorprojects.helper.ListOclickListener;
import com.lk.zh.main.langkunzw.worknav.majorprojects.helper.MessageClickHelper;
import com.lk.zh.main.langkunzw.worknav.majorprojects.helper.MyObserve;
import com.lk.zh.main.langkunzw.worknav.majorprojects.helper.ProjectListHelper;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.CollectResult;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.DispatchProjectBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.FinishMajorBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.FollowProjectBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.MajorAdapterBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.MajorTotalBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.NotOpenProject;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.OpenProjectBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.OverDueProjectBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.PlanTBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.ProblemProjectBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.SelectBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.SelectInfoBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.SelectTagBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.StopProject;
import com.lk.zh.main.langkunzw.worknav.majorprojects.view.DropDownMenu;
import com.lk.zh.main.langkunzw.worknav.majorprojects.viewmodel.MajorViewModel;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.mylaunchtask.mylaunchrepository.MyLaunchTaskListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The activity is its own refresh, load-more, list-item and click listener, so those callbacks all
 * read and change the same mode, page counters and parameter maps declared below.
 */
public class ProjectListActivity extends AppCompatActivity
        implements OnRefreshListener,
        OnLoadMoreListener,
        AdapterView.OnItemClickListener,
        View.OnClickListener {

    ImageView iv_back;
    private DropDownMenu dropDownMenu;
    TextView tv_toolbar_title;
    ListView lv_list_body;
    RecyclerView rv_body;
    ImageView iv_to_select;
    LinearLayout ll_body_up_down;
    LinearLayout ll_opinion_send;
    TextView tv_opinion;
    View v_opinion;

    /**
     * Bound to R.id.fl_empty_body; showView makes it visible in place of the refresh layout
     * whenever the row list is empty.
     */
    FrameLayout fl_body;

    TextView tv_send_task;
    View v_task;

    LinearLayout ll_left_body;
    LinearLayout ll_right_body;

    CheckBox cb_left_box;
    CheckBox cb_right_box;

    /**
     * Container for the chips of the active filters; getTagView rebuilds it from scratch each time
     * selectTagList changes.
     */
    LinearLayout ll_tag_body;

    private MajorViewModel viewModel;
    private List<View> popupViews = new ArrayList<>();//四个下拉列表的视图
    private List<String> headerList = new ArrayList<>();
    private IndustryTypeAdapter industryAdapter;
    private BuildTypeAdapter buildAdapter;
    private InvestmentClassAdapter investmentClassAdapter;
    private TotalInvestmentAdapter totalInvestmentAdapter;

    ArrayList<SelectBean> mHyflList = new ArrayList<>();//行业分类
    ArrayList<SelectBean> mJsxzList = new ArrayList<>();//建设性质
    ArrayList<SelectBean> mTzlbList = new ArrayList<>();//投资类别
    ArrayList<SelectBean> mZtzfwList = new ArrayList<>();//总投资范围

    /**
     * Adapter for lv_list_body, built in onCreate over majorAdatpterBeans; every change to that
     * list here is followed by notifyDataSetChanged.
     */
    private MajorListAdapter adapter;
    /**
     * The value here is only a default; onCreate replaces it with the "year" intent extra before
     * the first request, and each request writes it into hashMap again.
     */
    String year = "2020";
    /**
     * Page counter for every mode except DISPATCH; 1 means the next reply replaces the rows
     * instead of appending to them.
     */
    int page = 1;
    /**
     * Separate page counter used only while messageClickHelper is DISPATCH, so switching tabs does
     * not lose the other list's position.
     */
    int dispathPage = 1;
    /**
     * Row count taken just before a load-more request; afterRefreshLoadMore compares it with the
     * count after the reply to tell whether anything was appended.
     */
    int loadMoreStartSize = 0;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * The rows behind lv_list_body, filled by the on*Data converters and also edited in place by
     * the favourite callbacks.
     */
    ArrayList<MajorAdapterBean> majorAdatpterBeans = new ArrayList<>();
    /**
     * Current list mode. It picks the request in HttpAgent, the converter in listener and the page
     * counter in use, and it changes when the FOLLOW/DISPATCH tabs are switched.
     */
    MessageClickHelper messageClickHelper;
    /**
     * 回调请求数据，刷新列表
     */
    ProjectListHelper.OnCallBackListener listener = new ProjectListHelper.OnCallBackListener() {
        @Override
        public void onCallBackData(Object object) {
            // The cast in each branch assumes the helper delivers the bean type belonging to the
            // current mode. DISPATCH_ISSUE has no branch because onCreate maps it to DISPATCH
            // before the first request.
            switch (messageClickHelper) {
                case TOTAL:
                    onTotalData((MajorTotalBean) object);
                    break;
                case OPEN:
                    onOpenData((OpenProjectBean) object);
                    break;
                case NOT_OPEN:
                    onNotOpenData((NotOpenProject) object);
                    break;
                case INVESTMENT_RATE:
                    onInvestmentData((FinishMajorBean) object);
                    break;
                case STOP:
                    onStopData((StopProject) object);
                    break;
                case TOTAL_INVESTMENT:
                    onPlanTotal((PlanTBean) object);
                    break;
                case OVER:
                    onOverEdu((OverDueProjectBean) object);
                    break;
                case PROBLEM:
                    onProblemProject((ProblemProjectBean) object);
                    break;
                case FOLLOW:
                    onFollowProject((FollowProjectBean) object);
                    break;
                case DISPATCH:
                    onDispathProject((DispatchProjectBean) object);
                    break;
                default:
                    break;
            }
            // Runs even for the default branch, so the refresh/load-more indicator is always
            // closed and the empty view always updated once a reply arrives.
            afterRefreshLoadMore(smartRefreshLayout, majorAdatpterBeans, adapter);
        }

        @Override
        public void onOrderList(MyLaunchTaskListBean listBean) {}
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_list);
        // Makes the status bar white with dark icons and keeps the content below it.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        lv_list_body = findViewById(R.id.lv_list_body);
        rv_body = findViewById(R.id.rv_body);
        iv_back = findViewById(R.id.iv_back);
        iv_to_select = findViewById(R.id.iv_to_select);
        ll_body_up_down = findViewById(R.id.ll_body_up_down);
        ll_opinion_send = findViewById(R.id.ll_opinion_send);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        tv_toolbar_title = findViewById(R.id.tv_toolbar_title);
        tv_opinion = findViewById(R.id.tv_opinion);
        v_opinion = findViewById(R.id.v_opinion);
        fl_body = findViewById(R.id.fl_empty_body);
        tv_send_task = findViewById(R.id.tv_send_task);
        v_task = findViewById(R.id.v_task);
        ll_left_body = findViewById(R.id.ll_left_body);
        ll_right_body = findViewById(R.id.ll_right_body);
        cb_left_box = findViewById(R.id.cb_left_box);
        cb_right_box = findViewById(R.id.cb_right_box);
        ll_tag_body = findViewById(R.id.ll_tag_body);
        // The sort check boxes share onClick with the other views; their checked state has already
        // toggled when onClick runs and decides asc or desc.
        cb_left_box.setOnClickListener(this);
        cb_right_box.setOnClickListener(this);

        // Scoped to this activity, so the same MajorViewModel serves the filter options, the
        // collect requests and the helper initialised below.
        viewModel = ViewModelProviders.of(this).get(MajorViewModel.class);
        dropDownMenu = findViewById(R.id.dropDownMenu);

        adapter = new MajorListAdapter(this, majorAdatpterBeans);
        adapter.setOnCallBackListener(mImageViewListener);
        lv_list_body.setAdapter(adapter);
        lv_list_body.setOnItemClickListener(this);

        iv_back.setOnClickListener(this);
        iv_to_select.setOnClickListener(this);
        ll_left_body.setOnClickListener(this);
        ll_right_body.setOnClickListener(this);

        // The helper must be initialised with the view model before HttpAgent is called a few
        // lines further down.
        projectListHelper = new ProjectListHelper();
        projectListHelper.init(this, viewModel);
        // The mode and title come from the "clickType" extra; createPage runs with this original
        // value, so DISPATCH_ISSUE still gets its own layout branch before it is remapped.
        messageClickHelper = (MessageClickHelper) getIntent().getSerializableExtra("clickType");
        year = getIntent().getStringExtra("year");
        tv_toolbar_title.setText(messageClickHelper.getInfo());
        createPage(messageClickHelper);
        // For either dispatch mode the right-hand tab starts highlighted, and DISPATCH_ISSUE is
        // then treated as plain DISPATCH for all requests, paging and reply handling.
        if (messageClickHelper == MessageClickHelper.DISPATCH||messageClickHelper==MessageClickHelper.DISPATCH_ISSUE) {
            tv_opinion.setTextColor(Color.BLACK);
            tv_send_task.setTextColor(Color.RED);
            v_task.setBackgroundColor(Color.RED);
            v_task.setVisibility(View.VISIBLE);
            v_opinion.setVisibility(View.GONE);
            messageClickHelper = MessageClickHelper.DISPATCH;
        }
        // The first request always asks for page 1 with the chosen year; filters, sort keys and
        // name search are added to hashMap later as the user picks them.
        hashMap.put("page", "1");
        hashMap.put(ProjectListHelper.YEAR, year);
        projectListHelper.HttpAgent(messageClickHelper, hashMap);
        projectListHelper.setOnCallBackListener(listener);//数据回调以及刷新列表

        initView();
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        selectTagList();
        // The list is still empty here, so the empty view shows until the first reply arrives and
        // afterRefreshLoadMore re-evaluates it.
        showView(majorAdatpterBeans.size() == 0);
    }

    /**
     * 下拉框
     */
    private void initView() {
        // Builds the four drop-down panels. The index passed to select (0 to 3) must match the
        // order of popupViews and headerList, because that index picks the filter key: 0 industry,
        // 1 construction type, 2 investment class, 3 total investment range.
        RecyclerView industryView = new RecyclerView(this);
        industryAdapter = new IndustryTypeAdapter(new ArrayList<>());
        industryView.setLayoutManager(new LinearLayoutManager(this));
        industryView.setAdapter(industryAdapter);
        industryAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The menu is closed before the filter is applied, so the panel is gone by the time
            // the new request starts.
            dropDownMenu.closeMenu();
            SelectBean selectBean = (SelectBean) adapter.getData().get(position);
            select(0, selectBean);
        });

        RecyclerView buildView = new RecyclerView(this);
        buildAdapter = new BuildTypeAdapter(new ArrayList<>());
        buildView.setLayoutManager(new LinearLayoutManager(this));
        buildView.setAdapter(buildAdapter);
        buildAdapter.setOnItemClickListener((adapter, view, position) -> {
            dropDownMenu.closeMenu();
            SelectBean selectBean = (SelectBean) adapter.getData().get(position);
            select(1, selectBean);
        });

        RecyclerView investmentClass = new RecyclerView(this);
        investmentClassAdapter = new InvestmentClassAdapter(new ArrayList<>());
        investmentClass.setLayoutManager(new LinearLayoutManager(this));
        investmentClass.setAdapter(investmentClassAdapter);
        investmentClassAdapter.setOnItemClickListener((adapter, view, position) -> {
            dropDownMenu.closeMenu();
            SelectBean selectBean = (SelectBean) adapter.getData().get(position);
            select(2, selectBean);
        });

        RecyclerView totalinvestmentClass = new RecyclerView(this);
        totalInvestmentAdapter = new TotalInvestmentAdapter(new ArrayList<>());
        totalinvestmentClass.setLayoutManager(new LinearLayoutManager(this));
        totalinvestmentClass.setAdapter(totalInvestmentAdapter);
        totalInvestmentAdapter.setOnItemClickListener((adapter, view, position) -> {
            dropDownMenu.closeMenu();
            SelectBean selectBean = (SelectBean) adapter.getData().get(position);
            select(3, selectBean);
        });

        popupViews.add(industryView);
        popupViews.add(buildView);
        popupViews.add(investmentClass);
        popupViews.add(totalinvestmentClass);

        // DropDownMenu needs a content view; this zero-height empty TextView fills that slot while
        // the real list lives in the activity layout.
        TextView contentView = new TextView(this);
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0));
        contentView.setText("");
        contentView.setGravity(Gravity.CENTER);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

        headerList.clear();
        headerList.add("行业分类");
        headerList.add("建设性质");
        headerList.add("投资类别");
        headerList.add("总投资范围");

        dropDownMenu.setDropDownMenu(headerList, popupViews, contentView);
    }


    @Override
    public void onBackPressed() {
        if (dropDownMenu.isShowing()) {
            // 下拉菜单打开时，返回键只关闭菜单
            dropDownMenu.closeMenu();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Example: with 20 rows shown, loadMoreStartSize becomes 20; if the reply adds nothing the
        // count stays 20 and afterRefreshLoadMore reports no more data.
        loadMoreStartSize = majorAdatpterBeans.size();
        // Only the counter of the current mode moves, so the dispatch and non-dispatch lists keep
        // independent page numbers.
        if (messageClickHelper == MessageClickHelper.DISPATCH) {
            dispathPage++;
        } else {
            page++;
        }
        refresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes the converter clear the old rows when the reply arrives, so a
        // pull-down replaces the list.
        if (messageClickHelper == MessageClickHelper.DISPATCH) {
            dispathPage = 1;
        } else {
            page = 1;
        }
        refresh();
    }

    /**
     * 刷新数据
     */
    private void refresh() {
        // The rest of hashMap (filters, sort key, name search) is kept between calls; only page
        // and year are rewritten here before the request.
        if (messageClickHelper == MessageClickHelper.DISPATCH) {
            hashMap.put("page", "" + dispathPage);
        } else {
            hashMap.put("page", "" + page);
        }
        hashMap.put(ProjectListHelper.YEAR, year);
        projectListHelper.HttpAgent(messageClickHelper, hashMap);
    }

    //刷新加载
    public void afterRefreshLoadMore(SmartRefreshLayout refreshLayout, ArrayList<MajorAdapterBean> list, MajorListAdapter adapter) {
        //一次请求完成
        //加载数据
        if (refreshLayout.getState() == RefreshState.Loading) {
            // Load-more case: an unchanged row count means the last page was empty, so the layout
            // is told there is nothing more to load. Example: 20 rows before, a reply with 10 rows
            // gives 30, which differs from 20, so finishLoadMore is used.
            if (list.size() == loadMoreStartSize) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
        } else {
            // Any other state, including the first load, filter or tab changes and the favourite
            // callback, goes through finishRefresh.
            refreshLayout.finishRefresh();
        }
        adapter.notifyDataSetChanged();
        showView(majorAdatpterBeans.size() == 0);
    }

    /**
     * Query parameters sent with every request: page, year, the filter codes under "sshy", "jsxz",
     * "tzlb" and "ztz", the name search "xmmc" and one sort key, "kfgsj" or "gcljd".
     */
    HashMap<String, String> hashMap = new HashMap<>();
    /**
     * Holds, per filter key, the second value of each chosen SelectBean, which feeds the chips in
     * selectTagList; hashMap gets the other value for the same key.
     */
    HashMap<String, String> hashMapTag = new HashMap<>();

    /**
     * Stores one filter choice in both maps; choosing again for the same key overwrites the
     * earlier choice.
     */
    private void select(int type, SelectBean value) {
        switch (type) {
            case 0:
                hashMap.put("sshy", value.getValue());
                hashMapTag.put("sshy", value.getKey());
                break;
            case 1:
                hashMap.put("jsxz", value.getValue());
                hashMapTag.put("jsxz", value.getKey());
                break;
            case 2:
                hashMap.put("tzlb", value.getValue());
                hashMapTag.put("tzlb", value.getKey());
                break;
            case 3:
                hashMap.put("ztz", value.getValue());
                hashMapTag.put("ztz", value.getKey());
                break;
        }
        // The chip list is rebuilt in the fixed order sshy, jsxz, tzlb, ztz, whatever order the
        // filters were chosen in, and always ends with a clear entry flagged true.
        selectTagList.clear();
        if (hashMapTag.get("sshy") != null) {
            selectTagList.add(new SelectTagBean("sshy", hashMapTag.get("sshy"), false));
        }
        if (hashMapTag.get("jsxz") != null) {
            selectTagList.add(new SelectTagBean("jsxz", hashMapTag.get("jsxz"), false));
        }
        if (hashMapTag.get("tzlb") != null) {
            selectTagList.add(new SelectTagBean("tzlb", hashMapTag.get("tzlb"), false));
        }
        if (hashMapTag.get("ztz") != null) {
            selectTagList.add(new SelectTagBean("ztz", hashMapTag.get("ztz"), false));
        }
        selectTagList.add(new SelectTagBean("clear", "重置", true));
        getTagView(selectTagList);
        // Only page is reset because the drop-down filters are visible only in TOTAL,
        // INVESTMENT_RATE and TOTAL_INVESTMENT modes, which never use dispathPage; any earlier
        // name search is dropped so the filter applies to the whole list.
        page = 1;
        hashMap.remove("xmmc");
        refresh();
    }

    /**
     * 获取下拉框选择的类别数据
     */
    private void selectTagList() {
        // Observed with this activity as lifecycle owner. Each emission rebuilds all four option
        // lists from scratch, so repeated emissions never duplicate entries.
        viewModel.getSelectInfo().observe(this, result -> {
            mTzlbList.clear();
            mJsxzList.clear();
            mHyflList.clear();
            mZtzfwList.clear();
            List<SelectInfoBean.DataBean> dataBeans = result.getData();
            for (int i = 0; i < dataBeans.size(); i++) {
                SelectInfoBean.DataBean bean = dataBeans.get(i);
                Log.e("show_list", i + "            " + (bean == null));
                // Entries without a PARENTID are skipped, and entries whose PARENTID matches none
                // of the four keys below fall through the switch and are ignored.
                if (bean.getPARENTID() == null) {
                    continue;
                }
                switch (bean.getPARENTID()) {
                    case "tzlb"://投资类别
                        mTzlbList.add(new SelectBean(bean.getNAME(), bean.getCODE()));
                        break;
                    case "jsxz"://建设性质
                        mJsxzList.add(new SelectBean(bean.getNAME(), bean.getCODE()));
                        break;
                    case "sshy"://行业分类
                        mHyflList.add(new SelectBean(bean.getNAME(), bean.getCODE()));
                        break;
                    case "ztz"://总投资范围
                        mZtzfwList.add(new SelectBean(bean.getNAME(), bean.getCODE()));
                        break;
                }
            }
            // Each adapter gets the list for its own filter key, in the same order as the headers
            // set in initView.
            industryAdapter.setNewData(mHyflList);
            buildAdapter.setNewData(mJsxzList);
            investmentClassAdapter.setNewData(mTzlbList);
            totalInvestmentAdapter.setNewData(mZtzfwList);
        });
    }

    private void createPage(MessageClickHelper messageClickHelper) {
        // Chooses which control strip shows for each mode: the filter drop-down for the three
        // investment-total modes, the sort bar for OPEN, the FOLLOW/DISPATCH tab bar for the three
        // follow and dispatch modes, and none of them for the rest. Any other value leaves the
        // layout's default visibility.
        switch (messageClickHelper) {
            case TOTAL:
            case INVESTMENT_RATE:
            case TOTAL_INVESTMENT:
                dropDownMenu.setVisibility(View.VISIBLE);
                ll_body_up_down.setVisibility(View.GONE);
                ll_opinion_send.setVisibility(View.GONE);
                break;
            case OPEN://复工
                ll_body_up_down.setVisibility(View.VISIBLE);
                dropDownMenu.setVisibility(View.GONE);
                ll_opinion_send.setVisibility(View.GONE);
                break;
            case NOT_OPEN://未复工
            case STOP://停工
            case OVER://逾期
            case PROBLEM://问题
                ll_body_up_down.setVisibility(View.GONE);
                dropDownMenu.setVisibility(View.GONE);
                ll_opinion_send.setVisibility(View.GONE);
                break;
            case FOLLOW:
                ll_body_up_down.setVisibility(View.GONE);
                dropDownMenu.setVisibility(View.GONE);
                ll_opinion_send.setVisibility(View.VISIBLE);
                break;
            case DISPATCH://调度
                ll_body_up_down.setVisibility(View.GONE);
                dropDownMenu.setVisibility(View.GONE);
                ll_opinion_send.setVisibility(View.VISIBLE);
                break;
            case DISPATCH_ISSUE://调度
                ll_body_up_down.setVisibility(View.GONE);
                dropDownMenu.setVisibility(View.GONE);
                ll_opinion_send.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Converts a TOTAL reply into rows. A null list returns without touching the rows, and
     * afterRefreshLoadMore still runs in the listener afterwards.
     */
    private void onTotalData(MajorTotalBean majorTotalBean) {
        List<MajorTotalBean.ListDataBean> listDataBeans = majorTotalBean.getListData();
        if (listDataBeans == null) {
            return;
        }
        int size = listDataBeans.size();
        // Page 1 replaces the rows and later pages append. Example: 20 rows on page 1 plus 10 from
        // page 2 gives 30 rows.
        if (page == 1) {
            majorAdatpterBeans.clear();
        }
        for (int i = 0; i < size; i++) {
            MajorTotalBean.ListDataBean listDataBean = listDataBeans.get(i);
            // Each row carries title, two label/value pairs, a status colour, the favourite flag
            // ("1" in SFSC means collected), the project id and the mode. Total investment is
            // shown with a 万元 unit appended.
            MajorAdapterBean majorAdapterBean = new MajorAdapterBean.Builder()
                    .addTitle(listDataBean.getXMMC())
                    .addPair(new Pair<>("建设性质", listDataBean.getJSXZ()))
                    .addPair2(new Pair<>("总投资", listDataBean.getZTZ() + "万元"))
                    .addColor(listDataBean.getZT())
                    .isCollect("1".equals(listDataBean.getSFSC()))
                    .addProjectId(listDataBean.getID())
                    .addStatus(messageClickHelper)
                    .build();
            majorAdatpterBeans.add(majorAdapterBean);
        }
    }

    private void onOpenData(OpenProjectBean openProjectBean) {
        List<OpenProjectBean.ListDataBean> listDataBeans = openProjectBean.getListData();

        int size = listDataBeans.size();
        if (page == 1) {
            majorAdatpterBeans.clear();
        }
        for (int i = 0; i < size; i++) {
            OpenProjectBean.ListDataBean listDataBean = listDataBeans.get(i);
            // Progress is shown with a percent sign appended, next to the reopening time.
            MajorAdapterBean majorAdapterBean = new MajorAdapterBean.Builder()
                    .addTitle(listDataBean.getXMMC())
                    .addPair(new Pair<>("工程量进度", listDataBean.getJD() + "%"))
                    .addPair2(new Pair<>("开复工时间", listDataBean.getKFGTGSJ()))
                    .addColor(listDataBean.getZT())
                    .isCollect("1".equals(listDataBean.getSFSC()))
                    .addProjectId(listDataBean.getID())
                    .addStatus(messageClickHelper)
                    .build();
            majorAdatpterBeans.add(majorAdapterBean);
        }
    }

    private void onNotOpenData(NotOpenProject notOpenProject) {
        NotOpenProject.ListDataBean listBean;
        List<NotOpenProject.ListDataBean> listDataBeans = notOpenProject.getListData();
        int size = listDataBeans.size();
        if (page == 1) {
            majorAdatpterBeans.clear();
        }
        for (int i = 0; i < size; i++) {
            listBean = listDataBeans.get(i);
            // Only one label/value pair is set here, for the permit status, and there is no second
            // pair.
            MajorAdapterBean majorAdapterBean = new MajorAdapterBean.Builder()
                    .addTitle(listBean.getXMMC())
                    .addPair(new Pair<>("手续办理情况", listBean.getBLQK()))
                    .addColor(listBean.getZT())
                    .addProjectId(listBean.getID())
                    .isCollect("1".equals(listBean.getSFSC()))
                    .addStatus(messageClickHelper)
                    .build();
            majorAdatpterBeans.add(majorAdapterBean);
        }
    }

    private void onInvestmentData(FinishMajorBean notOpenProject) {
        FinishMajorBean.ListDataBean listBean;
        List<FinishMajorBean.ListDataBean> listDataBeans = notOpenProject.getListData();
        int size = listDataBeans.size();
        if (page == 1) {
            majorAdatpterBeans.clear();
        }
        for (int i = 0; i < size; i++) {
            listBean = listDataBeans.get(i);
            // INVESTMENT_RATE rows show only the total investment pair.
            MajorAdapterBean majorAdapterBean = new MajorAdapterBean.Builder()
                    .addTitle(listBean.getXMMC())
                    .isCollect("1".equals(listBean.getSFSC()))
                    .addPair(new Pair<>("总投资", listBean.getZTZ() + "万元"))
                    .addColor(listBean.getZT())
                    .addProjectId(listBean.getID())
                    .addStatus(messageClickHelper)
                    .build();
            majorAdatpterBeans.add(majorAdapterBean);
        }
    }

    /**
     * 停工
     */
    private void onStopData(StopProject stopProject) {
        StopProject.ListDataBean listBean;
        List<StopProject.ListDataBean> listDataBeans = stopProject.getListData();
        int size = listDataBeans.size();
        if (page == 1) {
            majorAdatpterBeans.clear();
        }
        for (int i = 0; i < size; i++) {
            listBean = listDataBeans.get(i);
            // Stopped projects show the stop time as a pair plus a fixed reason label and the
            // reason text as the two explain lines.
            MajorAdapterBean majorAdapterBean = new MajorAdapterBean.Builder()
                    .addTitle(listBean.getXMMC())
                    .addPair(new Pair<>("停工时间", listBean.getKFGTGSJ()))
                    .addExplain1("停工原因")
                    .addExplain2(listBean.getYYWT())
                    .addColor(listBean.getZT())
                    .isCollect("1".equals(listBean.getSFSC()))
                    .addProjectId(listBean.getID())
                    .addStatus(messageClickHelper).build();
            majorAdatpterBeans.add(majorAdapterBean);
        }
    }

    /**
     * planT
     *
     * @param planTBean
     */
    private void onPlanTotal(PlanTBean planTBean) {
        List<PlanTBean.ListDataBean> listDataBeans = planTBean.getListData();
        int size = listDataBeans.size();
        if (page == 1) {
            majorAdatpterBeans.clear();
        }
        for (int i = 0; i < size; i++) {
            PlanTBean.ListDataBean listDataBean = listDataBeans.get(i);
            // Same row shape as TOTAL, built from the PlanTBean fields.
            MajorAdapterBean majorAdapterBean = new MajorAdapterBean.Builder().addTitle(listDataBean.getXMMC())
                    .addPair(new Pair<>("建设性质", listDataBean.getJSXZ()))
                    .addPair2(new Pair<>("总投资", listDataBean.getZTZ() + "万元"))
                    .addColor(listDataBean.getZT())
                    .isCollect("1".equals(listDataBean.getSFSC()))
                    .addProjectId(listDataBean.getID())
                    .addStatus(messageClickHelper).build();
            majorAdatpterBeans.add(majorAdapterBean);
        }
    }

    /**
     * 逾期
     */
    private void onOverEdu(OverDueProjectBean planTBean) {
        OverDueProjectBean.ListDataBean listBean;
        List<OverDueProjectBean.ListDataBean> listDataBeans = planTBean.getListData();
        int size = listDataBeans.size();
        if (page == 1) {
            majorAdatpterBeans.clear();
        }
        for (int i = 0; i < size; i++) {
            listBean = listDataBeans.get(i);
            // The pair label is taken from the data (SXMC) with its count plus 项 as the value. The
            // colour is fixed at "4" rather than read from the bean, which makes onItemClick send
            // order_status true for every overdue row.
            MajorAdapterBean majorAdapterBean = new MajorAdapterBean.Builder()
                    .addTitle(listBean.getXMMC())
                    .addExplain1("手续办理已逾期")
                    .addPair(new Pair<>(listBean.getSXMC(), listBean.getSXS() + "项"))

                    .addColor("4")
                    .isCollect("1".equals(listBean.getSFSC()))
                    .addProjectId(listBean.getID())
                    .addStatus(messageClickHelper)
                    .build();
            majorAdatpterBeans.add(majorAdapterBean);
        }
    }

    /**
     * 问题
     */
    private void onProblemProject(ProblemProjectBean problemProjectBean) {
        ProblemProjectBean.ListDataBean listBean;
        List<ProblemProjectBean.ListDataBean> listDataBeans = problemProjectBean.getListData();
        int size = listDataBeans.size();
        if (page == 1) {
            majorAdatpterBeans.clear();
        }
        for (int i = 0; i < size; i++) {
            listBean = listDataBeans.get(i);
            // Problem rows show a fixed "needs coordination" label and the problem text in place
            // of label/value pairs.
            MajorAdapterBean majorAdapterBean = new MajorAdapterBean.Builder()
                    .addTitle(listBean.getXMMC())
                    .addExplain1("需协调解决")
                    .addExplain2(listBean.getYYWT())
                    .isCollect("1".equals(listBean.getSFSC()))
                    .addColor(listBean.getZT())
                    .addProjectId(listBean.getID())
                    .addStatus(messageClickHelper)
                    .build();
            majorAdatpterBeans.add(majorAdapterBean);
        }
    }

    /**
     * 关注
     *
     * @param openProjectBean
     */
    private void onFollowProject(FollowProjectBean openProjectBean) {
        List<FollowProjectBean.ListDataBean> listDataBeans = openProjectBean.getListData();

        int size = listDataBeans.size();
        // When a later page comes back empty the counter is stepped back, so the next load-more
        // asks for the same page again. Example: page 3 empty sets page to 2, and the next
        // onLoadMore requests 3 again.
        if (page == 1) {
            majorAdatpterBeans.clear();
        } else if (size == 0) {
            page--;
        }
        for (int i = 0; i < size; i++) {
            FollowProjectBean.ListDataBean listDataBean = listDataBeans.get(i);
            MajorAdapterBean majorAdapterBean = new MajorAdapterBean.Builder()
                    .addTitle(listDataBean.getXMMC())
                    .addPair(new Pair<>("建设性质", listDataBean.getJSXZ()))
                    .addPair2(new Pair<>("总投资", listDataBean.getZTZ() + "万元"))
                    .addColor(listDataBean.getZT())
                    .isCollect("1".equals(listDataBean.getSFSC()))
                    .addProjectId(listDataBean.getID())
                    .addStatus(messageClickHelper)
                    .build();
            majorAdatpterBeans.add(majorAdapterBean);
        }
    }

    /**
     * 调度
     *
     * @param dispatchProjectBean
     */
    private void onDispathProject(DispatchProjectBean dispatchProjectBean) {
        DispatchProjectBean.ListDataBean listBean;
        List<DispatchProjectBean.ListDataBean> listDataBeans = dispatchProjectBean.getListData();

        int size = listDataBeans.size();
        // Same pattern as FOLLOW but on dispathPage, since DISPATCH requests are paged with that
        // counter.
        if (dispathPage == 1) {
            majorAdatpterBeans.clear();
        } else if (size == 0) {
            dispathPage--;
        }

        for (int i = 0; i < size; i++) {
            listBean = listDataBeans.get(i);
            MajorAdapterBean majorAdapterBean = new MajorAdapterBean.Builder()
                    .addTitle(listBean.getXMMC())
                    .addPair(new Pair<>("调度次数", listBean.getCS() + "次"))
                    .addPair2(new Pair<>("最近调度时间", listBean.getCREATETIME()))
                    .addColor(listBean.getZT())
                    .addProjectId(listBean.getID())
                    .isCollect("1".equals(listBean.getSFSC()))
                    .addStatus(messageClickHelper)
                    .build();
            majorAdatpterBeans.add(majorAdapterBean);
        }
    }

    /**
     * Assigned in onCreate before the first request; used by every later refresh.
     */
    ProjectListHelper projectListHelper;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_to_select:
                // Request code 255 pairs with result code 170 in onActivityResult, which carries
                // the name search back.
                Intent intent = new Intent(this, SelectProjectActivity.class);
                startActivityForResult(intent, 255);
                break;
            case R.id.ll_left_body:
                tv_opinion.setTextColor(Color.RED);
                tv_send_task.setTextColor(Color.BLACK);
                v_opinion.setBackgroundColor(Color.RED);
                v_task.setVisibility(View.GONE);
                v_opinion.setVisibility(View.VISIBLE);
                // Switching to the FOLLOW tab changes the mode. page restarts at 1, so the reply
                // replaces the rows shown before.
                messageClickHelper = MessageClickHelper.FOLLOW;
                // page stays at 1 here because the FOLLOW converter clears the rows only when page
                // is 1.
                page = 1;
                refresh();
                break;
            case R.id.ll_right_body:
                tv_opinion.setTextColor(Color.BLACK);
                tv_send_task.setTextColor(Color.RED);
                v_task.setBackgroundColor(Color.RED);
                v_task.setVisibility(View.VISIBLE);
                v_opinion.setVisibility(View.GONE);
                // Switching to the DISPATCH tab restarts dispathPage at 1.
                messageClickHelper = MessageClickHelper.DISPATCH;
                // The DISPATCH converter clears the rows only when dispathPage is 1, so both must
                // be reset together with the mode.
                dispathPage = 1;
                refresh();
                break;
            case R.id.cb_left_box:
                if (cb_left_box.isChecked()) {
                    // Checked sends ascending, unchecked descending; the other sort key is removed
                    // so only one ordering is sent. Example: checking the left box sends kfgsj=asc
                    // with no gcljd.
                    hashMap.put("kfgsj", "asc");
                } else {
                    hashMap.put("kfgsj", "desc");
                }
                hashMap.remove("gcljd");
                page = 1;
                refresh();
                break;
            case R.id.cb_right_box:
                if (cb_right_box.isChecked()) {
                    hashMap.put("gcljd", "asc");
                } else {
                    hashMap.put("gcljd", "desc");
                }
                hashMap.remove("kfgsj");
                // A new ordering restarts from the first page so the reply replaces the rows.
                page = 1;
                refresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Remembered so the detail screen's result can be applied to the same row; it stays valid
        // only while the list is not reloaded before returning.
        nowPosition = position;
        MajorAdapterBean dataBean = majorAdatpterBeans.get(position);
        Intent intent = new Intent(this, ProjectDetailActivity.class);
        intent.putExtra("name", dataBean.getProjectTitle());
        intent.putExtra("id", dataBean.getProjectId());
        // order_status is true only for rows whose colour is "4", which includes every overdue
        // row.
        intent.putExtra("order_status", "4".equals(dataBean.getColor()));
        // Request code 238 pairs with result code 187 in onActivityResult.
        startActivityForResult(intent, 238);
    }

    /**
     * Last name search returned by SelectProjectActivity; it is also stored in hashMap under
     * "xmmc".
     */
    String message;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without an Intent are ignored entirely, whatever the codes are.
        if (data == null) {
            return;
        }
        if (requestCode == 255 && resultCode == 170) {
            message = data.getStringExtra("message");
            hashMap.put("xmmc", message);
            // Both counters are reset because the search applies to whichever mode is current.
            page = 1;
            dispathPage = 1;
            refresh();
        } else if (requestCode == 238 && resultCode == 187) {
            boolean isNew = data.getBooleanExtra("isNewData", false);
            Log.e("byz_show", "back:" + isNew);
            // isNewData true means the favourite state changed on the detail screen. In FOLLOW
            // mode a row that was collected is removed from the list; in every other mode the flag
            // on the row at nowPosition is flipped.
            if (isNew) {
                MajorAdapterBean dataBean = majorAdatpterBeans.get(nowPosition);
                if (messageClickHelper == MessageClickHelper.FOLLOW) {
                    if (dataBean.isCollect()) {//取消收藏
                        majorAdatpterBeans.remove(dataBean);
                    }
                } else {
                    dataBean.setCollect(!dataBean.isCollect());
                }
                adapter.notifyDataSetChanged();
                showView(majorAdatpterBeans.size() == 0);
            }
        }
    }

    /**
     * -1 until a row is clicked; onActivityResult reads it to find that row.
     */
    int nowPosition = -1;

    /**
     * true shows the empty placeholder and hides the refresh layout; false does the reverse.
     */
    private void showView(boolean b) {
        if (b) {
            smartRefreshLayout.setVisibility(View.GONE);
            fl_body.setVisibility(View.VISIBLE);
        } else {
            smartRefreshLayout.setVisibility(View.VISIBLE);
            fl_body.setVisibility(View.GONE);
        }
    }

    /**
     * 选择标签录入
     *
     * @param list
     */
    private void getTagView(ArrayList<SelectTagBean> list) {
        // Every call inflates one view per chip, so the positions captured in the click listeners
        // always match the current list. The callbacks look the bean up in selectTagList, so this
        // is only called with that list.
        ll_tag_body.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.select_tag_item, null);
            TextView tv_tag_message = view.findViewById(R.id.tv_tag_message);
            TextView tv_clear = view.findViewById(R.id.tv_clear);
            // The clear entry shows only the reset text, and the other entries show only their tag
            // name; both kinds route taps to refreshList.
            if (list.get(i).isClear()) {
                tv_clear.setVisibility(View.VISIBLE);
                tv_tag_message.setVisibility(View.GONE);
                tv_clear.setOnClickListener(new ListOclickListener(i, new ListOclickListener.OnPositionClickListener() {
                    @Override
                    public void onCallBack(View v, int position) {
                        refreshList(selectTagList.get(position));
                    }
                }));
            } else {
                tv_clear.setVisibility(View.GONE);
                tv_tag_message.setVisibility(View.VISIBLE);
                tv_tag_message.setText(list.get(i).getTagName());
                tv_tag_message.setOnClickListener(new ListOclickListener(i, new ListOclickListener.OnPositionClickListener() {
                    @Override
                    public void onCallBack(View v, int position) {
                        refreshList(selectTagList.get(position));
                    }
                }));
            }
            ll_tag_body.addView(view);
        }
    }

    /**
     * 刷新列表
     *
     * @param selectTagBean
     */
    private void refreshList(SelectTagBean selectTagBean) {
        // Any tag tap drops the name search first.
        hashMap.remove("xmmc");
        if (selectTagBean.isClear()) {
            // The clear entry wipes all filters and the sort key too, then puts back page and year
            // so later requests still carry them.
            hashMap.clear();
            hashMapTag.clear();
            if (messageClickHelper == MessageClickHelper.DISPATCH) {
                hashMap.put("page", "" + dispathPage);
            } else {
                hashMap.put("page", "" + page);
            }
            hashMap.put(ProjectListHelper.YEAR, year);
            selectTagList.clear();
        } else {
            hashMap.remove(selectTagBean.getKey());
            hashMapTag.remove(selectTagBean.getKey());
            selectTagList.remove(selectTagBean);
            // Once only the clear entry is left the list is emptied, so no lone reset chip stays.
            // Example: [sshy, ztz, clear] minus sshy leaves [ztz, clear]; removing ztz leaves
            // [clear], which becomes empty.
            if (selectTagList.size() <= 1) selectTagList.clear();
        }
        getTagView(selectTagList);
        // refresh then sends page 1 for non-dispatch modes; filter chips exist only in those
        // modes.
        page = 1;
        refresh();
    }

    /**
     * Chips for the active filters, plus a trailing clear entry while any filter is set;
     * getTagView's click callbacks index into this list.
     */
    ArrayList<SelectTagBean> selectTagList = new ArrayList<>();

    /**
     * "1" or "0", sent with the last collect request.
     */
    String value = null;
    /**
     * Row of the most recent favourite tap; the collect observer reads it when each result
     * arrives.
     */
    int collectPosition = -1;
    /**
     * Called by MajorListAdapter when a row's favourite box is toggled. The result observer is
     * registered only once, on the first tap; it ignores the position it was created with and uses
     * collectPosition, which every tap updates.
     */
    MajorListAdapter.OnCallBackListener mImageViewListener = new MajorListAdapter.OnCallBackListener() {
        @Override
        public void onCallBack(boolean isChecked, int position, String id) {
            collectPosition = position;
            if (!viewModel.getCollectResultMutableLiveData().hasObservers()) {
                viewModel.getCollectResultMutableLiveData().observe(ProjectListActivity.this, new MyObserve(position, new MyObserve.OnObserverListener() {
                    @Override
                    public void onCallBack(int position, CollectResult o) {
                        Log.e("byz_show_position", "" + collectPosition);
                        // The toast is chosen from the state before the flip, and the flag is then
                        // flipped on each emission; the CollectResult itself is not read.
                        MajorAdapterBean item = majorAdatpterBeans.get(collectPosition);
                        boolean collect = item.isCollect();
                        if (collect) {//退出收藏
                            ToastUtils.show("取消收藏");
                        } else {//进行收藏
                            ToastUtils.show("收藏成功");
                        }
                        item.setCollect(!item.isCollect());
                        majorAdatpterBeans.set(collectPosition, item);
                        // In FOLLOW mode un-collecting a row takes it out of the list, since that
                        // list shows only collected projects; with one row left the list is
                        // cleared.
                        if (messageClickHelper == MessageClickHelper.FOLLOW && collect) {
                            if (majorAdatpterBeans.size() <= 1) {
                                majorAdatpterBeans.clear();
                            } else {
                                majorAdatpterBeans.remove(item);
                            }
                        }
                        // Reused to redraw the list and update the empty view after the change.
                        afterRefreshLoadMore(smartRefreshLayout, majorAdatpterBeans, adapter);
                    }
                }));
            }
            // The checked state from the adapter decides the value sent: "1" to collect, "0" to
            // remove.
            if (isChecked) {
                value = "1";
            } else {
                value = "0";
            }
            viewModel.collectProject(value, id);
        }
    };
}
