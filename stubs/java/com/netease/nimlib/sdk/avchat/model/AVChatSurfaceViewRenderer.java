// Stand-in for the NetEase NIM SDK (IM/video cloud host SDK that cannot be had here): the view showing one member's video; with no video here it shows a dark frame named after the member.
package com.netease.nimlib.sdk.avchat.model;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;

public class AVChatSurfaceViewRenderer extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String label;

    public AVChatSurfaceViewRenderer(Context context) {
        this(context, null);
    }

    public AVChatSurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * getResources().getDisplayMetrics().density);
    }

    /** Shows the video of this account, or nothing for null (the name shown is also the view's description). */
    public void render(String account) {
        label = account == null ? null : NIMClient.getService(UserService.class).getUserInfo(account).getName();
        setContentDescription(label);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (label != null) {
            canvas.drawColor(Color.DKGRAY);
            canvas.drawText(label, getWidth() / 2f, getHeight() / 2f, paint);
        }
    }
}
