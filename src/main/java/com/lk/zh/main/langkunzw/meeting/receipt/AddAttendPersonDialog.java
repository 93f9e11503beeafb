package com.lk.zh.main.langkunzw.meeting.receipt;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.TokenCache;
import com.lk.zh.main.langkunzw.meeting.receipt.repository.ReceiptMeetViewModel;

/**
 * Adds someone outside the address book (name and mobile) as a contact of the user's unit. The
 * answer goes to the host activity's ReceiptMeetViewModel (getAddOutLd), whose screen puts the
 * new person in its list.
 */
public class AddAttendPersonDialog extends DialogFragment {

    /**
     * @param meetId the meeting being answered and
     * @param mpid   the unit's reply; the contact itself is added to the unit, not to the reply,
     *               so neither is sent
     */
    public static AddAttendPersonDialog newInstance(String meetId, String mpid) {
        return new AddAttendPersonDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.dialog_add_attend_person, container, false);
        EditText ed_name = view.findViewById(R.id.ed_name);
        EditText ed_phone = view.findViewById(R.id.ed_phone);
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_commit).setOnClickListener(v -> {
            String name = ed_name.getText().toString().trim();
            String phone = ed_phone.getText().toString().trim();
            if (name.isEmpty()) {
                ToastUtils.showShort("请输入姓名");
                return;
            }
            if (!phone.matches("1\\d{10}")) {
                ToastUtils.showShort("请输入正确的手机号");
                return;
            }
            ViewModelProviders.of(requireActivity()).get(ReceiptMeetViewModel.class)
                    .addOutPerson(name, phone, TokenCache.getDEPARTMENT_ID());
            dismiss();
        });
        return view;
    }
}
