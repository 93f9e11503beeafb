// Stand-in for the WellSign signing SDK (a host SDK no registry serves): a picture or an inserted sign on a
// page, kept as an image file and a frame in model units.
package com.nj.wellsign.young.quill;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;

public class ImageItem extends Selectable {
    private final File file;
    private final RectF frame = new RectF();
    private final boolean insertSign;
    private final String imagePath;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private boolean marked;
    private Bitmap bitmap;
    public String signName;

    /**
     * Reads: file name (in fileDirectory), frame left, top, right, bottom, degree, insert-sign flag (then the sign's
     * stroke data name), signer id, signer name, description, sign time.
     */
    public ImageItem(DataInputStream dis, File fileDirectory) throws IOException {
        super(ToolType.IMAGE);
        file = new File(fileDirectory, dis.readUTF());
        frame.set(dis.readFloat(), dis.readFloat(), dis.readFloat(), dis.readFloat());
        degree = dis.readFloat();
        insertSign = dis.readBoolean();
        imagePath = insertSign ? dis.readUTF() : null;
        signerId = dis.readUTF();
        signerName = signName = dis.readUTF();
        description = dis.readUTF();
        signTime = dis.readLong();
    }

    /**
     * One picture or sign of a page's JSON: "fileName" (under apath), "pointArray" (x,y pairs in screen pixels:
     * top-left, top-right, bottom-right, bottom-left), "degree", "signData" (stroke data of an inserted sign),
     * "signName", "signDesc", "signDate".
     */
    public ImageItem(JSONObject jo, String name, int index, int screenHeight, int screenWidth, Context context,
                     String apath, int pageMax, boolean insertSign) throws JSONException {
        super(ToolType.IMAGE);
        this.insertSign = insertSign;
        file = new File(apath, jo.optString("fileName", name + "_" + index + ".png"));
        JSONArray p = jo.getJSONArray("pointArray");
        frame.set((float) p.getDouble(0) / screenWidth, (float) p.getDouble(1) / screenWidth,
                (float) p.getDouble(4) / screenWidth, (float) p.getDouble(5) / screenWidth);
        degree = (float) jo.optDouble("degree", 0);
        imagePath = insertSign ? jo.optString("signData", null) : null;
        signerId = name;
        signerName = signName = jo.optString("signName", "未知");
        description = jo.optString("signDesc", "未知");
        signTime = jo.optLong("signDate", 0);
    }

    @Override
    protected void updateBounds() {
        boundsF.set(getFrameRect());
        boundsF.offset(offsetX, offsetY);
        boundsF.round(rect);
        dirty = false;
    }

    /** The frame on screen, without the page offsets. */
    public RectF getFrameRect() {
        return new RectF(transform.mapX(frame.left), transform.mapY(frame.top),
                transform.mapX(frame.right), transform.mapY(frame.bottom));
    }

    public float getSignHeight() {
        return frame.height() * transform.scale;
    }

    /** The centre of the item on screen. */
    public ControlPoint getAnchor() {
        RectF b = getBounds();
        return new ControlPoint(b.centerX(), b.centerY());
    }

    public float getRotation() {
        return degree;
    }

    public File getFile() {
        return file;
    }

    public String getImagePath() {
        return imagePath;
    }

    public boolean isInsertSign() {
        return insertSign;
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void loadBitmap() throws IOException {
        bitmap = BitmapFactory.decodeFile(file.getPath());
        if (bitmap == null) {
            throw new IOException("cannot decode " + file);
        }
    }

    public void draw(Canvas canvas, RectF pageRegion) {
        if (bitmap == null) {
            try {
                loadBitmap();
            } catch (IOException e) {
                return;
            }
        }
        RectF b = getBounds();
        canvas.save();
        canvas.rotate(degree, b.centerX(), b.centerY());
        canvas.drawBitmap(bitmap, null, b, paint);
        if (selected || marked) {
            Paint border = new Paint();
            border.setStyle(Paint.Style.STROKE);
            border.setColor(0xCCDD444B);
            canvas.drawRect(b, border);
        }
        canvas.restore();
    }
}
