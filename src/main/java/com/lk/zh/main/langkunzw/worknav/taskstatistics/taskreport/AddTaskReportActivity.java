/*
 * Submits a progress report on a task. initData reads taskId, fromName and reportProgress from the
 * launching Intent. reportProgress is the lowest value the new percentage may take, and at 100 the
 * progress input and submit button are hidden. A TextWatcher mirrors typed progress into the bar
 * and label. Photos picked through PictureSelector are kept in medias and shown by AddPicAdapter.
 * commit validates the fields and passes them with medias to TaskReportViewModel.addTaskReport; on
 * code 200 it posts "reportSuccess", sets RESULT_OK and finishes.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.taskreport;

import android.annotation.SuppressLint;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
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

public class AddTaskReportActivity extends MeetBaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_child_name)
    TextView tv_child_name;
    @BindView(R.id.progress_bar_h)
    ProgressBar progress_bar_h;
    @BindView(R.id.tv_pro)
    TextView tv_pro;
    @BindView(R.id.et_pro)
    EditText et_pro;
    @BindView(R.id.tv_jd)
    TextView tv_jd;
    @BindView(R.id.et_report_problem)
    EditText et_report_problem;
    @BindView(R.id.et_problem)
    EditText et_problem;
    @BindView(R.id.iv_add_pic)
    ImageView iv_add_pic;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_commit)
    TextView tv_commit;
    TaskReportViewModel viewModel;
    AddPicAdapter adapter;
    /**
     * Current photo selection. Each picker result replaces it whole, it is sent with the report,
     * and it is handed back to the picker as the preselection.
     */
    List<LocalMedia> medias = new ArrayList<>();
    private String taskPlanId;
    /**
     * Earlier progress as a decimal string from the Intent; commit uses it as the lower bound for
     * the new value.
     */
    private String reportProgress;

    @Override
    protected int intiLayout() {
        return R.layout.task_task_report_activity;
    }

    @Override
    protected void initView() {
        // Views must be bound before anything below touches recyclerView or sets the listeners in
        // initEvent.
        setUnbinder(ButterKnife.bind(this));
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true).init();
        viewModel = ViewModelProviders.of(this).get(TaskReportViewModel.class);
        adapter = new AddPicAdapter(new ArrayList<>(), this);
        // Photo thumbnails are laid out three per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
        initEvent();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        taskPlanId = intent.getStringExtra("taskId");
        String fromName = intent.getStringExtra("fromName");
        tv_child_name.setText(String.format("汇报给:%s", fromName));
        reportProgress = intent.getStringExtra("reportProgress");

        // Requires the reportProgress extra to be an integer string, or parseInt throws. For "40"
        // the hint reads "%(输入范围：40~100)". A value above 100 matches neither branch and leaves
        // tv_jd as laid out.
        if (Integer.parseInt(reportProgress) < 100) {
            tv_jd.setText("%(输入范围：" + Integer.parseInt(reportProgress) + "~100)");
        }
        // At 100 the task is finished: no new progress can be entered or submitted, and tv_jd
        // shows the completed label.
        if (Integer.parseInt(reportProgress) == 100) {
            tv_commit.setVisibility(View.GONE);
            et_pro.setVisibility(View.GONE);
            tv_jd.setText("已完成");
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initEvent() {

        iv_back.setOnClickListener(view -> finish());
        iv_add_pic.setOnClickListener(view -> uploadPhotos());
        tv_commit.setOnClickListener(view -> commit());
        et_pro.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text, for example after all digits are deleted, leaves the bar and label
                // at their last values.
                if (!StringUtils.isEmpty(s)) {
                    // Typing 150 takes the else branch. The field becomes "100", which runs this
                    // watcher again with 100 < 101, so the bar and label end at 100 and a toast
                    // warns of the cap.
                    if (Integer.parseInt(s.toString()) < 101) {
                        progress_bar_h.setProgress(Integer.parseInt(s.toString()));
                        tv_pro.setText(String.format("任务进度:%s%%", s));
                    } else {
                        et_pro.setText("100");
                        progress_bar_h.setProgress(100);
                        tv_pro.setText(String.format("任务进度:%s%%", "100"));
                        ToastUtils.show("最大进度为100%");
                    }
                }

            }
        });
        // Lets the multi-line report field scroll its own text. While a finger is down the parent
        // is told not to intercept touches, and on ACTION_UP interception is allowed again.
        // Returning false keeps EditText's normal touch handling.
        et_report_problem.setOnTouchListener((v, event) -> {
            if (v.getId() == R.id.et_report_problem) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
            return false;
        });
    }

    /**
     * Opens the gallery for up to nine images, with the camera allowed and compression for images
     * of 100 KB or more. medias is passed as the preselection so earlier picks stay checked.
     * Request code 188 must match the one checked in onActivityResult.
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
     * Checks run in order and stop at the first failure with a toast: progress present, progress
     * between reportProgress and 100 inclusive, content present, content under 300 characters.
     */
    private void commit() {
        String progress = et_pro.getText().toString().trim();
        if (StringUtils.isEmpty(progress)) {
            ToastUtils.show("请填写汇报进度");
            return;
        }
        // With reportProgress "40", entries of 30 and 101 are rejected; 40 through 100 pass.
        if (Integer.parseInt(progress) < Integer.parseInt(reportProgress) || Integer.parseInt(progress) > 100) {
            ToastUtils.show("请填写合法任务进度");
            return;
        }
        String content = et_report_problem.getText().toString().trim();
        if (StringUtils.isEmpty(content)) {
            ToastUtils.show("请填写汇报内容");
            return;
        }
        // 299 characters is the longest content accepted; 300 is rejected.
        if (content.length() >= 300) {
            ToastUtils.show("长度不能超过300字");
            return;
        }
        String coordinateProblem = "";
        // Once its trimmed form is non-empty, the optional coordination text is sent untrimmed;
        // whitespace-only input is sent as "".
        if (et_problem.getText().toString().trim().length() > 0) {
            coordinateProblem = et_problem.getText().toString();
        }

        DialogUtil.dialogShow(this, "提交中...");
        String finalCoordinateProblem = coordinateProblem;
        // The third argument is always "" here. A non-200 result shows the server message and
        // keeps the screen open so the user can try again.
        viewModel.addTaskReport(content, finalCoordinateProblem, "", progress, taskPlanId, medias).observe(this, result -> {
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
        // A cancelled pick or another request code leaves medias and the grid unchanged.
        if (resultCode == RESULT_OK && requestCode == 188) {
            medias = PictureSelector.obtainMultipleResult(data);
            adapter.setNewData(medias);
        }
    }
}
