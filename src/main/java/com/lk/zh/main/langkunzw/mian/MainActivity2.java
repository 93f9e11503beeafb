/*
 * Hosts the main screen: four tab fragments (chat, contacts, workbench, me) inside one frame,
 * switched by a bottom bar whose current choice is kept in MainViewModel. On start it checks the
 * server for an app update, then fetches the full contact list and saves its body as a text file
 * in the image cache directory. It also serves as a picker host: selectZhuanFa opens a selection
 * screen and onActivityResult hands the chosen users back to a stored callback. A second result
 * path builds a chat team or a one-to-one session from the selected people.
 */
package com.lk.zh.main.langkunzw.mian;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.blankj.utilcode.util.FragmentUtils;
import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lk.zh.main.langkunzw.Nim.session.SessionHelper;
import com.lk.zh.main.langkunzw.Nim.team.TeamCreateHelper;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.data.DataSharedPreferences;
import com.lk.zh.main.langkunzw.fgm.MyFragment;
import com.lk.zh.main.langkunzw.fgm.TongXunFragment;
import com.lk.zh.main.langkunzw.holder.BottomNavigationBarListener;
import com.lk.zh.main.langkunzw.httputils.TokenCache;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.mian.viewmodel.MainViewModel;
import com.lk.zh.main.langkunzw.select_group.JianBaoSelectActivity;
import com.lk.zh.main.langkunzw.service.DaemonService;
import com.lk.zh.main.langkunzw.updater.AppUpdater;
import com.lk.zh.main.langkunzw.updater.bean.DownLoadBean;
import com.lk.zh.main.langkunzw.updater.net.INetCallBack;
import com.lk.zh.main.langkunzw.updater.ui.UpdateVersionShowDialog;
import com.lk.zh.main.langkunzw.utils.BitmapHelper;
import com.lk.zh.main.langkunzw.utils.FileUtils;
import com.lk.zh.main.langkunzw.utils.Tools;
import com.lk.zh.main.langkunzw.utils.UpdateQipaoInterface;
import com.lk.zh.main.langkunzw.worknav.work.WorkNavFragment;
import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.netease.nim.uikit.business.session.module.list.CallbackInterface;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 主页面
 */

public class MainActivity2 extends MeetBaseActivity implements UpdateQipaoInterface, RecentContactsFragment.UnreadCountChange, BottomNavigationBarListener {
    @BindView(R.id.bottom_bar)
    BottomNavigationBar bottom_bar;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;

    private List<Fragment> fragments;
    private String[] titles = {"交流", "通讯录",  "工作台", "我的"};
    MainViewModel viewModel;
    /**
     * Mirrors the selected tab and starts at the workbench index, but the bar's first selection
     * comes from the view model.
     */
    private int fragmentIndex = 2;
    /**
     * Stays false until the workbench tab has been shown once, so the first showing sends no
     * refreshWork broadcast and every later one does.
     */
    private boolean refreshWork = false;
    DataSharedPreferences sharedPreferences;

    @Override
    public void initView() {
        // Order matters here: fragments must exist before the bar is set up, because selectTab
        // there calls onTabSelected, which indexes into fragments.
        setUnbinder(ButterKnife.bind(this));
        viewModel = ViewModelProviders.of(this).get(MainViewModel.class);
        initFragment();
        initBottomNavigationBar();
        sharedPreferences = DataSharedPreferences.getInstance(this);
        // Seeds the unread count once from the NIM message service.
        onUnreadCountChange(NIMClient.getService(MsgService.class).getTotalUnreadCount());
    }

    @Override
    protected int intiLayout() {
        return R.layout.activity_main_new;
    }

