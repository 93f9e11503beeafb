/*
 * ButterKnife binding that assigns 23 TextView fields of MassageFragment from the views with
 * matching ids in the given layout, and nulls the same 23 fields on unbind. Every lookup is
 * required, so the source view must contain each id. unbind may be called only once per binding
 * instance.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lk.zh.main.langkunzw.R;

public class MassageFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; it becomes null after unbind, which is how a repeated call is
     * detected.
     */
    private MassageFragment target;

    @UiThread
    public MassageFragment_ViewBinding(MassageFragment target, View source) {
        this.target = target;

        // Each findRequiredViewAsType throws IllegalStateException naming the field when its id is
        // missing or the view is not a TextView. A layout that drops any one of these ids
        // therefore fails at bind time instead of leaving a null field.
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_dept = Utils.findRequiredViewAsType(source, R.id.tv_dept, "field 'tv_dept'", TextView.class);
        target.tv_year = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tv_year'", TextView.class);
        target.tv_investment = Utils.findRequiredViewAsType(source, R.id.tv_investment, "field 'tv_investment'", TextView.class);
        target.tv_nature = Utils.findRequiredViewAsType(source, R.id.tv_nature, "field 'tv_nature'", TextView.class);
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
        target.tv_industry = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'tv_industry'", TextView.class);
        target.tv_estate = Utils.findRequiredViewAsType(source, R.id.tv_estate, "field 'tv_estate'", TextView.class);
        target.tv_capital = Utils.findRequiredViewAsType(source, R.id.tv_capital, "field 'tv_capital'", TextView.class);
        target.tv_practicable = Utils.findRequiredViewAsType(source, R.id.tv_practicable, "field 'tv_practicable'", TextView.class);
        target.tv_advance = Utils.findRequiredViewAsType(source, R.id.tv_advance, "field 'tv_advance'", TextView.class);
        target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
        target.tv_register = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tv_register'", TextView.class);
        target.tv_procedures = Utils.findRequiredViewAsType(source, R.id.tv_procedures, "field 'tv_procedures'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_start = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tv_start'", TextView.class);
        target.tv_end = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tv_end'", TextView.class);
        target.tv_tz = Utils.findRequiredViewAsType(source, R.id.tv_tz, "field 'tv_tz'", TextView.class);
        target.tv_plan = Utils.findRequiredViewAsType(source, R.id.tv_plan, "field 'tv_plan'", TextView.class);
        target.tv_cumulative = Utils.findRequiredViewAsType(source, R.id.tv_cumulative, "field 'tv_cumulative'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
        target.tv_remarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tv_remarks'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MassageFragment target = this.target;
        // Rejects a second unbind once target has been cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target reference is dropped before the fields are nulled, so the binding keeps no
        // hold on the fragment.
        this.target = null;

        // Nulling the fields lets the views be garbage-collected when the fragment outlives its
        // view; any later access to these fields sees null.
        target.tv_name = null;
        target.tv_dept = null;
        target.tv_year = null;
        target.tv_investment = null;
        target.tv_nature = null;
        target.tv_type = null;
        target.tv_industry = null;
        target.tv_estate = null;
        target.tv_capital = null;
        target.tv_practicable = null;
        target.tv_advance = null;
        target.tv_level = null;
        target.tv_register = null;
        target.tv_procedures = null;
        target.tv_time = null;
        target.tv_start = null;
        target.tv_end = null;
        target.tv_tz = null;
        target.tv_plan = null;
        target.tv_cumulative = null;
        target.tv_content = null;
        target.tv_progress = null;
        target.tv_remarks = null;
    }
}
