/*
 * Builds one image page in code, with no layout file. getInstance stores the URL in the arguments,
 * and onCreateView loads it with Glide into a full-size image view that keeps the aspect ratio.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.mylaunchtask;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lk.zh.main.langkunzw.R;

/** One page of a picture viewer: the picture at the given URL, fitted to the screen. */
public class BigPicFragment extends Fragment {

    public static BigPicFragment getInstance(String url) {
        BigPicFragment fragment = new BigPicFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        // Arguments are restored when the system recreates the fragment, so the URL survives where
        // a plain field would be lost.
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ImageView imageView = new ImageView(inflater.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        String url = getArguments() == null ? null : getArguments().getString("url");
        // Glide.with(this) ties the load to this fragment's lifecycle, and img_load_fail takes the
        // picture's place when loading fails.
        Glide.with(this).load(url).error(R.drawable.img_load_fail).into(imageView);
        return imageView;
    }
}
