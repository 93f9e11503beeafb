package com.lk.zh.main.langkunzw.httputils.base;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/** Base of the repositories: requests run off the main thread and answer on it. */
public class BaseModel {

    private final CompositeDisposable disposables = new CompositeDisposable();

    protected <T> ObservableTransformer<T, T> compose() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }
}
