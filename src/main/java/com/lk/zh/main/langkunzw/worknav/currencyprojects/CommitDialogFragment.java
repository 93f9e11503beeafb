/*
 * Shows an inspect item's comments in a bottom sheet and lets the user add one. newInstance stores
 * the comment list and the item id in the fragment arguments. onViewCreated builds the adapter and
 * then calls initData to load those arguments into it, so the adapter must exist before initData
 * runs. A new comment goes from showCommentDialog as a JSON body to this fragment's own
 * CurrencyViewModel. The observer on that model's comment LiveData prepends the returned comment
 * and scrolls to the top.
 */
package com.lk.zh.main.langkunzw.worknav.currencyprojects;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.lk.zh.main.langkunzw.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CommitDialogFragment extends BottomSheetDialogFragment {
    /**
     * Set in onCreateDialog and used by the back icon to cancel the sheet.
     */
    Dialog dialog;
    /**
     * Reused for every submission; showCommentDialog overwrites all six of its fields before each
     * send.
     */
    private UpdateCommentBean updateCommentBean = new UpdateCommentBean();
    /**
     * Replaced by the list from the arguments in initData; the comment observer inserts new
     * comments into it.
     */
    private List<CurrencyDetailBean.DataBean.InspectBean.InspectCommentsBean> commentsBean = new ArrayList<>();
    private String id;
    private CurrencyViewModel viewModel;

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // setStyle has to run here in onCreate, before onCreateDialog builds the dialog, or the
        // frame style and theme are not applied.
        setStyle(STYLE_NO_FRAME, R.style.CustomBottomSheetDialogTheme);
    }

    public static CommitDialogFragment newInstance(List<CurrencyDetailBean.DataBean.InspectBean.InspectCommentsBean> commentsBean, String id) {
        Bundle args = new Bundle();

        CommitDialogFragment fragment = new CommitDialogFragment();
        // The cast needs the passed list to be Serializable at run time, such as an ArrayList; its
        // elements are InspectCommentsBean, which implements Serializable.
        args.putSerializable("commit", (Serializable) commentsBean);
        // The id is stored with putSerializable but read back with getString in initData; a String
        // is both, so the read works.
        args.putSerializable("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = super.onCreateDialog(savedInstanceState);
        // Touching outside the sheet cancels it.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.getAttributes();
        // ADJUST_NOTHING keeps the window from being resized or panned when the keyboard opens, so
        // the sheet keeps its height.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        window.setWindowAnimations(R.style.DialogBottomAnim);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.comment_dialog_fragment, container, false);
        // The model is scoped to this fragment, so it is a different CurrencyViewModel instance
        // from the activity's, and its comment LiveData is observed only here.
        viewModel = ViewModelProviders.of(this).get(CurrencyViewModel.class);
        // Width -1 is MATCH_PARENT. The height is five eighths of the screen, divided first: a
        // 1920-pixel screen gives 1920 / 8 = 240, times 5 = 1200, while 1917 gives 239 * 5 = 1195
        // because the division truncates.
        inflate.setLayoutParams(new ViewGroup.LayoutParams(-1, getScreenHeight(getActivity()) / 8 * 5));
        return inflate;
    }


    CurrencyDetailAdapter adapter;

    /**
     * Reads the arguments written by newInstance and hands the comment list to the adapter.
     * onViewCreated creates the adapter before calling this; with no arguments the adapter keeps
     * its empty list.
     */
    private void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            commentsBean = (List<CurrencyDetailBean.DataBean.InspectBean.InspectCommentsBean>) arguments.getSerializable("commit");
            id = arguments.getString("id");
            adapter.setNewData(commentsBean);
        }
    }

    ImageView iv_back;
    LinearLayout ll_comment;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = view.findViewById(R.id.rv);
        adapter = new CurrencyDetailAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        iv_back = view.findViewById(R.id.iv_back);
        ll_comment = view.findViewById(R.id.ll_comment);
        view.findViewById(R.id.ll_comment).setOnClickListener(v -> {
            showCommentDialog();
        });
        // Runs after the adapter is attached to the RecyclerView, so the list from the arguments
        // is shown at once.
        initData();
        iv_back.setOnClickListener(v -> {
            dialog.cancel();
        });
        // The fragment is the lifecycle owner of this observer; results that are not successful
        // are ignored.
        viewModel.getCommentLd().observe(this, data -> {
            if (data.isSuccess()) {
                // CONTENT, ID, INSPECTID, SCRQ and USERNAME of the posted comment are copied into
                // a list item; USERID and USERICON are left unset.
                CurrencyDetailBean.DataBean.InspectBean.InspectCommentsBean inspectCommentsBean = new CurrencyDetailBean.DataBean.InspectBean.InspectCommentsBean();
                inspectCommentsBean.setCONTENT(data.getData().getCommentData().getCONTENT());
                inspectCommentsBean.setID(data.getData().getCommentData().getID());
                inspectCommentsBean.setINSPECTID(data.getData().getCommentData().getINSPECTID());
                inspectCommentsBean.setSCRQ(data.getData().getCommentData().getSCRQ());
                inspectCommentsBean.setUSERNAME(data.getData().getCommentData().getUSERNAME());
                // Index 0 puts the newest comment first, in the list that initData handed to the
                // adapter; the whole list is then redrawn.
                commentsBean.add(0, inspectCommentsBean);
                adapter.notifyDataSetChanged();
                // Blocking descendant focus keeps an item view from taking focus, so the list
                // stays where scrollToPosition(0) puts it.
                recyclerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                recyclerView.scrollToPosition(0);
            }
        });

    }

    /**
     * Opens a CommentDialog and, for non-empty input, sends a JSON-encoded UpdateCommentBean
     * holding the text and this item's id. The reply arrives through the comment LiveData observed
     * in onViewCreated.
     */
    private void showCommentDialog() {
        new CommentDialog("说点什么吧", inputText -> {
            if (!StringUtils.isEmpty(inputText)) {
                Gson gson = new Gson();
                updateCommentBean.setCONTENT(inputText);
                // Only CONTENT and INSPECTID carry values; the other fields go out as empty
                // strings.
                updateCommentBean.setID("");
                updateCommentBean.setINSPECTID(id);
                updateCommentBean.setSCRQ("");
                updateCommentBean.setUSERID("");
                updateCommentBean.setUSERNAME("");
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(updateCommentBean));
                viewModel.getComment(body);
            }
        }).show(Objects.requireNonNull(getActivity()).getSupportFragmentManager(), "comment");
    }

    /**
     * Returns the pixel height from the default display's metrics; context must not be null.
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }
}
