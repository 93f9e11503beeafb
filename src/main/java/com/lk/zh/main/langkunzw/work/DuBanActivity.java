package com.lk.zh.main.langkunzw.work;

import com.lk.zh.main.langkunzw.utils.Tools;
import com.lk.zh.main.langkunzw.worknav.currencyprojects.CurrencyListActivity;

/**
 * 督查通报: the supervision bulletins, a list of the inspect family (list on Tools.FIND_DUCHA, each
 * bulletin's detail and PDF on Tools.FIND_ByDUCHA) shown like the menu's template lists.
 */
public class DuBanActivity extends CurrencyListActivity {

    @Override
    protected void initData() {
        getIntent().putExtra("title", "督查通报")
                .putExtra("ListUrl", Tools.FIND_DUCHA)
                .putExtra("DetailUrl", Tools.FIND_ByDUCHA);
        super.initData();
    }
}
