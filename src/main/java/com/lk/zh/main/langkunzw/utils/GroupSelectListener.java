package com.lk.zh.main.langkunzw.utils;

import java.util.HashMap;

/**
 * A person picker screen told that the chosen people (id -> name) changed.
 */
public interface GroupSelectListener {
    void refrash(HashMap<String, String> res);
}
