package com.lk.zh.main.langkunzw.look_file;

/**
 * EventBus event of the person pickers: what happened (action) and the current selection.
 */
public class MessageEvent<T> {

    private final String action;
    private final T t;

    public MessageEvent(String action, T t) {
        this.action = action;
        this.t = t;
    }

    public String getAction() {
        return action;
    }

    public T getT() {
        return t;
    }
}
