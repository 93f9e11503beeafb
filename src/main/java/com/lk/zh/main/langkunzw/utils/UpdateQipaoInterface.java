package com.lk.zh.main.langkunzw.utils;

import com.netease.nim.uikit.business.session.module.list.CallbackInterface;

/**
 * The main page: refreshes its unread bubbles and picks the people a chat message is forwarded to.
 */
public interface UpdateQipaoInterface {
    void updateQipao();

    void selectZhuanFa(CallbackInterface callback);
}
