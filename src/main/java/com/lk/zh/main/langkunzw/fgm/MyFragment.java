/*
 * Profile tab. It reads the stored user JSON to show the name and avatar and to keep the TOKEN,
 * then routes taps to logout confirmation, three activities that receive the token, avatar change
 * and version check. Avatar change flows from the picker (request 188) to onActivityResult, which
 * shows the compressed image at once and uploads it. The OkHttp callback then posts a Message to
 * one of two Handlers: handler either stores the new icon path in TokenCache or reverts the image,
 * and mHandler reverts on network failure. Version check fetches upgrade info and either opens the
 * update dialog or toasts the current version.
 */
package com.lk.zh.main.langkunzw.fgm;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lk.zh.main.langkunzw.MyJianBaoActivity;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.YjfkListActivity;
import com.lk.zh.main.langkunzw.data.DataSharedPreferences;
import com.lk.zh.main.langkunzw.httputils.TokenCache;
import com.lk.zh.main.langkunzw.myNote.MyNoteActivity;
import com.lk.zh.main.langkunzw.updater.AppUpdater;
import com.lk.zh.main.langkunzw.updater.bean.DownLoadBean;
import com.lk.zh.main.langkunzw.updater.net.INetCallBack;
import com.lk.zh.main.langkunzw.updater.ui.UpdateVersionShowDialog;
import com.lk.zh.main.langkunzw.updater.untils.AppUtils;
import com.lk.zh.main.langkunzw.utils.OkHttpUtils;
import com.lk.zh.main.langkunzw.utils.ToastUtils;
import com.lk.zh.main.langkunzw.utils.Tools;
import com.lk.zh.main.langkunzw.view.DialogTools;
import com.lk.zh.main.langkunzw.view.LoadingWindow;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的
 */
