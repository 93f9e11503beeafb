/*
 * Shows a list of colors as circles and marks one as selected. getView either reuses a recycled
 * row through the holder stored in its tag or inflates a new row. bindColor then styles the row's
 * CircleView from the color and from whether the position equals selectedPosition.
 */
package com.nj.wellsign.young.wellsignsdk.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nj.wellsign.young.wellsignsdk.R;
import com.nj.wellsign.young.wellsignsdk.Util.SdkAppUtil;
import com.nj.wellsign.young.wellsignsdk.view.CircleView;

import java.util.List;

public class CircleColorAdapter extends BaseAdapter {

    /**
     * Starts at 0, so the first color is selected until setSelectedPosition is called. The setter
     * only stores the index, and rows reflect it the next time getView binds them.
     */
    private int selectedPosition = 0;
    private Context context;

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    //填充的数据
    private List<Integer> colors;


    public CircleColorAdapter(final Context context, List<Integer> colors) {
        this.context = context;
        this.colors = colors;
    }

    @Override
    public int getCount() {
        return colors.size();
    }

    @Override
    public Object getItem(int position) {
        return colors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final CircleViewHolder viewHolder;
        View view;

        if (convertView != null) {
            viewHolder = (CircleViewHolder) convertView.getTag();
            view = convertView;

        } else {
            // The row is inflated with the application context, so row views are not tied to an
            // activity.
            view = View.inflate(context.getApplicationContext(), R.layout.item_show_circle, null);
            viewHolder = new CircleViewHolder(view);
            view.setTag(viewHolder);
        }

        final int color = colors.get(position);

        //绑定item数据
        viewHolder.bindColor(color, position);

        return view;
    }

    private class CircleViewHolder {
        CircleView circleView;
        public CircleViewHolder(View view) {
            circleView = (CircleView) view.findViewById(R.id.cv_circle);
        }

        public void bindColor(final int color, int position) {

            // The selected circle gets Paint.Style.STROKE with a 19 dp argument and true; other
            // circles get FILL with 18 dp and false. Pure white (#ffffff) goes through
            // setWhiteStyle instead of setCircleStyle in both cases.
            if(selectedPosition == position){
                if(color != Color.parseColor("#ffffff")){
                    circleView.setCircleStyle(color, Paint.Style.STROKE, SdkAppUtil.dp2px(context, 19), true);
                }else {
                    circleView.setWhiteStyle(Paint.Style.STROKE, true);
                }
            }else {
                if(color != Color.parseColor("#ffffff")){
                    circleView.setCircleStyle(color, Paint.Style.FILL, SdkAppUtil.dp2px(context, 18), false);
                }else {
                    circleView.setWhiteStyle(Paint.Style.FILL, false);
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(SdkAppUtil.dp2px(context, 40), SdkAppUtil.dp2px(context, 40), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            circleView.draw(canvas);
        }

    }
}
