// Stand-in for the WellSign signing SDK (a host SDK no registry serves): one hand-written stroke, its points in
// model units.
package com.nj.wellsign.young.quill;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.foxit.gsdk.pdf.PDFPath;
import com.foxit.gsdk.pdf.pageobjects.PathObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PenStroke extends Selectable {
    private final List<Float> pointsX = new ArrayList<>();
    private final List<Float> pointsY = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int groupId;
    public boolean erased;

    /** Reads: point count, the x,y floats, colour, width in pixels, group, signer id, signer name, sign time. */
    public PenStroke(DataInputStream dis) throws IOException {
        super(ToolType.FOUNTAINPEN);
        int n = dis.readInt();
        for (int i = 0; i < n; i++) {
            pointsX.add(dis.readFloat());
            pointsY.add(dis.readFloat());
        }
        initPaint(dis.readInt(), dis.readFloat());
        groupId = dis.readInt();
        signerId = dis.readUTF();
        signerName = dis.readUTF();
        signTime = dis.readLong();
    }

    /**
     * One stroke of a page's JSON, written by signer name: "pointArray" (x,y pairs in model units), "color"
     * ("0x" + RRGGBB), "lineWidth", "signName", "signDesc", "signDate".
     */
    public PenStroke(JSONObject jo, String name, int index, int pageIndex) throws JSONException {
        super(ToolType.FOUNTAINPEN);
        JSONArray p = jo.getJSONArray("pointArray");
        for (int i = 0; i + 1 < p.length(); i += 2) {
            pointsX.add((float) p.getDouble(i));
            pointsY.add((float) p.getDouble(i + 1));
        }
        initPaint(Color.parseColor("#" + jo.optString("color", "0x000000").substring(2)),
                (float) jo.optDouble("lineWidth", 3));
        groupId = index;
        signerId = name;
        signerName = jo.optString("signName", "未知");
        description = jo.optString("signDesc", "未知");
        signTime = jo.optLong("signDate", 0);
    }

    private void initPaint(int color, float width) {
        paint.setColor(color);
        paint.setStrokeWidth(width);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public List<Float> getPointsX() {
        return pointsX;
    }

    public List<Float> getPointsY() {
        return pointsY;
    }

    private Path screenPath() {
        Path path = new Path();
        for (int i = 0; i < pointsX.size(); i++) {
            float x = transform.mapX(pointsX.get(i)) + offsetX;
            float y = transform.mapY(pointsY.get(i)) + offsetY;
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        return path;
    }

    @Override
    protected void updateBounds() {
        screenPath().computeBounds(boundsF, true);
        float half = paint.getStrokeWidth() / 2;
        boundsF.inset(-half, -half);
        boundsF.round(rect);
        dirty = false;
    }

    public void draw(Canvas canvas, RectF pageRegion) {
        if (!erased) {
            canvas.drawPath(screenPath(), paint);
        }
    }

    /** Adds the stroke, shifted by translateX/translateY and mapped by m, to a PDF path. */
    public void appendToPath(PathObject pathObject, PDFPath path, Matrix m) {
        float[] p = new float[2];
        for (int i = 0; i < pointsX.size(); i++) {
            p[0] = pointsX.get(i) * transform.scale + translateX;
            p[1] = pointsY.get(i) * transform.scale + translateY;
            m.mapPoints(p);
            if (i == 0) {
                path.moveTo(p[0], p[1]);
            } else {
                path.lineTo(p[0], p[1]);
            }
        }
    }
}
