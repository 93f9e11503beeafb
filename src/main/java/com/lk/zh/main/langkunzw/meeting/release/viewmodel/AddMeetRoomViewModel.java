/*
 * Turns meeting-room form input into calls on the AddMeetRoomModel instance, each of which is
 * handed a LiveData holder owned by this view model. Add and update first turn their picture lists
 * into multipart file parts, while load-picture and delete pass their arguments straight through.
 * Each operation has its own holder and returns that same instance on every call, so a screen
 * observing it also sees whatever the model stores there for later calls.
 */
package com.lk.zh.main.langkunzw.meeting.release.viewmodel;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.lk.zh.main.langkunzw.httputils.base.BaseViewModel;
import com.lk.zh.main.langkunzw.httputils.result.Result;
import com.lk.zh.main.langkunzw.meeting.release.repository.AddMeetRoomModel;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class AddMeetRoomViewModel extends BaseViewModel {
    private AddMeetRoomModel model;

    public AddMeetRoomViewModel(@NonNull Application application) {
        super(application);
        // The model comes from getInstance rather than a constructor, so view models of this kind
        // use whatever instance that accessor returns.
        model = AddMeetRoomModel.getInstance();
    }

    private MutableLiveData<Result> liveData = new MutableLiveData<>();

    /**
     * 添加会议室
     *
     * @param paths    图片
     * @param name     会议室名称
     * @param location 位置
     * @param capacity 容量
     * @param device   设备
     */

    public LiveData<Result> addMeetRoom(List<LocalMedia> paths, String name, String location, int capacity, String device) {
        // Only pictures with a usable compressed file reach the model, and the holder returned is
        // the one passed in and shared by all add calls.
        model.addMeetRoom(filesToMultipartBodyParts(paths), name, location, capacity, device, liveData);
        return liveData;
    }

    private MutableLiveData<Result> updataliveData = new MutableLiveData<>();

    /**
     * 修改会议室
     */
    public LiveData<Result> updataMeetRoom(List<String> paths, String name, String location, int capacity, String device, String roomId) {
        // Update takes plain path strings rather than picker entries; blank paths and paths with
        // no existing file are left out of the upload without any error.
        model.updataMeetRoom(ToMultipartBodyParts(paths), name, location, capacity, device, roomId, updataliveData);
        return updataliveData;
    }

    private MutableLiveData<ResponseBody> downliveData = new MutableLiveData<>();

    /**
     * 加载图片
     */
    public MutableLiveData<ResponseBody> loadPic(String path, String id) {

        model.loadpic(path, id, downliveData);
        return downliveData;
    }

    private MutableLiveData<Result> deleteLiveData = new MutableLiveData<>();

    /**
     * 删除会议室
     */
    public MutableLiveData<Result> deleteRoom(String roomId) {

        model.deleteMeetRoom(roomId, deleteLiveData);
        return deleteLiveData;
    }

    /**
     * 将图片转化为MultipartBody.Part
     */
    private List<MultipartBody.Part> filesToMultipartBodyParts(List<LocalMedia> paths) {
        // Builds one part per entry whose compressed file exists and skips the rest, so an empty
        // list or one with only missing files yields an empty list.
        List<MultipartBody.Part> parts = new ArrayList<>();

        for (int i = 0; i < paths.size(); i++) {

            LocalMedia localMedia = paths.get(i);
            if (!StringUtils.isTrimEmpty(localMedia.getCompressPath())) {
                File file = new File(localMedia.getCompressPath());
                if (file.exists()) {
                    RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
                    // The extension is taken from the last dot, so a.b.jpg gives .jpg; a name with
                    // no dot makes lastIndexOf return -1 and substring throw.
                    String substring = file.getName().substring(file.getName().lastIndexOf("."));
                    // Every part uses the form field file and is named with the current time in
                    // milliseconds plus the extension, so parts built in the same millisecond
                    // share a name.
                    MultipartBody.Part part = MultipartBody.Part.createFormData("file", System.currentTimeMillis() + substring, requestBody);
                    parts.add(part);
                }
            }

        }
        return parts;

    }

    private List<MultipartBody.Part> ToMultipartBodyParts(List<String> paths) {
        List<MultipartBody.Part> parts = new ArrayList<>();

        for (int i = 0; i < paths.size(); i++) {

            String localMedia = paths.get(i);
            if (!StringUtils.isTrimEmpty(localMedia)) {
                File file = new File(localMedia);
                if (file.exists()) {
                    RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
                    String substring = file.getName().substring(file.getName().lastIndexOf("."));
                    MultipartBody.Part part = MultipartBody.Part.createFormData("file", System.currentTimeMillis() + substring, requestBody);
                    parts.add(part);
                }
            }

        }
        return parts;

    }

}
