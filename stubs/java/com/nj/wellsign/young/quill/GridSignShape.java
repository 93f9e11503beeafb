// Stand-in for the WellSign signing SDK (a host SDK no registry serves): one cell of an inserted sign, a filled
// outline of 12 points in screen pixels.
package com.nj.wellsign.young.quill;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.foxit.gsdk.pdf.PDFPath;
import com.foxit.gsdk.pdf.pageobjects.PathObject;

import java.io.DataInputStream;
import java.io.IOException;

public class GridSignShape extends Selectable {
    private final float[] coords = new float[24];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int color;
    public String signName;

    /** Reads the 24 coordinates, then diameter, colour and density. */
    public GridSignShape(DataInputStream dis) throws IOException {
        super(ToolType.LINE);
        for (int i = 0; i < coords.length; i++) {
            coords[i] = dis.readFloat();
        }
        dis.readFloat();
        color = dis.readInt();
        dis.readFloat();
        paint.setColor(color);
    }

    public GridSignShape(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4,
                         float x5, float y5, float x6, float y6, float x7, float y7, float x8, float y8,
                         float x9, float y9, float x10, float y10, float x11, float y11, float x12, float y12,
                         float diameter, int color, float density) {
        super(ToolType.LINE);
        float[] c = {x1, y1, x2, y2, x3, y3, x4, y4, x5, y5, x6, y6, x7, y7, x8, y8, x9, y9, x10, y10, x11, y11,
                x12, y12};
        System.arraycopy(c, 0, coords, 0, c.length);
        this.color = color;
        paint.setColor(color);
    }

    public int getLineColor() {
        return color;
    }

    private Path screenPath() {
        Path path = new Path();
        path.moveTo(coords[0] + translateX, coords[1] + translateY);
        for (int i = 2; i < coords.length; i += 2) {
            path.lineTo(coords[i] + translateX, coords[i + 1] + translateY);
        }
        path.close();
        return path;
    }

    @Override
    protected void updateBounds() {
        screenPath().computeBounds(boundsF, true);
        boundsF.round(rect);
        dirty = false;
    }

    public void draw(Canvas canvas, RectF pageRegion) {
        canvas.drawPath(screenPath(), paint);
    }

    /** Adds the outline, shifted by translateX/translateY and mapped by m, to a PDF path. */
    public void appendToPath(PathObject pathObject, PDFPath path, Matrix m) {
        float[] p = new float[2];
        for (int i = 0; i < coords.length; i += 2) {
            p[0] = coords[i] + translateX;
            p[1] = coords[i + 1] + translateY;
            m.mapPoints(p);
            if (i == 0) {
                path.moveTo(p[0], p[1]);
            } else {
                path.lineTo(p[0], p[1]);
            }
        }
        path.closeFigure();
    }
}
