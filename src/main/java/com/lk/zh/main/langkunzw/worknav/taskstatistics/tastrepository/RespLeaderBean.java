package com.lk.zh.main.langkunzw.worknav.taskstatistics.tastrepository;

import com.lk.zh.main.langkunzw.httputils.result.Result;

import java.util.ArrayList;
import java.util.List;

/** Leaders who can be put in charge of a task (api/task/operate/respLeader/{taskType}); rows as people {id, name}. */
public class RespLeaderBean extends Result {

    private List<RespPersonBean.DataBean> data;

    public List<RespPersonBean.DataBean> getData() {
        return data == null ? new ArrayList<>() : data;
    }
}
