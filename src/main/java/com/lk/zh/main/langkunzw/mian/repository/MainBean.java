package com.lk.zh.main.langkunzw.mian.repository;

import com.lk.zh.main.langkunzw.httputils.result.Result;

/** The main page's version answer (MainViewModel.getVersion); the version check itself reads DownLoadBean. */
public class MainBean extends Result {
}
