/*
 * Static helpers shared across the app: backend endpoint addresses, a shared Gson and thread pool,
 * text coloring, random file names, date formatting, logout, keyboard hiding and reading the app's
 * version name. Most endpoints are built on the base URL, and a few use a second host. layout is
 * the logout path: it clears the stored user and tokens in several stores, logs out of NimUIKit,
 * tears down DropManager and opens the login screen.
 */
package com.lk.zh.main.langkunzw.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.data.DataSharedPreferences;
import com.lk.zh.main.langkunzw.httputils.TokenCache;
import com.lk.zh.main.langkunzw.login.AppLoginActivity;
import com.lk.zh.main.langkunzw.preference.DemoCache;
import com.lk.zh.main.langkunzw.preference.Preferences;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ui.drop.DropManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Tools {

   /**
    * Base address for most endpoint constants below; their paths are joined to it by plain string
    * concatenation.
    */
   public static  final String URL = "https://server.example/";
    // 获取版本信息
    public static final String UPLOAD = URL+"appVersion/versionInspect.do";

    public static final String FIND_DUC = URL + "/app/appcontacts/getOrgCodes.do";

    // 检报
    public static final String FIND_JIANBAO = URL + "app/report/list.do";
    public static final String FIND_MY_JIANBAO = URL + "app/report/mylist.do";
    public static final String SAVE_JIANBAO = URL + "app/report/publish.do";
    public static final String UPLOAD_JIANBAO = URL + "app/report/savePublish.do";
    public static final String DIANZAN = URL + "app/report/doPraise.do";
    public static final String RPLEY = URL + "app/report/doComment.do";
    public static final String JIANBAO_YUEDU = URL + "app/report/readList.do";
    public static final String FIND_JIANBAO_ITEM = URL + "app/report/info.do";
    public static final String SIZE = URL + "app/documents/everyBusinessCount.do";

    //一件反馈
    public static final String YIJIANFANKUI = URL + "app/opinion/updateOpinion.do";
    public static final String FANKUI_LIST =URL+ "app/opinion/myOpinionList.do";

    //检查接口
    public static final String FIND_DUCHA = URL + "app/inspect/list.do";
    public static final String FIND_ByDUCHA = URL + "app/inspect/getInfoById";

    //审批接口
    public static final String SHENHE = URL + "app/report/reviewSave.do";
    public static final String CHANGE = URL + "app/report/edit.do";
    public static final String DELETE_JB = URL + "app/report/removeReport.do";
    public static final String JIANBAO_ALLREAD = URL + "app/report/allHasReadReport.do";

    //上传头像
    public static final String UPLOAD_HEAD = URL + "app/appcontacts/updateIcon.do";

    //群组接口
    public static final String FIND_QUNZU = URL + "app/appgroup/getGroups.do";
    public static final String BJ_QUNZU = URL + "app/appgroup/getCompactGroupContacts.do";
    public static final String EDIT_QUNZU = URL + "app/appgroup/editGroup.do";
    public static final String DELETE_QUNZU = URL + "app/appgroup/deleteGroup.do";
    public static final String SAVE_QUNZU = URL + "app/appgroup/create.do";

    //记事本
    public static final String NOTE_LIST=URL+"app/noteApp/list.do";
    public static final String NOTE_SAVE=URL+"app/noteApp/save.do";
    public static final String NOTE_DETAIL=URL+"app/noteApp/info.do";
    public static final String NOTE_DETELE=URL+"app/noteApp/delete.do";

    // 任务接口
    public static final String FIND_TASK_LIST = "https://203.0.113.10:43232/inspection/app/zwt/app_task_list.do";
    public static final String FIND_FILE_LIST = "https://203.0.113.10:43232/inspection/app/zwt/app_file_list.do";
    public static final String UPLOAD_FILE = URL + "app/stateOwnedAssets/signAndUpFile.do";


    public static final String L_URL = "https://203.0.113.10:43232/inspection/";

    /**
     * Shared default Gson for general use; mGson builds a differently configured one on each call.
     */
    public static final Gson gson = new Gson();
    /**
     * Cached pool that starts threads as tasks need them and reuses idle ones, with no upper bound
     * on the thread count.
     */
    public static final ExecutorService cachedThreadPool = Executors.newCachedThreadPool();

    /**
     * Colors the whole string with colorGrayWhite. API 23 and later use the getColor overload that
     * takes a theme, passed as null here; older versions use the single-argument form.
     */
    public static SpannableStringBuilder Textformat(Context c, String estring) {
        ForegroundColorSpan fgcspan;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fgcspan = new ForegroundColorSpan(c.getResources().getColor(R.color.colorGrayWhite, null));
        } else {
            fgcspan = new ForegroundColorSpan(c.getResources().getColor(R.color.colorGrayWhite));
        }
        SpannableStringBuilder ssbuilder = new SpannableStringBuilder(estring);
        // The span covers every character, from 0 to the string's length.
        ssbuilder.setSpan(fgcspan, 0, estring.length(), 0);
        return ssbuilder;
    }

    /**
     * color is a color resource id looked up through resources, not a packed ARGB value.
     */
    public static SpannableStringBuilder Textformat(Context c, String estring, int color) {
        ForegroundColorSpan fgcspan;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fgcspan = new ForegroundColorSpan(c.getResources().getColor(color, null));
        } else {
            fgcspan = new ForegroundColorSpan(c.getResources().getColor(color));
        }
        SpannableStringBuilder ssbuilder = new SpannableStringBuilder(estring);
        ssbuilder.setSpan(fgcspan, 0, estring.length(), 0);
        return ssbuilder;
    }

    /**
     * 得到随机名
     */

    public static String getRandom(String type){
        Random random=new Random();
        return Integer.toHexString(random.nextInt())+"."+ type;
    }

    public static Gson mGson() {
        Gson gson = new GsonBuilder()
                .setPrettyPrinting()
                .disableHtmlEscaping()
                .create();
        return gson;
    }

    /**
     * 时间转换
     */
    @SuppressLint("SimpleDateFormat")
    public static String getSimpleTime(Date date, String gs) {
        SimpleDateFormat simpleDateFormat;
        if (gs == null) {
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        } else {
            simpleDateFormat = new SimpleDateFormat(gs);
        }
        return simpleDateFormat.format(date);
    }

    /**
     * synchronized, so concurrent logouts run one at a time. The stored user is checked and
     * cleared first, so once one call finishes, later calls return at the empty-user check and do
     * not open the login screen again.
     */
    public synchronized static void layout() {
        if (TextUtils.isEmpty(DataSharedPreferences.getInstance(DemoCache.getContext()).getUser())) {
            return;
        }

        DataSharedPreferences.getInstance(DemoCache.getContext()).addUser("");
        Preferences.saveUserToken("");
        TokenCache.setHttpToken("");
        TokenCache.setINTEGRATED_TOKEN("");
        NimUIKit.logout();
        DemoCache.clear();
        DropManager.getInstance().destroy();
        Intent intent = new Intent();
        intent.setClass(DemoCache.getContext(), AppLoginActivity.class);
        // NEW_TASK is required because the activity is started from a context that is not an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        DemoCache.getContext().startActivity(intent);
    }

    /**
     * Hides the soft keyboard for the focused view. If nothing has focus, getCurrentFocus returns
     * null, and the resulting exception is caught and only logged.
     */
    public static void closeInputMethod(Activity context) {
        //定义输入法隐藏的类(InputMethodManager)的对象
        try {
            InputMethodManager inputMethodManager = null;
            inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            //执行隐藏动作
            inputMethodManager.hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            Log.d("", "关闭输入法异常");
        }
    }

    /**
     * Returns the app's versionName, not its version code, or an empty string if the package
     * lookup throws.
     */
    public static String getCode(Context context) {
        String versionName = "";
        try {
            PackageInfo packInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = packInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }
}