public class MyFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = "MyFragment";
    private Context mContext;
    private View view;
    private DataSharedPreferences sharedPreferences;
    /**
     * Parsed from the stored user string in initData; stays null if that parse fails.
     */
    JSONObject user;
    private TextView name;
    /**
     * Session token sent with every child activity and with the avatar upload; null until initData
     * reads it.
     */
    String TOKEN;
    AlertDialog alertDialog;
    ImageView head;
    private LoadingWindow loading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        sharedPreferences = DataSharedPreferences.getInstance(mContext);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_my, container, false);
        initView();
        initData();
        // Detaches the inflated view if it already has a parent, so returning it does not attach
        // one view to two parents.
        ViewGroup parent = (ViewGroup) view.getParent();

        if (parent != null) {
            parent.removeView(view);
        }


        return view;
    }

    private void initData() {
        try {
            // Throws JSONException when the stored user is empty or malformed, which skips the
            // avatar, token and name below.
            user = new JSONObject(sharedPreferences.getUser());

            if (!TextUtils.isEmpty(TokenCache.getHeadPath())) {
                // Appends a query parameter built from Tools.getRandom, so the URL string depends
                // on that value; when the value differs between loads, Glide treats the URL as a
                // new image rather than reusing its cached copy.
                Glide.with(MyFragment.this).load(TokenCache.getHeadPath() + "?1=" + Tools.getRandom("")).into(head);
            }
            // If the TOKEN key is missing, this throws after the avatar is already loaded, so NAME
            // is then never shown.
            TOKEN = user.getString("TOKEN");
            name.setText(user.getString("NAME"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        loading = new LoadingWindow(mContext, R.style.loading);
        name = view.findViewById(R.id.name);
        RelativeLayout myjianbao = view.findViewById(R.id.myjianbao);
        myjianbao.setOnClickListener(this);
        RelativeLayout notepad = view.findViewById(R.id.Notepad);
        notepad.setOnClickListener(this);
        LinearLayout yijianfankui = view.findViewById(R.id.yijianfankui);
        yijianfankui.setOnClickListener(this);
        LinearLayout layout = view.findViewById(R.id.layout);
        layout.setOnClickListener(this);
        head = view.findViewById(R.id.head);
        head.setOnClickListener(this);
        LinearLayout headedit = view.findViewById(R.id.headedit);
        headedit.setOnClickListener(this);
        LinearLayout version = view.findViewById(R.id.version);
        version.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.headedit:
                pictureSelect();
                break;
            case R.id.layout:
                // The dialog listener reads alertDialog when a button is tapped, and by then the
                // assignment has finished. qurtn logs out through Tools.layout and closes the host
                // activity, while delbtn only closes the dialog.
                alertDialog = DialogTools.viewTitleLayout(mContext, R.layout.dialog_delete,
                        clicked -> {
                            switch (clicked.getId()) {
                                case R.id.qurtn:
                                    alertDialog.dismiss();
                                    Tools.layout();
                                    if (getActivity() != null) {
                                        getActivity().finish();
                                    }
                                    break;
                                case R.id.delbtn:
                                    alertDialog.dismiss();
                                    break;
                            }
                        }
                        , (dialog, keyCode, event) -> {

                            // Returning false leaves every key event, including back, to the
                            // dialog's default handling.
                            return false;
                        });
                alertDialog.show();

                break;
            case R.id.myjianbao:
                intent = new Intent();
                // Each of the three screens gets the same token under the extra key "token".
                intent.putExtra("token", TOKEN);
                intent.setClass(mContext, MyJianBaoActivity.class);
                startActivity(intent);
                break;
            case R.id.Notepad:
                intent = new Intent();
                intent.putExtra("token", TOKEN);
                intent.setClass(mContext, MyNoteActivity.class);
                startActivity(intent);
                break;
            case R.id.yijianfankui:
                intent = new Intent();
                intent.putExtra("token", TOKEN);
                intent.setClass(mContext, YjfkListActivity.class);
                startActivity(intent);
                break;
            case R.id.version:
                getUpdater();
                break;
            default:
                break;
        }
    }


    /**
     * 选择相册
     */
    public void pictureSelect() {
        // Single-image gallery with camera and compression; compressed output is what
        // onActivityResult uploads. The request code 188 must match the check in onActivityResult.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage()).selectionMode(1)// 单选
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .imageFormat(".png").isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .previewEggs(true)// 预览图片时的缩略效果
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .forResult(188);
    }

    /**
     * 获取版本升级信息
     */
    private void getUpdater() {
        // The callback shows toasts through mContext, so the fragment must still be attached when
        // the response arrives.
        AppUpdater.getInstance().getNetManager().get("https://app.example/appVersion/versionInspect.do", new INetCallBack() {
            @Override
            public void success(String response) {
                DownLoadBean bean = DownLoadBean.parse(response);
                // DownLoadBean.parse returns null for data it cannot use, which ends here with a
                // toast.
                if (bean == null) {
                    Toast.makeText(mContext, "版本检测数据异常", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (bean.isNeedUpgrade()) {
                    // Casts the context to FragmentActivity, so the host activity must be one. The
                    // login flag from the response is saved only when an upgrade is offered.
                    UpdateVersionShowDialog.show((FragmentActivity) mContext, bean);
                    TokenCache.setISLOGINAGAIN(bean.getLogin());
                } else {
                    Toast.makeText(mContext, "当前已是最新版本:" + AppUtils.getVersionName(mContext), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failed(Throwable throwable) {
                throwable.printStackTrace();
                Toast.makeText(mContext, "版本更新失败", Toast.LENGTH_SHORT).show();
            }
        }, mContext);
    }

    /**
     * 头像上传失败时恢复原头像
     */
    private void restoreHead() {
        if (!TextUtils.isEmpty(TokenCache.getHeadPath())) {
            Glide.with(MyFragment.this).load(TokenCache.getHeadPath() + "?1=" + Tools.getRandom("")).into(head);
        } else {
            head.setImageResource(R.drawable.defult_head);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and every other request code fall through with no effect.
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == 188) {
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Shows the picked file at once, before the upload has finished. Both failure
                // paths call restoreHead to put back the previous head image.
                Glide.with(MyFragment.this).load(selectList.get(0).getCompressPath()).into(head);
                OkHttpUtils.getInstane().fileUpload("https://app.example/app/appcontacts/updateIcon.do",
                        TAG, selectList.get(0).getCompressPath(),
                        new okhttp3.Callback() {
                            @Override
                            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                                // Network-level failure is routed to mHandler as code 500. A
                                // non-200 HTTP response comes back through onResponse instead.
                                mHandler.sendEmptyMessage(500);
                            }

                            @Override
                            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                                Message msg = handler.obtainMessage();
                                // A 200 status is relabelled 203 so the handler can test one value
                                // for success; any other status keeps its own code. For example,
                                // 404 becomes what 404 and takes the failure branch.
                                msg.what = response.code() == 200 ? 203 : response.code();
                                // Reads the whole body on the OkHttp thread. The string is handed
                                // to the handler because toasts and view updates must run on the
                                // looper thread.
                                msg.obj = response.body().string();
                                handler.sendMessage(msg);
                                call.cancel();
                            }
                        }, TOKEN);
            }
        }
    }

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            loading.dissmiss();
            switch (msg.what) {
                case 307:
                    ToastUtils.show("网络异常");
                    break;
                case 500:
                    Toast.makeText(mContext, R.string.error_network, Toast.LENGTH_LONG).show();
                    restoreHead();
                    break;
            }
        }
    };
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            try {
                JSONObject jb = new JSONObject(msg.obj.toString());
                // Success needs both the 200 status (203 here) and success true in the body. Only
                // then is the new ICON path stored, so later loads and restoreHead use the server
                // copy.
                if (msg.what == 203 && jb.getBoolean("success")) {
                    String ICON = jb.getJSONObject("data").getString("ICON");
                    TokenCache.setHeadPath(ICON);
                } else {
                    Toast.makeText(mContext, "头像上传失败", Toast.LENGTH_SHORT).show();
                    restoreHead();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(mContext, "头像上传失败", Toast.LENGTH_SHORT).show();
                restoreHead();
            }

        }
    };
}
