/*
 * Lets the user submit a one-click progress report for a task plan, with the form prefilled from
 * the server. initData fetches the report detail through MyLaunchViewModel, fills the three text
 * fields and keeps delFlag, deptId, name, type and progress for the later commit. While a wait
 * dialog is shown, it downloads each listed attachment into the PATH folder. Tapping an attachment
 * opens that local copy. The report button validates the form, then uploads the compressed paths
 * of picked images together with the local paths of the remaining attachments, so files are saved
 * to, opened from and uploaded from PATH.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.mylaunchtask;

import android.Manifest;
import android.annotation.SuppressLint;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.kongzue.dialog.v2.DialogSettings;
import com.kongzue.dialog.v2.WaitDialog;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.TokenCache;
import com.lk.zh.main.langkunzw.httputils.dialog.DialogUtil;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.meeting.common.util.PermissionUtil;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.mylaunchtask.adapter.AddPicAdapter;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.mylaunchtask.mylaunchrepository.NewReportDetailBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.mylaunchtask.mylaunchrepository.OneClickReportFileAdapter;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.mylaunchtask.mylaunchviewmodel.MyLaunchViewModel;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.repository.FileTypeByEXT;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.repository.FileTypeEnum;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.yanzhenjie.permission.Action;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

//一键汇报页面
public class OneClickReportActivity extends MeetBaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.et_progress)
    EditText et_progress;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.et_problem)
    EditText et_problem;
    @BindView(R.id.tv_add_file)
    TextView tv_add_file;
    @BindView(R.id.rv_add_img)
    RecyclerView rv_add_img;
    @BindView(R.id.rv_fj)
    RecyclerView rv_fj;
    @BindView(R.id.tv_report)
    TextView tv_report;
    @BindView(R.id.tv_file_list)
    TextView tv_file_list;
    private AddPicAdapter addPicAdapter;
    /**
     * Images chosen in the picture selector; null until the first selection returns, then replaced
     * wholesale by each result in onActivityResult.
     */
    List<LocalMedia> selectList;
    /**
     * Folder on external storage where attachments are downloaded, opened from and re-read for
     * upload; it ends with a separator so file names can be appended directly.
     */
    private String PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/luculent/";

    /**
     * taskName, type and deptId are copied from the loaded report detail in initData and sent with
     * the commit; parentId comes from the launching Intent instead.
     */
    private String taskName, type, deptId, TaskPlanId, parentId;
    /**
     * progress is the previously reported value and acts as the lowest percentage the commit
     * accepts; fileCount and downCount track attachment downloads so the wait dialog closes once
     * each file has finished or been skipped.
     */
    private int progress, delFlag, fileCount, downCount;

    private OneClickReportFileAdapter adapter;
    /**
     * Server attachments shown in rv_fj; after loading it is the list handed to the adapter, so
     * deleting a row here also drops that file from the upload.
     */
    private List<NewReportDetailBean.DataBean.FileListBean> fileList = new ArrayList<>();

    @Override
    protected int intiLayout() {
        return R.layout.one_click_report_activity;
    }

    MyLaunchViewModel viewModel;

    @Override
    protected void initView() {
        // Views must be bound before the adapters and listeners below touch them.
        setUnbinder(ButterKnife.bind(this));
        DialogSettings.style = 2;
        viewModel = ViewModelProviders.of(this).get(MyLaunchViewModel.class);
        adapter = new OneClickReportFileAdapter(new ArrayList<>());
        rv_fj.setLayoutManager(new LinearLayoutManager(this));
        rv_fj.setAdapter(adapter);
        // Both adapters must exist before initEvent attaches their click listeners.
        changeLine();
        initEvent();
    }

    //换行
    private void changeLine() {
        addPicAdapter = new AddPicAdapter(new ArrayList<>());
        FlexboxLayoutManager layoutManager1 = new FlexboxLayoutManager();
        // Wrapping lets picked thumbnails flow onto new rows instead of one scrolling line.
        layoutManager1.setFlexWrap(FlexWrap.WRAP);
        rv_add_img.setLayoutManager(layoutManager1);
        rv_add_img.setAdapter(addPicAdapter);
        //关闭滑动到头或者尾部的阴影效果
        rv_add_img.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     * The wait dialog opened here is closed either at once, when the detail has no attachments, or
     * by downFile after the last attachment is counted.
     */
    @Override
    @SuppressLint("DefaultLocale")
    protected void initData() {
        Intent intent = getIntent();
        String taskPlanId = intent.getStringExtra("taskPlanId");
        parentId = intent.getStringExtra("parentId");
        WaitDialog.show(OneClickReportActivity.this, "");
        viewModel.getNetReportDetail(taskPlanId);
        // The observer fills the form from the response; progress is stored both as text and as
        // the numeric floor checked in clickCommit.
        viewModel.getNewReportDetailLd().observe(this, newReportDetailBean -> {
            NewReportDetailBean.DataBean result = newReportDetailBean.getData();

            et_progress.setText(result.getProgress() + "");
            et_content.setText(result.getContent());
            et_problem.setText(result.getCoordinateProblem());
            delFlag = result.getDelflag();
            deptId = result.getDeptId();
            taskName = result.getName();
            TaskPlanId = result.getTaskPlanId();
            type = result.getType();
            progress = result.getProgress();

            // With files present the dialog stays open until every download reports back; e.g. 3
            // files means downCount must reach 3.
            if (result.getFileList() != null && result.getFileList().size() > 0) {
                this.fileList = result.getFileList();
                tv_file_list.setVisibility(View.VISIBLE);
                adapter.setNewData(fileList);
                fileCount = fileList.size();
                for (NewReportDetailBean.DataBean.FileListBean filePath : fileList) {
                    // The download address is the server upload root followed by the file's stored
                    // path and its name; the file is saved under PATH with that name.
                    downFile("https://203.0.113.10:35710/upload/" + filePath.getFileUrl() + filePath.getFileName(), filePath.getFileName());
                }
            } else {
                WaitDialog.dismiss();
            }
        });
    }

    //下载
    private void downFile(String url, String fileName) {
        // Names that would not land inside PATH are skipped but still counted, so the dialog still
        // closes; e.g. with fileCount 3 and one skipped name, two finished downloads bring
        // downCount to 3.
        if (!isInDownloadDir(fileName)) {
            downCount += 1;
            if (downCount == fileCount) {
                WaitDialog.dismiss();
            }
            return;
        }
        // The request carries both stored tokens as headers and is tagged with this activity.
        OkGo.<File>get(url)
                .tag(this)
                .headers("x-access-token", TokenCache.getHttpToken())
                .headers("Authorization", TokenCache.getINTEGRATED_TOKEN())
                .headers("api-version", "1")
                .headers("Connection", "close")
                .execute(new FileCallback(PATH, fileName) {
                    @Override
                    public void onSuccess(Response<File> response) {
                        // Success and error both count toward downCount, so one failed download
                        // does not leave the wait dialog open.
                        downCount += 1;
                        if (downCount == fileCount) {
                            WaitDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        downCount += 1;
                        if (downCount == fileCount) {
                            WaitDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Resolves the name against PATH canonically and accepts it only if the result lies strictly
     * below PATH: "a.pdf" passes, while a name whose "../" climbs out of the folder, a null name
     * or an I/O error while resolving returns false.
     */
    private boolean isInDownloadDir(String fileName) {
        if (fileName == null) {
            return false;
        }
        try {
            File base = new File(PATH).getCanonicalFile();
            File target = new File(base, fileName).getCanonicalFile();
            // Appending the separator keeps a sibling folder whose name merely starts with PATH's
            // folder name from matching.
            return target.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    private void initEvent() {
        iv_back.setOnClickListener(view -> finish());
        // Removing from selectList also changes what the commit uploads, since the upload list is
        // built from it at submit time.
        addPicAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_delete) {
                selectList.remove(position);
                addPicAdapter.notifyDataSetChanged();
            }
        });
        // clickFile and clickCommit only register listeners; nothing runs until a tap.
        tv_add_file.setOnClickListener(view -> pictureSelect());
        clickFile();
        clickCommit();
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_delete_file) {
                fileList.remove(position);
                adapter.notifyDataSetChanged();
            }
        });
    }

    //点击 查看、打开
    private void clickFile() {
        // Opens the downloaded local copy rather than the server address, so it relies on downFile
        // having saved the file under PATH.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            NewReportDetailBean.DataBean.FileListBean bean = (NewReportDetailBean.DataBean.FileListBean) adapter.getData().get(position);
            Intent intent = new Intent();
            // The extension is the text after the last dot, lowercased; "Plan.v2.PDF" gives "pdf".
            String[] split = bean.getFileName().split("\\.");
            Integer type = FileTypeByEXT.getCodeByType(split[split.length - 1].toLowerCase());
            String url = PATH + bean.getFileName();
            intent.putExtra("url", url);
            // The type extra tells OpenHasDownFileActivity how to render: 1 image, 3 Word, 4
            // Excel, 2 PDF, 0 anything else.
            switch (FileTypeEnum.getTypeByCode(type)) {
                case IMG:
                    intent.setClass(this, OpenHasDownFileActivity.class);
                    intent.putExtra("type", 1);
                    break;
                case WORD_03:
                case WORD_07:
                    intent.setClass(this, OpenHasDownFileActivity.class);
                    intent.putExtra("type", 3);
                    break;
                case EXCEL_03:
                case EXCEL_07:
                    intent.setClass(this, OpenHasDownFileActivity.class);
                    intent.putExtra("type", 4);
                    break;
                case PDF:
                    intent.setClass(this, OpenHasDownFileActivity.class);
                    intent.putExtra("type", 2);
                    break;
                case OTHER:
                    intent.setClass(this, OpenHasDownFileActivity.class);
                    intent.putExtra("type", 0);
                    break;
            }
            // The viewer is started only after storage read and write permissions are granted.
            Action<List<String>> action = data -> startActivity(intent);
            PermissionUtil.requestPermission(this, action, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        });
    }

    //上传
    private void clickCommit() {
        tv_report.setOnClickListener(view -> {
            // Checks run in order and stop at the first failure: content present, progress
            // present, progress not below the loaded value, progress not above 100; e.g. with a
            // stored progress of 40, entering 35 or 120 is rejected and 40 to 100 passes. Content
            // is checked untrimmed, progress after trimming.
            if (StringUtils.isEmpty(et_content.getText().toString())) {
                ToastUtils.showShort("请填写汇报内容");
                return;
            }
            if (StringUtils.isEmpty(et_progress.getText().toString().trim())) {
                ToastUtils.showShort("请填写汇报进度");
                return;
            }
            if (Integer.valueOf(et_progress.getText().toString().trim()) < progress) {
                ToastUtils.showShort("汇报进度不能低于下级汇报进度" + progress + "%");
                return;
            }
            if (Integer.valueOf(et_progress.getText().toString().trim()) > 100) {
                ToastUtils.showShort("汇报进度不能超过100%");
                return;
            }
            // Picked images go first as their compressed paths, followed by the local paths of the
            // attachments still in the list that pass the folder check.
            List<String> updateList = new ArrayList<>();
            if (selectList != null && selectList.size() > 0) {
                for (LocalMedia localMedia : selectList) {
                    updateList.add(localMedia.getCompressPath());
                }
            }
            if (fileList != null && fileList.size() > 0) {
                for (NewReportDetailBean.DataBean.FileListBean path : fileList) {
                    if (isInDownloadDir(path.getFileName())) {
                        updateList.add(PATH + path.getFileName());
                    }
                }
            }
            DialogUtil.dialogShow(this, "");
            // Text fields are sent trimmed and progress as the entered string; the observer closes
            // the page with RESULT_OK only on code 200, otherwise it shows the server message and
            // keeps the form open.
            viewModel.commitOneClick(et_content.getText().toString().trim(), et_problem.getText().toString().trim(),
                    delFlag + "", deptId, taskName, et_progress.getText().toString().trim(), parentId,
                    type, updateList)
                    .observe(this, result -> {
                        if (200 != result.getCode()) {
                            ToastUtils.showShort(result.getMsg());
                            return;
                        }
                        setResult(RESULT_OK);
                        finish();
                    });
        });
    }

    /**
     * Allows multi-select of up to 9 images, with camera and compression; passing selectList
     * preselects the current picks, and request code 188 is matched in onActivityResult.
     */
    public void pictureSelect() {
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(9)
                .minSelectNum(0)
                .previewImage(true)
                .isCamera(true)
                .imageFormat(".png")
                .isZoomAnim(true)
                .sizeMultiplier(0.7f)
                .enableCrop(false)
                .compress(true)
                .selectionMedia(selectList)// 是否传入已选图片
                .previewEggs(true)
                .minimumCompressSize(100)
                .synOrAsy(true)
                .forResult(188);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request, or a cancelled picker, leaves the current selection untouched.
        if (requestCode == 188 && resultCode == RESULT_OK) {
            // 图片选择结果回调
            selectList = PictureSelector.obtainMultipleResult(data);
            addPicAdapter.setNewData(selectList);
        }
    }
}
