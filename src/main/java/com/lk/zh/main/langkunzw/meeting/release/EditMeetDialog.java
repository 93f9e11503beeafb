/*
 * Bottom-anchored dialog offering four actions on a published meeting: add attendees, re-edit,
 * cancel the meeting, or just close. newInstance packs the meeting details into the fragment
 * arguments. onCreateView binds the four buttons, reads the arguments through initView, wires the
 * clicks in initEvent and plays a slide-up animation. onStart then pins the window to the bottom
 * of the screen at full width. Every action dismisses the dialog first; the three meeting actions
 * then start the matching activity with the details it needs.
 */
package com.lk.zh.main.langkunzw.meeting.release;

import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.lk.zh.main.langkunzw.R;

import java.util.ArrayList;
import java.util.Objects;

/**
 * @Description 编辑会议操作dialog
 */
public class EditMeetDialog extends DialogFragment implements View.OnClickListener{

    private String title;
    private String data;
    private String start_time;
    private String address;
    private String meet_id;
    private String knowType;
    /**
     * Attendee rows passed along to AddPersonActivity as a serializable extra.
     */
    private ArrayList<String[]> mAddress;
    /**
     * Captured in onCreate so intents can still be built after dismiss() in onClick.
     */
    private Context mContext;

    TextView tv_add_person;
    TextView tv_again_edit;
    TextView tv_cancel_meet;
    TextView tv_cancel;

    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    /**
     * The start time is stored under "st_time"; the person list is stored as a Serializable.
     */
    public static EditMeetDialog newInstance(String meetTheme, String meet_data, String start_time, String meet_address, String meet_id, String knowType, ArrayList<String[]> personList) {

        Bundle args = new Bundle();
        EditMeetDialog fragment = new EditMeetDialog();
        args.putString("title", meetTheme);
        args.putString("data", meet_data);
        args.putString("st_time", start_time);
        args.putString("address", meet_address);
        args.putString("id", meet_id);
        args.putString("knowType", knowType);
        args.putSerializable("person",personList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window settings are applied in onStart because the dialog window exists by then. Bottom
        // gravity, MATCH_PARENT width and a transparent background together give an edge-to-edge
        // panel at the bottom of the screen.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        // 使用ViewGroup.LayoutParams，以便Dialog 宽度充满整个屏幕
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        //去除dialog外边框
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //去除dialog标题栏
        Objects.requireNonNull(getDialog()).requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_fragment_meet,container,false);
        tv_add_person = view.findViewById(R.id.tv_add_person);
        tv_again_edit = view.findViewById(R.id.tv_again_edit);
        tv_cancel_meet = view.findViewById(R.id.tv_cancel_meet);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        initView();
        initEvent();

        slideToUp(view);
        return view;
    }

    public void initView() {
        //获取传递的数据
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("title");
            data = bundle.getString("data");
            start_time = bundle.getString("st_time");
            address = bundle.getString("address");
            meet_id = bundle.getString("id");
            knowType = bundle.getString("knowType");
            mAddress = (ArrayList<String[]>) bundle.getSerializable("person");
        }
        //判断提示选择单位还是个人：1：单位；其他：个人
        if (Objects.equals("1",knowType)){
            tv_add_person.setText("增加单位办公室");
        }else {
            tv_add_person.setText("增加直接参会人员");
        }
    }

    public void initEvent() {
        tv_add_person.setOnClickListener(this);
        tv_again_edit.setOnClickListener(this);
        tv_cancel_meet.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //添加参会人员
            case R.id.tv_add_person:
                dismiss();
                 Intent intent2 = new Intent(mContext,AddPersonActivity.class);
                 // meetId and knowType go with the list, so the next screen knows which meeting it
                 // is for and whether it is adding units or people.
                 intent2.putExtra("address",mAddress);
                 intent2.putExtra("meetId",meet_id);
                 intent2.putExtra("knowType",knowType);
                 startActivity(intent2);
                break;
            //重新编辑
            case R.id.tv_again_edit:
                dismiss();
                 Intent intent1 = new Intent(mContext,ReeditActivity.class);
                 intent1.putExtra("meetId",meet_id);
                 startActivity(intent1);
                break;
            //取消会议
            case R.id.tv_cancel_meet:
                dismiss();
                Intent intent = new Intent(mContext,CancelMeetActivity.class);
                intent.putExtra("title",title);
                intent.putExtra("data",data);
                // The start time read from "st_time" is passed on under "start_time".
                intent.putExtra("start_time",start_time);
                intent.putExtra("address",address);
                intent.putExtra("meet_id",meet_id);
                startActivity(intent);
                // The host activity is finished after launching the cancel screen, so going back
                // does not return to it.
                getActivity().finish();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }
    /*Slide to up animation*/

    private static void slideToUp(View view) {

        // Moves on the Y axis from one full view height below (1.0 of its own height) to its
        // resting place over 400 ms; fillAfter keeps the end position after the animation ends.
        Animation slide = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        slide.setDuration(400);
        slide.setFillAfter(true);
        slide.setFillEnabled(true);
        view.startAnimation(slide);

        slide.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });
    }
}
