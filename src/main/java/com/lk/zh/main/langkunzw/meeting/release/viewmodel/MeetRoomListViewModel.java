package com.lk.zh.main.langkunzw.meeting.release.viewmodel;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.lk.zh.main.langkunzw.httputils.base.BaseViewModel;
import com.lk.zh.main.langkunzw.httputils.result.PageResult;
import com.lk.zh.main.langkunzw.meeting.release.repository.AddMeetRoomModel;

import java.util.Map;

/**
 * Pages of meeting rooms: all rooms on one LiveData, the user's own rooms on another.
 */
public class MeetRoomListViewModel extends BaseViewModel {

    private final AddMeetRoomModel model = AddMeetRoomModel.getInstance();
    private final MutableLiveData<PageResult<Map<String, String>>> liveData = new MutableLiveData<>();
    private final MutableLiveData<PageResult<Map<String, String>>> myLiveData = new MutableLiveData<>();

    public MeetRoomListViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<PageResult<Map<String, String>>> getLiveData() {
        return liveData;
    }

    public MutableLiveData<PageResult<Map<String, String>>> getMyLiveData() {
        return myLiveData;
    }

    /**
     * @param isme "0" for every room
     */
    public void getRoomList(String isme, int pageNum) {
        model.roomList(isme, pageNum, liveData);
    }

    public void getMyRoomList(int pageNum) {
        model.roomList("1", pageNum, myLiveData);
    }
}