    @Override
    protected void initData() {
        getUpdater();
        // A ResponseBody can be read only once, so this observer is the single consumer of the
        // contact-list reply; read failures are only printed.
        viewModel.getMailLd().observe(this, response -> {
            try {
                String s = response.string();
                FileUtils.writeTxtToFile(s, BitmapHelper.getImageCacheDir(), "hsTongXunLun.txt");
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
        viewModel.getMailList();
    }

    /**
     * 初始化fragment
     */
    private void initFragment() {
        fragments = new ArrayList<>();
        // List order must match the tab titles and icons: index 0 is chat, 1 contacts, 2 workbench
        // and 3 me.
        fragments.add(restoredOr(new RecentContactsFragment()));
        fragments.add(restoredOr(new TongXunFragment()));
        fragments.add(restoredOr(new WorkNavFragment()));
        fragments.add(restoredOr(new MyFragment()));
    }

    private Fragment restoredOr(Fragment fresh) {
        // After the activity is recreated the fragment manager still holds the old fragments, and
        // reusing one of exactly the same class avoids adding a duplicate. Subclasses do not match
        // because the classes are compared with ==.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f != null && f.getClass() == fresh.getClass()) {
                return f;
            }
        }
        return fresh;
    }

    /**
     * 检查更新
     **/
    private void getUpdater() {


        AppUpdater.getInstance().getNetManager().get("https://hszwt.example/appVersion/versionInspect.do", new INetCallBack() {
            @Override
            public void success(String response) {
                // A null bean means the reply could not be parsed; the user gets a toast and
                // nothing else changes.
                DownLoadBean bean = DownLoadBean.parse(response);
                if (bean == null) {
                    Toast.makeText(MainActivity2.this, "版本数据接口返回数据异常", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (bean.isNeedUpgrade()) {
                    UpdateVersionShowDialog.show(MainActivity2.this, bean);
                    // The server's login flag is stored while the update dialog is shown, so a
                    // later check that needs no upgrade can act on it.
                    TokenCache.setISLOGINAGAIN(bean.getLogin());

                } else if (!bean.isNeedUpgrade() && "1".equals(TokenCache.getISLOGINAGAIN())) {
                    // Runs only when no upgrade is needed and the stored flag is "1". Resetting it
                    // to "0" first makes Tools.layout run once for each time the flag is set.
                    TokenCache.setISLOGINAGAIN("0");
                    Tools.layout();

                }

            }


    @Override
        public void failed(Throwable throwable) {

            throwable.printStackTrace();
    }
    }, this);
}



    private void initBottomNavigationBar() {
        // Restores the tab last remembered by the view model, which outlives configuration
        // changes, instead of always starting at fragmentIndex.
        int position = viewModel.getCurrentSelectIndex();
        bottom_bar
                .setMode(BottomNavigationBar.MODE_FIXED)
                .setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_RIPPLE)
                .setActiveColor("#F7F7F7")
                .setInActiveColor("#000000")
                .setBarBackgroundColor("#000000")
                .clearAll();
        bottom_bar.addItem(new BottomNavigationItem(R.mipmap.big_data_pas, titles[0])
                .setInactiveIconResource(R.mipmap.big_data_def))
                .addItem(new BottomNavigationItem(R.mipmap.tongxun_pas, titles[1])
                        .setInactiveIconResource(R.mipmap.tongxun_def))
                .addItem(new BottomNavigationItem(R.mipmap.gongzuo_pas, titles[2])
                        .setInactiveIconResource(R.mipmap.gongzuo_def))
                .addItem(new BottomNavigationItem(R.mipmap.my_pas, titles[3])
                        .setInactiveIconResource(R.mipmap.my_def))
                .setFirstSelectedPosition(position)
                .initialise();
        bottom_bar.setTabSelectedListener(this);
        // Passing true fires onTabSelected for the starting position, which adds and shows that
        // tab's fragment.
        bottom_bar.selectTab(position, true);
    }

    @Override
    public void onTabSelected(int position) {
        viewModel.setCurrentSelectIndex(position);
        fragmentIndex = position;
        // Fragments are added on their first selection and afterwards only shown or hidden, so
        // each keeps its state while other tabs are open.
        if (!fragments.get(position).isAdded()) {
            FragmentUtils.add(getSupportFragmentManager(), fragments.get(position), R.id.frameLayout, false);
        }
        FragmentUtils.showHide(position, fragments);
        if (position == 0) {
            // The argument only toggles dark status-bar text, and the bar is made transparent on
            // every tab. Tabs 0 and 2 pass false, so their text stays light.
            setStatusBar(false);
        } else if (position == 2) {
            setStatusBar(false);

            // 首次切换到工作台时不刷新
            if (refreshWork) {
                LiveEventBus.get().with("refreshWork").broadcast("refreshWork");
            }
            refreshWork = true;

        } else {
            setStatusBar(true);
        }
    }

    private void setStatusBar(boolean isTransparent) {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(isTransparent).init();
    }

    @Override
    public void updateQipao() {
    }

    private void openJobService() {
        Intent intent = new Intent();
        intent.setClass(this, DaemonService.class);
        startService(intent);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back sends the whole task to the background instead of finishing this activity, so
            // the main screen stays alive.
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onUnreadCountChange(int unreadCount) {
    }


    CallbackInterface callback;
    /**
     * Request code for the forwarding picker; a result with code 300 on this request goes to the
     * stored callback.
     */
    int REQUEST_CODE_NORMAL = 19334;

    /**
     * 弹出对话框选择人或部门
     */
    @Override
    public void selectZhuanFa(CallbackInterface callback) {
        // Kept until the picker returns, and only one pending forward is tracked: a second call
        // replaces the earlier callback.
        this.callback = callback;
        Intent personal = new Intent();
        personal.setClass(this, JianBaoSelectActivity.class);
        personal.putExtra("memberAccounts", 1);
        personal.putExtra("title", "选择转发的人");
        startActivityForResult(personal, REQUEST_CODE_NORMAL);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches accept only result code 300; this branch also requires request code 300.
        if (resultCode == 300 && requestCode == 300) {
            if (data != null) {
                Type type = new TypeToken<ArrayList<String[]>>() {
                }.getType();

                // Each entry is a string array whose index 0 is the member account and index 1 the
                // display name.
                ArrayList<String[]> gridNames = Tools.mGson().fromJson(data.getStringExtra("GRIDNAME"), type);
                ArrayList<String> members = new ArrayList<>();
                String teamName = "";
                boolean isNameToLong = false;
                // Only the first three names are joined with 、. For example, five people A to E
                // give A、B、C、 here, which becomes A、B、C等5人 below.
                for (int i = 0; i < gridNames.size(); i++) {
                    if (i < 3) {
                        teamName = teamName + gridNames.get(i)[1] + "、";
                    } else {
                        isNameToLong = true;
                    }
                    members.add(gridNames.get(i)[0]);
                }
                if (gridNames.size() > 0) {
                    // Drops the trailing separator. The size guard is needed because an empty list
                    // leaves teamName empty, and length minus one would then be -1.
                    teamName = teamName.substring(0, teamName.length() - 1);
                }
                if (isNameToLong) {
                    teamName = teamName + "等" + gridNames.size() + "人";
                }
                // Two or more members create an advanced team with the name built above, exactly
                // one opens a one-to-one session, and none does nothing.
                if (members.size() > 1) {
                    TeamCreateHelper.createAdvancedTeam(this, teamName, members);
                } else if (members.size() == 1) {
                    SessionHelper.startP2PSession(this, members.get(0));
                }

            }
        } else if (resultCode == 300 && requestCode == REQUEST_CODE_NORMAL) {//返回人员信息选择
            // A page rebuilt while the picker was open has no callback any more.
            if (data != null && callback != null) {
                // The picker returns the chosen users as a string list under the key JSON, which
                // is handed to the waiting callback.
                ArrayList<String> users = data.getStringArrayListExtra("JSON");
                callback.call(users);
            }
        }
    }

}
