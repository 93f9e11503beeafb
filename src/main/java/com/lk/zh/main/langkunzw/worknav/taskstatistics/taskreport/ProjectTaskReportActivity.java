/*
 * Sends a report on a project task that has only text content and photos. It reads taskId and
 * fromName from the Intent and lets the user pick up to nine images into medias, shown by
 * AddPicAdapter. commit sends the content with a fixed progress of "100" and an empty coordination
 * problem through TaskReportViewModel.addTaskReport. On code 200 it posts "reportSuccess" on
 * LiveDataBus, sets RESULT_OK and finishes; otherwise it toasts the server message.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.taskreport;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.dialog.DialogUtil;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.meeting.common.util.LiveDataBus;
import com.lk.zh.main.langkunzw.utils.ToastUtils;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.taskreport.viewmodel.TaskReportViewModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class ProjectTaskReportActivity extends MeetBaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_to_name)
    TextView mTvToName;
    @BindView(R.id.et_report_problem)
    EditText et_report_problem;
    @BindView(R.id.iv_add_pic)
    ImageView iv_add_pic;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_commit)
    TextView tv_commit;
    TaskReportViewModel viewModel;
    AddPicAdapter adapter;
    /**
     * Latest picker result: it is sent with the report and used as the picker's preselection.
     */
    List<LocalMedia> medias = new ArrayList<>();
    private String taskPlanId;


    @Override
    protected int intiLayout() {
        return R.layout.activity_project_task_report;
    }

    @Override
    protected void initView() {
        // Binding must come before the view setup and the listeners that follow.
        setUnbinder(ButterKnife.bind(this));
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true).init();
        viewModel = ViewModelProviders.of(this).get(TaskReportViewModel.class);
        adapter = new AddPicAdapter(new ArrayList<>(), this);
        // Thumbnails are laid out three per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
        initEvent();
    }

    private void initEvent() {
        iv_back.setOnClickListener(view -> finish());
        iv_add_pic.setOnClickListener(view -> uploadPhotos());
        tv_commit.setOnClickListener(view -> commit());
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        taskPlanId = intent.getStringExtra("taskId");
        String fromName = intent.getStringExtra("fromName");
        // A missing fromName extra reaches format as null and is shown as "null".
        mTvToName.setText(String.format("汇报给:%s", fromName));
    }

    /**
     * Uses the same picker settings as AddTaskReportActivity: up to nine images, camera allowed,
     * compression for images of 100 KB or more. Request code 188 is matched in onActivityResult.
     */
    public void uploadPhotos() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(4)// 每行显示个数
                .maxSelectNum(9)
                .minSelectNum(0)
                .selectionMode(2)// 多选
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .imageFormat(".JPEG")
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .selectionMedia(medias)
                .enableCrop(false)  //是否裁剪
                .compress(true)//是否压缩
                .withAspectRatio(1, 1)  //比例
                .isGif(false)
                .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true)
                .forResult(188);//结果回调onActivityResult code

    }

    /**
     * Only the content is checked. It must be non-empty after trimming and shorter than 300
     * characters, so 299 is the longest accepted. Each failure toasts and returns before the
     * dialog opens.
     */
    private void commit() {

        String content = et_report_problem.getText().toString().trim();
        if (StringUtils.isEmpty(content)) {
            ToastUtils.show("请填写汇报内容");
            return;
        }
        if (content.length() >= 300) {
            ToastUtils.show("长度不能超过300字");
            return;
        }
        String coordinateProblem = "";
        DialogUtil.dialogShow(this, "提交中...");
        // Progress is always sent as "100", and both the coordination problem and the third
        // argument as "", so this screen never reports partial progress.
        viewModel.addTaskReport(content, coordinateProblem, "", "100", taskPlanId, medias).observe(this, result -> {
            if (result.getCode() == 200) {
                LiveDataBus.get().with("reportSuccess").setValue("reportSuccess");
                setResult(RESULT_OK);
                finish();
            } else {
                ToastUtils.show(result.getMsg());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result for request 188 replaces medias and refreshes the grid; a
        // cancelled pick keeps the previous selection.
        if (resultCode == RESULT_OK && requestCode == 188) {
            medias = PictureSelector.obtainMultipleResult(data);
            adapter.setNewData(medias);
        }
    }
}
