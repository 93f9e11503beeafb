/*
 * Draws a ring of up to three coloured arcs and labels each arc with its rounded share of the
 * total. The arc sweeps, in degrees, come from layout attributes or from setAngle. onDraw lays the
 * arcs counterclockwise from the 3 o'clock position, then calls drawText, which puts each label on
 * a leader line at its arc's middle angle. A tap goes from onTouchEvent to getData, which turns it
 * into an angle plus a ring-band test wrapped in a PointBean. onPoint then widens the hit arc's
 * stroke and reports 0, 1, 2 or -1 to the listener. The ring center and radii are cached lazily in
 * fields that drawing and hit testing share.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.view.cake;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.worknav.majorprojects.view.WindownUtil;

public class CakeCircularView extends View {
    Paint paintBlue;
    Paint paintYellow;
    Paint paintGreen;
    Paint paintText;

    //颜色
    int blueColor = 0X6D91FF;
    /**
     * Like blueColor above, these defaults have no alpha byte; initData replaces all four with
     * attribute values, opaque by default, before initPaint builds the paints.
     */
    int yellowColor = 0XFFCD60;
    int greenColor = 0X91F384;
    int textColor = 0X666666;
    //文本百分比
    int textBlue = 0;
    int textYellow = 0;
    int textGreen = 0;
    //角度
    float angle1;
    /**
     * With angle1, these are the sweeps in degrees of the blue, yellow and green arcs, laid end to
     * end counterclockwise; a zero sweep is neither drawn nor labelled.
     */
    float angle2;
    float angle3;
    //宽度
    float paintSize = 0;
    /**
     * Running start angle for onDraw, reset to 0 each frame and moved by minus each drawn sweep.
     */
    float startLocation = 0;
    /**
     * Lower bound of the angle range that onPoint is currently testing.
     */
    float dAngle = 0;
    /**
     * Touch-down position in pixels, compared with the lift position to tell a tap from a drag.
     */
    float x = 0;
    float y = 0;
    /**
     * Cached layout size, ring center (width_origin, height_origin) and stroke edge radii, filled
     * on first use by drawText, getData or getQuadrant while any of the four is zero.
     */
    float width = 0;
    float height = 0;
    float radius_external = 0;
    float radius_inside = 0;
    /**
     * Scratch values of the last tap's angle computation in getData.
     */
    double value = 0;
    double angle = 0;
    float max_X_out = 0;
    float max_X_in = 0;
    float max_Y_out = 0;
    float max_Y_in = 0;
    float width_origin = 0;
    float height_origin = 0;
    int index = 0;
    double pow = 0;
    double dV = 0;
    double dPi = 0;
    /**
     * Ring box size and padding in pixels, read from attributes; the arcs' bounding box starts at
     * (paddingLeft, paddingTop).
     */
    float maxWidth;
    float maxHeight;
    float paddingLeft;
    float paddingRight;
    float paddingBottom;
    float paddingTop;


    /**
     * Whether the tap lies between the inner and outer band points along x and along y.
     */
    boolean xCheck = false;
    boolean yCheck = false;

    Context mCOntext;
    private OnCallBackListener mOnCallBackListener;

    public CakeCircularView(Context context) {
        this(context, null);
    }

    public CakeCircularView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CakeCircularView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mCOntext = context;
        // initData must come first, because getPaint reads paintSize and the colours once; values
        // set later would not reach the paints.
        initData(attrs);
        initPaint();
    }

    /**
     * Builds a stroke-only arc paint at the current paintSize; onPoint later changes that width in
     * place to highlight an arc.
     */
    private Paint getPaint(int color) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(paintSize);
        paint.setAntiAlias(true);// 消除锯齿

        return paint;
    }


    private void initPaint() {
        paintBlue = getPaint(blueColor);
        paintYellow = getPaint(yellowColor);
        paintGreen = getPaint(greenColor);

        paintText = new Paint();
        paintText.setColor(textColor);
        paintText.setStrokeWidth(WindownUtil.dip2px(mCOntext, 1));
        paintText.setAntiAlias(true);// 消除锯齿
        paintText.setTextSize(WindownUtil.dip2px(mCOntext, 12));
        // Centered alignment makes the x passed to drawText the middle of the label.
        paintText.setTextAlign(Paint.Align.CENTER);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 这个圆的外切矩形
        RectF oval = new RectF();
        // The oval is maxWidth by maxHeight inside the padding, so the stroke is centered on its
        // edge and half of it extends outside.
        oval.top = paddingTop;
        oval.bottom = maxHeight + paddingTop;
        oval.left = paddingLeft;
        oval.right = maxWidth + paddingLeft;


        startLocation = 0;

        // Android measures arc angles clockwise from 3 o'clock, so a negative sweep lays each arc
        // counterclockwise, matching the math angle getData computes for taps.
        if (angle1 != 0) {
            //第1个
            canvas.drawArc(oval, startLocation, -angle1, false, paintBlue);
            // The next arc starts where this one ended; e.g. angle1 of 120 puts the yellow start
            // at -120.
            startLocation = startLocation - angle1;
        }
        //第二个
        if (angle2 != 0) {
            canvas.drawArc(oval, startLocation, -angle2, false, paintYellow);
            startLocation = startLocation - angle2;
        }
        //第三个
        if (angle3 != 0) {
            canvas.drawArc(oval, startLocation, -angle3, false, paintGreen);
        }

        drawText(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Size is fixed by attributes plus padding whatever the parent's measure spec; e.g.
        // maxWidth 200 with padding 10 on each side measures 220 wide.
        setMeasuredDimension((int) (maxWidth + paddingLeft + paddingRight), (int) (maxHeight + paddingBottom + paddingTop));
    }

    /**
     * 初始化数据
     *
     * @param attrs
     */
    private void initData(AttributeSet attrs) {
        TypedArray ta = mCOntext.obtainStyledAttributes(attrs, R.styleable.Cake_style);
        paddingTop = ta.getDimension(R.styleable.Cake_style_padding_top, 0);
        paddingBottom = ta.getDimension(R.styleable.Cake_style_padding_bottom, 0);
        paddingLeft = ta.getDimension(R.styleable.Cake_style_padding_left, 0);
        paddingRight = ta.getDimension(R.styleable.Cake_style_padding_right, 0);
        //颜色
        blueColor = ta.getColor(R.styleable.Cake_style_blueColor, 0xff6d91ff);
        yellowColor = ta.getColor(R.styleable.Cake_style_yellowColor, 0xffffcd60);
        greenColor = ta.getColor(R.styleable.Cake_style_greenColor, 0xff91f384);
        textColor = ta.getColor(R.styleable.Cake_style_textColor, 0xff666666);
        //角度
        angle1 = ta.getFloat(R.styleable.Cake_style_angle_1, 0);
        angle2 = ta.getFloat(R.styleable.Cake_style_angle_2, 0);
        angle3 = ta.getFloat(R.styleable.Cake_style_angle_3, 0);
        //边距
        paddingTop = ta.getDimension(R.styleable.Cake_style_padding_top, 0);
        paddingBottom = ta.getDimension(R.styleable.Cake_style_padding_bottom, 0);
        paddingLeft = ta.getDimension(R.styleable.Cake_style_padding_left, 0);
        paddingRight = ta.getDimension(R.styleable.Cake_style_padding_right, 0);
        //宽，高，线条
        maxWidth = ta.getDimension(R.styleable.Cake_style_max_Width, 0);
        maxHeight = ta.getDimension(R.styleable.Cake_style_max_Height, 0);
        paintSize = ta.getDimension(R.styleable.Cake_style_strock_Width, 0);

        ta.recycle();

        Log.e("byz_show", maxHeight + "       " + maxWidth);
    }


    /**
     * 点击事件
     *
     * @param pointBean 触点信息
     */
    private void onPoint(PointBean pointBean) {
        // A tap outside the ring band clears any highlight and reports -1.
        if (!pointBean.isValid()) {
            paintBlue.setStrokeWidth(paintSize);
            paintGreen.setStrokeWidth(paintSize);
            paintYellow.setStrokeWidth(paintSize);
            invalidate();
            if (mOnCallBackListener != null) {
                mOnCallBackListener.onCallBack(-1);
            }
            return;
        }
        dAngle = 0;

        // The highlighted stroke is 5dp wider; every branch sets all three widths, so only one arc
        // stays highlighted.
        float dSize = paintSize + WindownUtil.dip2px(mCOntext, 5);
        // Segments own half-open ranges: blue (0, angle1], yellow (angle1, angle1+angle2], green
        // (angle1+angle2, sum]. E.g. sweeps 120, 90, 150 and a tap at 200 degrees fail the blue
        // test, pass yellow (120 < 200 <= 210) and report 1.
        if (dAngle < pointBean.getAngle() && pointBean.getAngle() <= angle1) {
            paintBlue.setStrokeWidth(dSize);
            paintGreen.setStrokeWidth(paintSize);
            paintYellow.setStrokeWidth(paintSize);
            invalidate();
            if (mOnCallBackListener != null) {
                mOnCallBackListener.onCallBack(0);
            }
            return;
        }

        dAngle += angle1;

        if (dAngle < pointBean.getAngle() && pointBean.getAngle() <= angle1 + angle2) {
            paintBlue.setStrokeWidth(paintSize);
            paintGreen.setStrokeWidth(paintSize);
            paintYellow.setStrokeWidth(dSize);
            invalidate();
            if (mOnCallBackListener != null) {
                mOnCallBackListener.onCallBack(1);
            }
            return;
        }
        dAngle += angle2;
        // A tap inside the band but past the total sweep, when the sum is under 360, matches no
        // range: no redraw and no callback.
        if (dAngle < pointBean.getAngle() && pointBean.getAngle() <= angle1 + angle2 + angle3) {
            paintBlue.setStrokeWidth(paintSize);
            paintGreen.setStrokeWidth(dSize);
            paintYellow.setStrokeWidth(paintSize);
            invalidate();
            if (mOnCallBackListener != null) {
                mOnCallBackListener.onCallBack(2);
            }
            return;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every action keeps this view receiving the gesture, so ACTION_UP
        // arrives.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x = event.getX();
                y = event.getY();
                break;
            case MotionEvent.ACTION_UP:

                // A lift within 10 pixels of the down point counts as a tap; the down coordinates,
                // not the lift ones, are then hit-tested.
                double sqrt = Math.sqrt(Math.pow(event.getX() - x, 2) + Math.pow(event.getY() - y, 2));
                if (sqrt < 10) {
                    getData(x, y);
                }
                break;
        }
        return true;
    }

    private void getData(float x, float y) {
        // width/2 - paddingLeft equals the oval radius maxWidth/2 when left and right padding
        // match, so the radii are the outer and inner stroke edges. E.g. maxWidth 200, padding 10,
        // stroke 20 give width 220, center 110, radii 110 and 90.
        if (width == 0 || height == 0 || radius_external == 0 || radius_inside == 0) {
            width = maxWidth + paddingLeft + paddingRight;
            height = maxHeight + paddingBottom + paddingTop;
            radius_external = width / 2 - paddingLeft + paintSize / 2;
            radius_inside = width / 2 - paddingLeft - paintSize / 2;
            width_origin = width / 2;
            height_origin = height / 2;
        }
        // 按所在象限把触点换算成从正 x 轴起逆时针的角度
        index = getQuadrant(x, y);
        // pow is -1 in quadrants 1 and 3 and 1 in 2 and 4, so atan takes dy/dx or dx/dy and the
        // result is a counterclockwise angle from +x. E.g. 10 px right and 10 above center gives
        // quadrant 1, dV 1, value pi/4, angle 45; 10 px left and above gives dV -1, value pi/2 +
        // pi/4, angle 135.
        pow = Math.pow(-1, index);
        dV = (x - width_origin) / (height_origin - y);
        dPi = (index - 1) * (Math.PI / 2);
        value = dPi - Math.atan(Math.pow(dV, pow)) * pow;
        angle = (value / Math.PI) * 180;


        // These are the points where the ray from the center through the tap crosses the outer and
        // inner stroke edges.
        max_X_out = (float) (width_origin + (Math.cos(value) * radius_external));
        max_X_in = (float) (width_origin + (Math.cos(value) * radius_inside));
        max_Y_out = (float) (height_origin - (Math.sin(value) * radius_external));// 屏幕坐标和笛卡尔坐标y轴方向相反的，
        max_Y_in = (float) (height_origin - (Math.sin(value) * radius_inside));// 屏幕坐标和笛卡尔坐标y轴方向相反的，

        xCheck = false;
        yCheck = false;
        // Each coordinate must lie between the inner and outer points. Which bound is larger flips
        // with the signs of cos and sin in each quadrant, so each case orders its bounds to match.
        switch (index) {
            case 1:
                xCheck = x <= max_X_out && x >= max_X_in ? true : false;
                yCheck = y >= max_Y_out && y <= max_Y_in ? true : false;
                break;
            case 2:
                xCheck = x >= max_X_out && x <= max_X_in ? true : false;
                yCheck = y >= max_Y_out && y <= max_Y_in ? true : false;
                break;
            case 3:
                xCheck = x >= max_X_out && x <= max_X_in ? true : false;
                yCheck = y <= max_Y_out && y >= max_Y_in ? true : false;
                break;
            case 4:
                xCheck = x <= max_X_out && x >= max_X_in ? true : false;
                yCheck = y <= max_Y_out && y >= max_Y_in ? true : false;
                break;
        }


        // The angle is in degrees, the unit onPoint compares with angle1 to angle3.
        PointBean pointBean = new PointBean(xCheck && yCheck ? true : false, angle, index);
        onPoint(pointBean);
    }

    /**
     * Sweeps are in degrees. The redraw recomputes the labels, but stroke widths set by an earlier
     * tap stay.
     */
    public void setAngle(double blueAngle, double yellowAngle, double greenAngle) {
        angle1 = (float) blueAngle;
        angle2 = (float) yellowAngle;
        angle3 = (float) greenAngle;
        invalidate();
    }

    /**
     * 绘制百分比
     *
     * @param canvas
     */
    private void drawText(Canvas canvas) {

        if (width == 0 || height == 0 || radius_external == 0 || radius_inside == 0) {
            width = maxWidth + paddingLeft + paddingRight;
            height = maxHeight + paddingBottom + paddingTop;
            radius_external = width / 2 - paddingLeft + paintSize / 2;
            radius_inside = width / 2 - paddingLeft - paintSize / 2;
            width_origin = width / 2;
            height_origin = height / 2;
        }

        // Each label sits at the middle angle of its arc, on the stroke's center radius.
        float angleBlue = angle1 / 2;
        float angleYellow = angle2 / 2 + angle1;
        float angleGreen = angle3 / 2 + angle2 + angle1;
        float radius = (radius_external + radius_inside) / 2;
        /**
         * 获取百分比
         */
        float angle = angle1 + angle2 + angle3;
        // Shares are rounded separately, so they may not sum to 100: 120, 90, 150 give 33, 25, 42,
        // but three sweeps of 120 give 33 each. With all sweeps zero the division yields NaN,
        // which rounds to 0, and no label is drawn.
        textBlue = Math.round(angle1 / angle * 100);
        textYellow = Math.round(angle2 / angle * 100);
        textGreen = Math.round(angle3 / angle * 100);
        if (angle1 != 0) {
            getQuadrantPoint(angleBlue, canvas, radius, width_origin, height_origin, textBlue + "%");
        }
        if (angle2 != 0) {
            getQuadrantPoint(angleYellow, canvas, radius, width_origin, height_origin, textYellow + "%");
        }
        if (angle3 != 0) {
            getQuadrantPoint(angleGreen, canvas, radius, width_origin, height_origin, textGreen + "%");
        }
    }

    /**
     * 获取象限 ,顺时针
     *
     * @param x
     * @param y
     * @return 2,1
     * 3,4
     */
    private int getQuadrant(float x, float y) {
        // These radius formulas differ from getData's; getData fills the cache first, so this
        // branch runs only if that left a value at zero.
        if (width == 0 || height == 0 || radius_external == 0 || radius_inside == 0) {
            width = maxWidth + paddingLeft + paddingRight;
            height = maxHeight + paddingBottom + paddingTop;
            radius_external = width / 2 - paintSize / 2;
            radius_inside = width / 2 - (paintSize + paintSize / 2);
            width_origin = width / 2;
            height_origin = height / 2;
        }

        // Points on the horizontal center line count as upper and points on the vertical line as
        // right, so every real point gets 1 to 4.
        if (x >= width_origin && y <= height_origin) {
            return 1;
        } else if (x < width_origin && y <= height_origin) {
            return 2;
        } else if (x < width_origin && y > height_origin) {
            return 3;
        } else if (x >= width_origin && y > height_origin) {
            return 4;
        }
        return 0;
    }


    /**
     * 绘制百分比
     *
     * @param angle
     * @param canvas
     * @param radius
     * @param width
     * @param height
     * @param message
     */
    private void getQuadrantPoint(float angle, Canvas canvas, float radius, float width, float height, String message) {
        Log.e("byz_show", angle + "      " + Math.cos(angle / 180 * Math.PI) * radius + "     " + Math.sin(angle / 180 * Math.PI) * radius);
        // Float % keeps the sign, so negative angles stay negative and, like 0 or 360, fall to
        // quadrant 4 with a right-facing leader.
        angle = angle % 360;
        int index;
        if (angle > 0 && angle <= 90) {
            index = 1;
        } else if (angle > 90 && angle <= 180) {
            index = 2;
        } else if (angle > 180 && angle <= 270) {
            index = 3;
        } else {
            index = 4;
        }

        // The leader's elbow sits a quarter stroke beyond the outer edge: radius plus three
        // quarters of paintSize.
        float newRadius = paintSize / 2 + radius + paintSize / 4;
        float cos = (float) Math.cos(angle / 180 * Math.PI);
        float sin = (float) Math.sin(angle / 180 * Math.PI);
        int lineLong = 0;
        // Labels on the right half (quadrants 1 and 4) extend 40dp rightward, the others leftward.
        if (index == 1 || index == 4) {
            lineLong = WindownUtil.dip2px(mCOntext, 40);
        } else {
            lineLong = -WindownUtil.dip2px(mCOntext, 40);
        }
        // Parameters width and height carry the ring center. The line runs radially from
        // mid-stroke to the elbow, then horizontally, with the text centered 5dp above its middle.
        canvas.drawLine(cos * radius + width, height - sin * radius, cos * newRadius + width, height - sin * newRadius, paintText);
        canvas.drawLine(cos * newRadius + width, height - sin * newRadius, cos * newRadius + width + lineLong, height - sin * newRadius, paintText);
        canvas.drawText(message, cos * newRadius + width + lineLong / 2, height - sin * newRadius - WindownUtil.dip2px(mCOntext, 5), paintText);
    }


    /**
     * Receives 0, 1 or 2 for the blue, yellow or green arc hit by a tap, or -1 for a tap off the
     * ring.
     */
    public interface OnCallBackListener {
        void onCallBack(int i);
    }

    public void setOnCallBackListener(OnCallBackListener mOnCallBackListener) {
        this.mOnCallBackListener = mOnCallBackListener;
    }
}
