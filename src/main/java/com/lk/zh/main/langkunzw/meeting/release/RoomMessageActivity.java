/*
 * Edits or deletes an existing meeting room. initData fills the form from intent extras. When a
 * picture URL is given, it shows the picture and, once storage permission is granted, has
 * AddMeetRoomViewModel download it and records the cached file path in picPath. Picking an image
 * through PictureSelector replaces picPath with the compressed file. Saving validates the fields
 * and sends them with picPath and room_id; deleting asks for confirmation first. Save and delete
 * both post "refresh" on the bus and finish once the view model answers.
 */
package com.lk.zh.main.langkunzw.meeting.release;

import android.app.AlertDialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.dialog.DialogUtil;
import com.lk.zh.main.langkunzw.httputils.result.Result;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.meeting.common.util.LiveDataBus;
import com.lk.zh.main.langkunzw.meeting.common.util.PermissionUtil;
import com.lk.zh.main.langkunzw.meeting.release.viewmodel.AddMeetRoomViewModel;
import com.lk.zh.main.langkunzw.utils.BitmapHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.uikit.common.media.picker.util.GlideApp;
import com.yanzhenjie.permission.Action;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 会议室详情
 */
public class RoomMessageActivity extends MeetBaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_add_img)
    TextView tv_add_img;
    @BindView(R.id.img_room_pic)
    ImageView img_room_pic;
    @BindView(R.id.ed_name)
    EditText ed_name;
    @BindView(R.id.ed_position)
    EditText ed_position;
    @BindView(R.id.ed_size)
    EditText ed_size;
    @BindView(R.id.ed_equipment)
    EditText ed_equipment;
    @BindView(R.id.img_delete)
    ImageView img_delete;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Taken from the "room_id" extra. It names the picture cache file and identifies the room for
     * the update and the delete.
     */
    private String room_id;
    AddMeetRoomViewModel viewModel;
    /**
     * Kept as a field so the dialog's own click handler can dismiss it. That handler runs only on
     * a click, after popupDialog has returned and the field is set.
     */
    private AlertDialog alertDialog;


    /**
     * The last picker result, fed back through selectionMedia so a reopened gallery starts with
     * the previous pick selected.
     */
    List<LocalMedia> selectList = new ArrayList<>();

    /**
     * Image paths sent with the update: the downloaded cache file at first, replaced by the
     * compressed path of a new pick.
     */
    List<String> picPath = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initEvent();
    }


    @Override
    protected int intiLayout() {
        return R.layout.activity_room_message;
    }

    @Override
    public void initView() {
        setUnbinder( ButterKnife.bind(this));
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        viewModel = ViewModelProviders.of(this).get(AddMeetRoomViewModel.class);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        String place = intent.getStringExtra("place");
        String size = intent.getStringExtra("size");
        String equipment = intent.getStringExtra("equipment");
        String pic_path = intent.getStringExtra("pic_path");
        room_id = intent.getStringExtra("room_id");
        ed_name.setText(name);
        ed_position.setText(place);
        ed_size.setText(size);
        // Equipment is left blank when the extra is empty or is the literal text "null".
        if (!StringUtils.isEmpty(equipment) && !"null".equals(equipment)) {
            ed_equipment.setText(equipment);
        }
        // Requires the pic_path extra. A non-empty value shows the picture in place of the add
        // prompt.
        if (pic_path.length() > 0) {
            tv_add_img.setVisibility(View.GONE);
            img_room_pic.setVisibility(View.VISIBLE);
            GlideApp.with(this).load(pic_path).into(img_room_pic);
            // The download runs only after WRITE_EXTERNAL_STORAGE is granted. Each response adds a
            // path built as cache dir + room_id + ".png"; for example, room "12" gives the cache
            // dir followed by "12.png".
            Action<List<String>> action = data -> viewModel.loadPic(pic_path, room_id)
                    .observe(this, responseBody -> picPath.add(BitmapHelper.getImageCacheDir() + room_id + ".png"));
            PermissionUtil.requestPermission(this,action,"android.permission.WRITE_EXTERNAL_STORAGE");
        } else {
            tv_add_img.setVisibility(View.VISIBLE);
            img_room_pic.setVisibility(View.GONE);
        }

    }

    public void initEvent() {
        tv_add_img.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        img_delete.setOnClickListener(this);
        img_room_pic.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The picture and the add prompt both open the picker, the delete icon asks to delete, and
        // save submits. Other ids are ignored.
        int id = v.getId();
        if (id != R.id.img_delete) {
            if (id != R.id.img_room_pic) {
                if (id != R.id.tv_add_img) {
                    if (id == R.id.tv_save) {
                        saveRoom();
                    }
                } else {
                    pictureSelect();
                }
            } else {
                pictureSelect();
            }
        } else {
            deleteRoom();
        }
    }

    /**
     * Checks name, position and size in that order and stops at the first empty one, so each tap
     * shows at most one toast.
     */
    private void saveRoom() {
        if (TextUtils.isEmpty(ed_name.getText().toString().trim())) {
            ToastUtils.showShort("请填写会议室名称");
            return;
        }
        String name = ed_name.getText().toString().trim();
        if (TextUtils.isEmpty(ed_position.getText().toString().trim())) {
            ToastUtils.showShort("请填写会议室位置");
            return;
        }
        String address = ed_position.getText().toString().trim();
        if (TextUtils.isEmpty(ed_size.getText().toString().trim())) {
            ToastUtils.showShort("请填写会议室规模");
            return;
        }
        int capacity;
        // Size must be a whole number after trimming. "20" gives 20, while "2.5" or "20 seats"
        // shows the integer toast and nothing is sent.
        try {
            capacity = Integer.parseInt(ed_size.getText().toString().trim());
        } catch (NumberFormatException e) {
            ToastUtils.showShort("会议室规模须为整数");
            return;
        }

        // Equipment is optional and is sent as an empty string when left blank.
        String device = "";
        if (!TextUtils.isEmpty(ed_equipment.getText().toString().trim())) {
            device = ed_equipment.getText().toString().trim();
        }
        DialogUtil.dialogShow(this,"提交中...");
        // Whatever the view model emits, even null, posts "refresh" and finishes; the result's
        // content is not checked here.
        viewModel.updataMeetRoom(picPath,name,address,capacity,device,room_id).observe(this, new Observer<Result>() {
            @Override
            public void onChanged(@Nullable Result result) {
                LiveDataBus.get().with("refresh").setValue("refresh");
                finish();
            }
        });
    }

    private void deleteRoom() {
         // The handler gets the clicked button. delbtn only dismisses; qurtn dismisses, deletes,
         // then posts "refresh" and finishes. The key listener returns false, so key events are
         // not consumed.
         alertDialog = DialogUtil.popupDialog(this, "确认删除会议室?", "删除", view -> {
             int id = view.getId();
             if (id == R.id.delbtn) {
                 alertDialog.dismiss();
             } else if (id == R.id.qurtn) {
                 alertDialog.dismiss();
                 viewModel.deleteRoom(room_id).observe(this,result ->{
                     LiveDataBus.get().with("refresh").setValue("refresh");
                     finish();
                 });

             }
         }, (dialog, keyCode, event) -> false);
        alertDialog.show();
    }

    public void pictureSelect() {
        // Single-image mode with a camera option, PNG output and compression. Request code 188
        // must match the case in onActivityResult.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(1)
                .previewImage(true)
                .isCamera(true)
                .imageFormat(".png")
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .enableCrop(false)
                .compress(true)
                .selectionMedia(selectList)
                .previewEggs(true)
                .minimumCompressSize(100)
                .synOrAsy(true)
                .forResult(188);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and other request codes leave the form and picPath unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList.size() > 0) {
                        tv_add_img.setVisibility(View.GONE);
                        img_room_pic.setVisibility(View.VISIBLE);
                        // Uses the compressed path because compression is on in pictureSelect. It
                        // replaces any earlier path, so picPath then holds just this file.
                        GlideApp.with(this).load(selectList.get(0).getCompressPath()).into(img_room_pic);
                        picPath.clear();
                        picPath.add(selectList.get(0).getCompressPath());
                    } else {
                        // An empty selection brings back the add prompt but leaves picPath as it
                        // was.
                        tv_add_img.setVisibility(View.VISIBLE);
                        img_room_pic.setVisibility(View.GONE);
                    }

                    break;
                default:
                    break;
            }
        }
    }
}
