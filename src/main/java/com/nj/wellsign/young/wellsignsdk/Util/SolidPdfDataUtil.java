/*
 * Flattens recorded signatures into a batch of PDF files, each paired with a map of sign-data
 * files. The constructor stores the signing user in AppGlobals and verifies the license, which is
 * the only place documentOpener is created. solidPdfData prepares the working directories, drops
 * map entries whose files are missing, and reserves scratch paths; it then calls openDocument for
 * each PDF in turn. openDocument builds a QuillEditor over the sign data and runs renderSignPages,
 * clearSignFlags and collectSignInfos in that order; collectSignInfos writes one metadata record
 * per signature and then calls flattenPages, which draws the editor pages into the PDF and calls
 * saveDocument to replace the source file. pdfDocument, signData, pageSignMap, pdfMetadata and
 * success are shared by these steps, and they hold the state of the document currently being
 * processed.
 */
package com.nj.wellsign.young.wellsignsdk.Util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Base64;
import android.util.Log;
import android.view.Display;

import com.foxit.gsdk.PDFException;
import com.foxit.gsdk.pdf.PDFDocument;
import com.foxit.gsdk.pdf.PDFMetadata;
import com.foxit.gsdk.pdf.PDFPage;
import com.foxit.gsdk.pdf.Progress;
import com.foxit.gsdk.utils.FileHandler;
import com.google.gson.Gson;
import com.nj.wellsign.young.quill.core.editor.PageRenderContext;
import com.nj.wellsign.young.quill.core.editor.QuillEditor;
import com.nj.wellsign.young.quill.DocumentOpener;
import com.nj.wellsign.young.quill.GridSignShape;
import com.nj.wellsign.young.quill.ImageItem;
import com.nj.wellsign.young.quill.PenStroke;
import com.nj.wellsign.young.quill.QuillPage;
import com.nj.wellsign.young.quill.Selectable;
import com.nj.wellsign.young.quill.TextSignElement;
import com.nj.wellsign.young.quill.Transform;
import com.nj.wellsign.young.wellsignsdk.addsign.PointF2;
import com.nj.wellsign.young.wellsignsdk.bean.RectX;
import com.nj.wellsign.young.wellsignsdk.bean.SignInfo;
import com.nj.wellsign.young.wellsignsdk.bean.SignUser;
import com.nj.wellsign.young.wellsignsdk.entrance.ReturnResult;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SolidPdfDataUtil {
    /**
     * Chooses the page layout. When true, the page width is scaled to fill the screen width;
     * otherwise the page height fills the screen height. Every coordinate conversion below
     * branches on it, and nothing in this class reassigns it.
     */
    private boolean fitByWidth = true;
    /**
     * viewWidth and viewHeight are filled from the display by collectSignInfos just before it
     * calls flattenPages, so flattening uses the same layout that the signature records were
     * measured against. They stay 0 until then.
     */
    protected int viewWidth = 0;
    protected int viewHeight = 0;
    /**
     * Display size captured once in the constructor; renderSignPages uses it for the scratch
     * bitmap and for the screen-width transforms it gives each page.
     */
    int screenWidth = 0;
    int screenHeight = 0;
    /**
     * Page count of the document currently open; openDocument passes it to the QuillEditor.
     */
    int pageCount = 0;
    private String filePath;
    /**
     * Set to true at the start of each solidPdfData run and only ever set to false afterwards,
     * whether by a failed load, a failed flatten or a failed save. One bad document therefore
     * makes the whole batch report false.
     */
    private boolean success = true;

    /**
     * One stroke list per dirMap key. collectSignInfos empties the lists for every page and
     * refills them by each stroke's signerId, so that each key's strokes on that page produce one
     * bounding box.
     */
    private HashMap<String, ArrayList<PenStroke>> pageSignMap = new HashMap<>();
    private PDFDocument pdfDocument;
    /**
     * PDF metadata handle, fetched lazily by setMetadataString. solidPdfData resets it to null
     * before each document so that it is fetched again from the newly loaded document.
     */
    private PDFMetadata pdfMetadata;
    Map<String, String> dirMap;
    private Activity activity;
    private String oemSn;
    private String oemKey;

    /**
     * Created only when verifyLicense passes every check; openDocument uses it to load each PDF.
     */
    private DocumentOpener documentOpener;
    /**
     * Editor model of the current document's sign data. openDocument rebuilds it for each document
     * whose dirMap is not empty.
     */
    private QuillEditor signData;


    /**
     * The result of verifyLicense is not kept here. Its lasting effects are documentOpener and the
     * AppGlobals value it sets, and these must exist before solidPdfData is called.
     */
    public SolidPdfDataUtil(final Activity activity, final String appKey,
                            String licenseCode, SignUser signUser) {
        this.activity = activity;
        // Stored globally because ensureDirectories, collectSignInfos and solidPdfData read the
        // user from AppGlobals rather than from this instance.
        AppGlobals.currentUser = signUser;
        Display display = activity.getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        verifyLicense(activity, appKey, licenseCode);
    }

    /**
     * Resets the marked flag on every image and the needsSave flag on every text element of every
     * editor page. openDocument runs it after renderSignPages and before signatures are collected.
     */
    private void clearSignFlags() {
        for (int i = 0; i < signData.pages.size(); i++) {
            for (int j = 0; j < signData.getPage(i).images.size(); j++) {
                signData.getPage(i).images.get(j).setMarked(false);
            }
            for (int j = 0; j < signData.getPage(i).texts.size(); j++) {
                signData.getPage(i).texts.get(j).setNeedsSave(false);
            }
        }
    }

    private void parsePage(int idx) {
        try {
            PDFPage pdfPage = pdfDocument.getPage(idx);
            // Parsing is incremental: startParse returns a Progress, and the loop below advances
            // it step by step until it reports that it is no longer continuing.
            Progress progress = pdfPage.startParse(0);
            if (progress != null) {
                boolean parss = true;
                while (parss) {
                    try {
                        // 1 means the parsing has to be continued
                        int state = progress.continueProgress(30);
                        if (state != 1) {
                            parss = false;
                        }
                    } catch (PDFException e) {
                        // Error 3 retries the step by continuing the loop without clearing the
                        // flag; error -4 is logged with a stack trace. Every error other than 3
                        // ends parsing of this page.
                        if (e.getLastError() == 3) {
                            Log.e("PDFException", " Progress.ROLLBACK..1");
                            continue;
                        } else if (e.getLastError() == -4) {
                            Log.e("PDFException", "ERRCODE_UNRECOVERABLE..1");
                            e.printStackTrace();
                        }
                        parss = false;
                    }
                }
            }
            progress.release();
        } catch (PDFException e) {
            e.printStackTrace();
        }
    }

    /**
     * Depth-first delete: children are removed before their directory, because File.delete only
     * removes empty directories. A path that does not exist is not a directory, so its delete
     * simply returns false.
     */
    private static void deleteRecursively(File file) {
        if (file.isDirectory()) {
            String[] files = file.list();
            for (int i = 0; i < files.length; i++) {
                deleteRecursively(new File(file, files[i]));
            }
        }
        file.delete();
    }

    /**
     * Turns a stored sign template into GridSignShape strokes on the page. The template is JSON
     * with "bornRectSize" given as "w,h" and a "lineArray" of coloured lines, each holding a
     * "gridArray" of point strings. The template is scaled to the image item's sign height,
     * rotated by the item's rotation, centred on the item's anchor and appended to page.lines.
     */
    private void applyAddSignData(String formatData, ImageItem item, QuillPage page) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        width = display.getWidth();
        height = display.getHeight();
        float zoom = 0;
        Transform transform = page.getTransform();
        // zoom converts view pixels to the page transform's units. For example, a transform width
        // of 1080 on a 1080-pixel-wide display gives a zoom of 1.
        if (fitByWidth) {
            zoom = transform.width / width;
        } else {

            try {
                // In fit-by-height mode, the fitted width is computed from page 0's size, whatever
                // page is passed in.
                PDFPage pdfPage = pdfDocument.getPage(0);
                float viewWidth = (height *
                        pdfPage.getSize().getWidth())
                        / pdfPage.getSize().getHeight();
                zoom = transform.width / (int) viewWidth;
            } catch (PDFException e) {
                e.printStackTrace();
            }
        }
        float mapAx = transform.offsetX;
        float mapAy = transform.offsetY;
        float degrees = item.getRotation();


        StringBuffer sb = new StringBuffer();
        // formatData is first tried as a file path. If nothing exists there, it is treated as a
        // name under AppGlobals.fileName with ".txt" appended.
        File file = new File(formatData);
        if (!file.exists()) {
            String filePath = AppGlobals.fileName + "/" + formatData + ".txt";
            file = new File(filePath);
        }
        try {
            FileReader fr = new FileReader(file);

            BufferedReader br = new BufferedReader(fr);

            String line = "";

            // Lines are joined without separators, which is harmless for JSON. If reading fails,
            // sb stays empty and new JSONObject("") throws JSONException below, so no shapes are
            // added.
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            br.close();


        }
        catch (FileNotFoundException e) {
            e.printStackTrace();

            System.out.println("读取文件发生异常:" + e.toString());
        } catch (IOException e) {
            e.printStackTrace();
            System.out.println("读取文件发生异常：" + e.toString());
        }

        try {
            String fileStr = sb.toString();

            JSONObject jobject = new JSONObject(fileStr);

            if (jobject != null) {
                JSONArray lineArray = jobject.getJSONArray("lineArray");

                // This loop body runs exactly once.
                for (int i = 0; i < 1; i++) {
                    String bornRectSize = jobject.optString("bornRectSize");
                    String[] bornRectSizeArray = bornRectSize.split(",");
                    float bh = Float.parseFloat(bornRectSizeArray[1]);
                    float bw = Float.parseFloat(bornRectSizeArray[0]);
                    // xzoom scales the template to the item's height. An item 200 pixels tall with
                    // a template height of 400 gives 0.5.
                    float xzoom = (float) item.getSignHeight() / bh;


                    // Dividing by zoom moves the scale into page-transform units; with zoom 1 the
                    // scale stays 0.5.
                    float scaleSize = xzoom / zoom;

                    Selectable.ControlPoint controlPoint = item.getAnchor();
                    float initialX = controlPoint.getX();
                    // The anchor is converted from view to page units, then shifted left by half
                    // the scaled template width, so the anchor ends up at the template's centre.
                    // For example, anchor 500, offset 0, zoom 1, bw 600 and scale 0.5 give 500 −
                    // 150 = 350.
                    initialX = (initialX - transform.offsetX) / zoom;
                    initialX = initialX - (Float.parseFloat(bornRectSizeArray[0]) / 2) * scaleSize;

                    float initialY = controlPoint.getY();
                    initialY = (initialY - transform.offsetY) / zoom;
                    initialY = initialY - (Float.parseFloat(bornRectSizeArray[1]) / 2) * scaleSize;


                    // The rotation is about the template's own centre in unscaled template
                    // coordinates, so rotating never moves the signature off its anchor.
                    Matrix rotateMatrix = new Matrix();
                    rotateMatrix.setRotate(degrees,
                            Float.parseFloat(bornRectSizeArray[0]) / 2,
                            Float.parseFloat(bornRectSizeArray[1]) / 2
                    );
                    List<GridSignShape> pstrokes = new LinkedList<>();
                    for (int j = 0; j < lineArray.length(); j++) {
                        JSONObject object = lineArray.optJSONObject(j);
                        JSONArray gridArray = object.optJSONArray("gridArray");


                        // The colour is read as hex pairs after removing "0x"; for example
                        // "0xFF8000" becomes rgb(255, 128, 0). The string must hold at least six
                        // hex digits.
                        String colorstr = object.optString("color").replace("0x", "");
                        String colorR = colorstr.substring(0, 2);
                        String colorG = colorstr.substring(2, 4);
                        String colorB = colorstr.substring(4, 6);
                        // Every grid shape gets the same fixed diameter of 33.
                        float diam = 33f;
                        int color = Color.rgb(Integer.parseInt(colorR, 16), Integer.parseInt(colorG, 16), Integer.parseInt(colorB, 16));


                        for (int k = 0; k < gridArray.length(); k++) {
                            List<PointF2> strokePoint = new ArrayList<>();

                            String girdStr = gridArray.getString(k);
                            // A grid string is a run of "(x,y)" groups. "(1,2)(3,4)" splits on ")"
                            // into "(1,2" and "(3,4", and after "(" is removed each piece splits
                            // on "," into x and y. String.split drops the trailing empty piece.
                            String[] points = girdStr.split("[)]");
                            for (int n = 0; n < points.length; n++) {
                                points[n] = points[n].replace("(", "");
                                String[] xyPoints = points[n].split(",");
                                float sx = Float.parseFloat(xyPoints[0]);
                                float sy = Float.parseFloat(xyPoints[1]);
                                strokePoint.add(new PointF2(sx, sy));

                            }


                            // Points 0 to 11 of each grid entry are used, so every entry must hold
                            // at least twelve points. Each point is rotated first, then scaled and
                            // shifted by the centred origin.
                            float[] pointsx1 = {strokePoint.get(0).getX(), strokePoint.get(0).getY()};
                            rotateMatrix.mapPoints(pointsx1);
                            float[] pointsx2 = {strokePoint.get(1).getX(), strokePoint.get(1).getY()};
                            rotateMatrix.mapPoints(pointsx2);
                            float[] pointsx3 = {strokePoint.get(2).getX(), strokePoint.get(2).getY()};
                            rotateMatrix.mapPoints(pointsx3);
                            float[] pointsx4 = {strokePoint.get(3).getX(), strokePoint.get(3).getY()};
                            rotateMatrix.mapPoints(pointsx4);

                            // Example: a rotated point (100, 40) with scale 0.5 and origin (350,
                            // 120) lands at (400, 140).
                            float x1 = pointsx1[0] * scaleSize + initialX;
                            float y1 = pointsx1[1] * scaleSize + initialY;
                            float x2 = pointsx2[0] * scaleSize + initialX;
                            float y2 = pointsx2[1] * scaleSize + initialY;
                            float x3 = pointsx3[0] * scaleSize + initialX;
                            float y3 = pointsx3[1] * scaleSize + initialY;
                            float x4 = pointsx4[0] * scaleSize + initialX;
                            float y4 = pointsx4[1] * scaleSize + initialY;

                            float[] pointsx5 = {strokePoint.get(4).getX(), strokePoint.get(4).getY()};
                            rotateMatrix.mapPoints(pointsx5);
                            float[] pointsx6 = {strokePoint.get(5).getX(), strokePoint.get(5).getY()};
                            rotateMatrix.mapPoints(pointsx6);
                            float[] pointsx7 = {strokePoint.get(6).getX(), strokePoint.get(6).getY()};
                            rotateMatrix.mapPoints(pointsx7);
                            float[] pointsx8 = {strokePoint.get(7).getX(), strokePoint.get(7).getY()};
                            rotateMatrix.mapPoints(pointsx8);


                            float x5 = pointsx5[0] * scaleSize + initialX;
                            float y5 = pointsx5[1] * scaleSize + initialY;
                            float x6 = pointsx6[0] * scaleSize + initialX;
                            float y6 = pointsx6[1] * scaleSize + initialY;
                            float x7 = pointsx7[0] * scaleSize + initialX;
                            float y7 = pointsx7[1] * scaleSize + initialY;
                            float x8 = pointsx8[0] * scaleSize + initialX;
                            float y8 = pointsx8[1] * scaleSize + initialY;

                            float[] pointsx9 = {strokePoint.get(8).getX(), strokePoint.get(8).getY()};
                            rotateMatrix.mapPoints(pointsx9);
                            float[] pointsx10 = {strokePoint.get(9).getX(), strokePoint.get(9).getY()};
                            rotateMatrix.mapPoints(pointsx10);
                            float[] pointsx11 = {strokePoint.get(10).getX(), strokePoint.get(10).getY()};
                            rotateMatrix.mapPoints(pointsx11);
                            float[] pointsx12 = {strokePoint.get(11).getX(), strokePoint.get(11).getY()};
                            rotateMatrix.mapPoints(pointsx12);


                            float x9 = pointsx9[0] * scaleSize + initialX;
                            float y9 = pointsx9[1] * scaleSize + initialY;
                            float x10 = pointsx10[0] * scaleSize + initialX;
                            float y10 = pointsx10[1] * scaleSize + initialY;
                            float x11 = pointsx11[0] * scaleSize + initialX;
                            float y11 = pointsx11[1] * scaleSize + initialY;
                            float x12 = pointsx12[0] * scaleSize + initialX;
                            float y12 = pointsx12[1] * scaleSize + initialY;
                            // The render context's density goes into every shape, together with
                            // the colour and diameter.
                            float density = signData.getRenderContext().getDensity();
                            GridSignShape gridSignShape = new GridSignShape(x1, y1, x2, y2, x3, y3, x4, y4,
                                    x5, y5, x6, y6, x7, y7, x8, y8, x9, y9, x10, y10, x11, y11, x12, y12, diam, color, density);
                            // Each shape keeps the signName of the image item it replaces.
                            gridSignShape.signName = item.signName;
                            pstrokes.add(gridSignShape);
                        }
                    }
                    // All shapes for the template are added to the page in one step, after every
                    // line has been built.
                    page.lines.addAll(pstrokes);
                }


            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Stores value Base64-encoded, using the platform default charset for the bytes.
     * Base64.DEFAULT wraps lines and ends the output with a newline. Errors are only logged, so a
     * failed write does not affect success.
     */
    private void setMetadataString(String field, String value){

        try {
            if(pdfMetadata == null) {
                pdfMetadata = pdfDocument.getMetadata();
            }
            pdfMetadata.setString(field, Base64.encodeToString(value.getBytes(), Base64.DEFAULT));

        } catch (PDFException e) {
            e.printStackTrace();
        }
    }

    /**
     * If loading throws, the error is logged, the document is skipped and the run counts as failed.
     * An empty dirMap means no overlay is built and the document is neither flattened nor saved.
     */
    private void openDocument(String p, String pwd, Map<String, String> dirMap, int position) {
        // Remembered so that saveDocument can write the flattened result back over this path.
        filePath = p;
        this.dirMap = dirMap;
        try {
            documentOpener.load(p, pwd);
            pdfDocument = documentOpener.getDocument();
            pageCount = pdfDocument.countPages();
        } catch (PDFException e) {
            e.printStackTrace();
            success = false;
            return;
        }
        // Everything from here down runs only after a successful load.
        PageRenderContext prc = new PageRenderContext(activity);
        if (dirMap.size() > 0) {
            // Order matters here: renderSignPages gives pages and texts screen-width transforms,
            // and this happens before collectSignInfos reads bounds and anchors in screen
            // coordinates and before flattening.
            signData = new QuillEditor(prc, dirMap, position, pageCount, activity,p);
            renderSignPages();
            clearSignFlags();
            // One empty stroke list per data key. Strokes are grouped only under these keys.
            for (String key : dirMap.keySet()) {
                pageSignMap.put(key, new ArrayList<PenStroke>());
            }
            collectSignInfos();

        }
    }

    /**
     * Parses every PDF page, then writes each editor page into PDF page i using a device rectangle
     * that reproduces the on-screen layout. Any exception while writing a page returns false at
     * once, leaving the document unsaved. The document is saved only after all pages have been
     * written.
     */
    private boolean flattenPages(QuillEditor signData, boolean fitByWidth) {


        try {
            // Parse failures are logged and ignored, so writing is still attempted.
            for (int i = 0; i < pdfDocument.countPages(); i++) {
                parsePage(i);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        // A null page list counts as failure; the caller then clears success.
        if(signData.getPages() == null){
            return false;
        }
        // Editor page i is assumed to correspond to PDF page i.
        for (int i = 0; i < signData.getPages().size(); i++) {
            try {
                PDFPage pdfPage = pdfDocument.getPage(i);

                float viewWidth = 0.0f;
                if (fitByWidth) {
                    viewWidth = this.viewWidth;
                } else {
                    viewWidth = (viewHeight *
                            pdfPage.getSize().getWidth())
                            / pdfPage.getSize().getHeight();
                }

                // The page is scaled to fit the view while keeping its aspect ratio. For example,
                // a 595×842 page on a 1080-wide view gives scal ≈ 0.551 and realH ≈ 1528.
                int realW = 0;
                int realH = 0;
                if (fitByWidth) {
                    realW = this.viewWidth;
                    float scal = pdfPage.getSize().getWidth() / (float) realW;
                    realH = (int) (pdfPage.getSize().getHeight() / scal);
                } else {
                    realH = (int) viewHeight;
                    float scal = pdfPage.getSize().getHeight() / (float) realH;
                    realW = (int) (pdfPage.getSize().getWidth() / scal);
                }

                // The page is centred along the axis that does not fill the view. With viewHeight
                // 2000 and realH 1528, the y offset is 236.
                int tempyoffset = (int) ((viewHeight > realH) ? ((viewHeight - realH) / 2) : 0);
                int tempxoffset = (int) ((this.viewWidth > realW) ? ((this.viewWidth - realW) / 2) : 0);

                QuillPage page = signData.getPage(i);
                Rect rect = new Rect(tempxoffset, tempyoffset,
                        realW + tempxoffset,
                        realH + tempyoffset);


                // The page rectangle runs from the page height at the top to 0 at the bottom,
                // because PDF page y grows upward while device y grows downward.
                RectF tcc = new RectF(0, (int) pdfPage.getSize().getHeight(), (int) pdfPage.getSize().getWidth(), 0);
                Matrix matrix = pdfPage.transformDeviceToPage(rect, tcc, 0);

                // Page rotation codes 1, 2 and 3 select 270, 180 and 90 degrees, together with
                // device-to-page rotate arguments 3, 2 and 1. For the quarter turns (codes 1 and
                // 3), the page rectangle uses the page width and height in swapped positions.
                int rotation = pdfPage.getRotation();
                int rotate = 0;
                if (rotation == 1) {
                    rotate = 270;
                    tcc = new RectF(0, (int) pdfPage.getSize().getWidth(), (int) pdfPage.getSize().getHeight(), 0);
                    matrix = pdfPage.transformDeviceToPage(rect, tcc, 3);
                } else if (rotation == 2) {
                    rotate = 180;
                    tcc = new RectF(0, (int) pdfPage.getSize().getHeight(), (int) pdfPage.getSize().getWidth(), 0);
                    matrix = pdfPage.transformDeviceToPage(rect, tcc, 2);
                } else if (rotation == 3) {
                    rotate = 90;
                    tcc = new RectF(0, (int) pdfPage.getSize().getWidth(), (int) pdfPage.getSize().getHeight(), 0);
                    matrix = pdfPage.transformDeviceToPage(rect, tcc, 1);
                }

                // setOffset takes the y offset first and then x.
                page.setOffset(tempyoffset, (int) tempxoffset);
                page.setZoom(viewWidth);
                // baseScale is captured from the transform width after setZoom has applied the
                // view width.
                page.baseScale = page.transform.width;
                float mapAx = 0;
                float mapAy = 0;
                // The transform is reset to the origin at the view width before writing, so that
                // the matrix above alone places the content.
                page.setTransform(mapAx, mapAy, viewWidth);
                page.writeToPageRotated(pdfPage, matrix, rotate);
            } catch (PDFException e) {
                e.printStackTrace();
                System.out.println("pdf固化存在异常："+e.getLastError());
                return false;
            }catch (Exception e) {
                e.printStackTrace();
                System.out.println("固化存在异常："+e.getMessage());
                return false;
            }

        }
        saveDocument();
        return true;
    }

    /**
     * For each page, the texts get a transform at the screen's width and the page is drawn once
     * into a throwaway screen-sized bitmap. The page transform and zoom are then set to the screen
     * width. The bitmap is never kept, so only the effects of draw on the page objects remain.
     */
    private void renderSignPages() {
        for (int i = 0; i < signData.pages.size(); i++) {
            for (int j = 0; j < signData.getPage(i).texts.size(); j++) {
                signData.getPage(i).texts.get(j).transform = new Transform(0, 0, screenWidth);
            }
            Canvas canvas = new Canvas(
                    Bitmap.createBitmap(screenWidth, screenHeight,
                            Bitmap.Config.ARGB_4444));
            signData.getPage(i).draw(canvas);
            signData.getPage(i).setTransform(new Transform(0, 0, screenWidth));
            signData.getPage(i).setZoom(screenWidth);
        }
    }

    private void collectSignInfos() {
        Display display = activity.getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        // Stored on the instance so that flattenPages later lays pages out with this same display
        // size.
        viewWidth = width;
        viewHeight = height;

        List<SignInfo> signInfos = new ArrayList<>();
        // This local list shadows the field of the same name. It collects the generated record
        // names for the index written at the end.
        List<String> pdfMetadata = new ArrayList<>();
        Gson gson = new Gson();
        int pageNum = 0;
        // pageNum is advanced only inside the currentUser check, so it tracks the PDF page index
        // only while a user is set. solidPdfData requires one.
        for (QuillPage page : signData.getPages()) {
            // The grouping lists are emptied for every page, so each signer's box covers strokes
            // from one page only.
            for (String key : pageSignMap.keySet()) {
                pageSignMap.get(key).clear();
            }

            if (AppGlobals.currentUser != null) {
                try {
                    PDFPage pdfPage = pdfDocument.getPage(pageNum);
                    float orgWidth = (float) pdfPage.getSize().getWidth();
                    float orgHeight = (float) pdfPage.getSize().getHeight();

                    int realW = 0;
                    int realH = 0;
                    float scal = 0;
                    float pageheightzoom = 0;
                    // scal is PDF units per screen pixel. For example, a 595-point-wide page on a
                    // 1080-pixel screen gives 0.551, and an 842-point height then fits 1528
                    // pixels.
                    if (fitByWidth) {
                        scal = orgWidth / (float) width;
                        realW = width;
                        realH = (int) (orgHeight / scal);
                    } else {
                        pageheightzoom = orgHeight / (float) height;
                        realH = (int) height;
                        realW = (int) (orgWidth / pageheightzoom);
                    }
                    // The centring offset is zero on the axis that fills the screen. That is why
                    // the fit-by-width branches subtract only the y offset and the fit-by-height
                    // branches subtract only the x offset.
                    int tempyoffset = (int) ((height > realH) ? ((height - realH) / 2) : 0);
                    int tempxoffset = (int) ((width > realW) ? ((width - realW) / 2) : 0);

                    for (ImageItem item : page.images) {
                        try {
                            SignInfo signInfo = new SignInfo();
                            RectX rectX = new RectX();
                            // Record type codes used in this method: 0 is an inserted-sign image,
                            // 1 is any other image, 2 is a text element and 3 is a signer's group
                            // of pen strokes.
                            if (item.isInsertSign()) {
                                signInfo.setType(0);
                            } else {
                                signInfo.setType(1);
                            }

                            // Screen bounds minus the centring offset, times scal, give PDF units
                            // with y measured down from the top. For example, top 336, offset 236
                            // and scal 0.551 give y ≈ 55.1.
                            if (fitByWidth) {
                                rectX.setX((float) (item.getBounds().left * scal));
                                rectX.setY((float) ((item.getBounds().top - tempyoffset) * scal));
                                rectX.setWidth((float) (item.getBounds().width() * scal));
                                rectX.setHeight((float) (item.getBounds().height() * scal));
                            }else{
                                rectX.setX((float) ((item.getBounds().left - tempxoffset) * pageheightzoom));
                                rectX.setY((float) ((item.getBounds().top) * pageheightzoom));
                                rectX.setWidth((float) (item.getBounds().width() * pageheightzoom));
                                rectX.setHeight((float) (item.getBounds().height() * pageheightzoom));
                            }




                            signInfo.setSignPosition(rectX);
                            signInfo.setDesc(item.description);
                            // A signTime of 0 means the time is unknown, and a fixed placeholder
                            // text is stored instead of a formatted time.
                            signInfo.setSignDate(item.signTime == 0 ? "未知" : DateUtils.formatMinute(item.signTime));
                            signInfo.setPageNum(pageNum);
                            signInfo.setSignerID(item.signerId);
                            signInfo.setSignerName(item.signerName);

                            // Each record goes under a fresh name from createFileName, and that
                            // name is collected for the index.
                            String name = SdkAppUtil.createFileName();
                            setMetadataString(name, gson.toJson(signInfo));
                            pdfMetadata.add(name);
                            signInfos.add(signInfo);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    for (TextSignElement textSignElement : page.texts) {
                        try {
                            SignInfo signInfo = new SignInfo();
                            signInfo.setType(2);
                            RectX rectX = new RectX();
                            if (fitByWidth) {
                                rectX.setX((float) (textSignElement.getBounds().left *
                                       scal));
                                rectX.setY((float) ((textSignElement.getBounds().top-tempyoffset)*
                                        scal));
                                rectX.setWidth((float) (textSignElement.getBounds().width() *
                                        scal));
                                rectX.setHeight((float) (textSignElement.getBounds().height()*
                                        scal));

                            }else{
                                rectX.setX((float) ((textSignElement.getBounds().left - tempxoffset) * pageheightzoom));
                                rectX.setY((float) ((textSignElement.getBounds().top) * pageheightzoom));
                                rectX.setWidth((float) (textSignElement.getBounds().width() *
                                        pageheightzoom));
                                rectX.setHeight((float) (textSignElement.getBounds().height() *
                                        pageheightzoom));
                            }


                            signInfo.setSignPosition(rectX);
                            signInfo.setDesc(textSignElement.description);
                            signInfo.setSignDate(textSignElement.signTime == 0 ? "未知" : DateUtils.formatMinute(textSignElement.signTime));
                            signInfo.setPageNum(pageNum);
                            signInfo.setSignerID(textSignElement.signerId);
                            signInfo.setSignerName(textSignElement.signerName);

                            String name = SdkAppUtil.createFileName();
                            setMetadataString(name, gson.toJson(signInfo));
                            pdfMetadata.add(name);
                            signInfos.add(signInfo);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    // drop strokes without any points
                    Iterator<PenStroke> strokeIterator = page.penStrokes.iterator();
                    while (strokeIterator.hasNext()) {
                        PenStroke penStroke = strokeIterator.next();
                        // Strokes with missing or empty point lists are removed from the page
                        // itself, so they are neither boxed nor flattened. Removing them also
                        // protects the first-point reads below.
                        if (penStroke.getPointsX() == null || penStroke.getPointsY() == null
                                || penStroke.getPointsX().size() == 0 || penStroke.getPointsY().size() == 0) {
                            strokeIterator.remove();
                        }
                    }
                    for (PenStroke penStroke : page.penStrokes) {
                        // Strokes are grouped by signerId into the lists prepared from the dirMap
                        // keys.
                        pageSignMap.get(penStroke.signerId).add(penStroke);
                    }
                    for (String key : pageSignMap.keySet()) {
                        ArrayList<PenStroke> penStrokes = pageSignMap.get(key);

                        if (penStrokes.size() <= 0) {
                            continue;
                        }
                        // The box starts at the first point of the first stroke and grows with
                        // each stroke's minimum and maximum. Strokes spanning x 10–50 and 30–80
                        // give left 10 and right 80.
                        float left = penStrokes.get(0).getPointsX().get(0);
                        float right = penStrokes.get(0).getPointsX().get(0);
                        float top = penStrokes.get(0).getPointsY().get(0);
                        float bottom = penStrokes.get(0).getPointsY().get(0);
                        for (PenStroke penStroke : penStrokes) {
                            try {
                                float tmpmin = SdkAppUtil.minOf(penStroke.getPointsX());
                                if (tmpmin < left) {
                                    left = tmpmin;
                                }
                                tmpmin = SdkAppUtil.minOf(penStroke.getPointsY());
                                if (tmpmin < top) {
                                    top = tmpmin;
                                }
                                tmpmin = SdkAppUtil.maxOf(penStroke.getPointsX());
                                if (tmpmin > right) {
                                    right = tmpmin;
                                }
                                tmpmin = SdkAppUtil.maxOf(penStroke.getPointsY());
                                if (tmpmin > bottom) {
                                    bottom = tmpmin;
                                }
                            } catch (Exception e) {
                                // A stroke whose extremes cannot be computed is left out of the
                                // box.
                                continue;
                            }
                        }
                        try{
                            // The box is mapped through the first stroke's transform into screen
                            // coordinates before the same page conversion used for images. The
                            // first stroke's transform is used for all strokes of the signer.
                            left = penStrokes.get(0).transform.mapX(left);
                            right = penStrokes.get(0).transform.mapX(right);
                            top = penStrokes.get(0).transform.mapY(top);
                            bottom = penStrokes.get(0).transform.mapY(bottom);
                            SignInfo signInfo = new SignInfo();
                            signInfo.setType(3);
                            RectX rectX = new RectX();
                            if (fitByWidth) {
                                rectX.setX((float) ((left) *
                                        scal));
                                rectX.setY((float) ((top-tempyoffset) *
                                        scal));
                                rectX.setWidth((float) ((right - left) *
                                        scal));
                                rectX.setHeight((float) ((bottom - top) *
                                        scal));
                            }else{
                                rectX.setX((float) ((left - tempxoffset) * pageheightzoom));
                                rectX.setY((float) ((top) * pageheightzoom));
                                rectX.setWidth((float) ((right - left) *
                                        pageheightzoom));
                                rectX.setHeight((float) ((bottom - top) *
                                        pageheightzoom));
                            }

                            signInfo.setSignPosition(rectX);
                            signInfo.setDesc(penStrokes.get(0).description);
                            // If the first stroke has no time, the date is recorded as unknown
                            // even if later strokes carry times.
                            if (penStrokes.get(0).signTime != 0) {
                                // the latest stroke time of this signer
                                long latestTime = penStrokes.get(0).signTime;
                                for (PenStroke penStroke : penStrokes) {
                                    if (latestTime < penStroke.signTime) {
                                        latestTime = penStroke.signTime;
                                    }
                                }
                                signInfo.setSignDate(DateUtils.formatMinute(latestTime));
                            } else {
                                signInfo.setSignDate("未知");
                            }
                            signInfo.setPageNum(pageNum);
                            signInfo.setSignerID(penStrokes.get(0).signerId);
                            signInfo.setSignerName(penStrokes.get(0).signerName);
                            String name = SdkAppUtil.createFileName();
                            setMetadataString(name, gson.toJson(signInfo));
                            pdfMetadata.add(name);
                            signInfos.add(signInfo);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                pageNum++;
            }


            // Inserted signatures with a template path are converted to grid strokes and then
            // taken out of page.images, so only the stroke form is flattened. They are collected
            // first and removed after the loop, because removing them while iterating would throw
            // ConcurrentModificationException.
            List<ImageItem> imageItems = new ArrayList<>();
            for (ImageItem imageItem : page.images) {


                if (imageItem.isInsertSign()) {
                    if (imageItem.getImagePath() != null) {
                        imageItems.add(imageItem);
                        applyAddSignData(imageItem.getImagePath(), imageItem, page);
                    }


                } else {
                    // Any other image is left in place and only logged.
                    System.out.println("不是插入签名");

                }
            }
            if (imageItems.size() > 0) {
                page.images.removeAll(imageItems);
            }
            imageItems.clear();
        }

        if (AppGlobals.currentUser != null) {
            // Writes an index under a fixed key: a JSON array of every record name written above,
            // so that readers can find the individual signature entries.
            setMetadataString("hqmetadatav1.0.0", gson.toJson(pdfMetadata));
        }
        // Flattening runs only when the editor reports ready. Otherwise nothing is saved and
        // success is left unchanged.
        if (signData.isReady()) {
            if (!flattenPages(signData, fitByWidth)) {
                success = false;
                System.out.println("固化失败了");
            }else{
                // The scratch directory is removed only after a successful flatten and save.
                deleteUselessFiles();
                System.out.println("固化成功了");
            }
        }
    }

    private void deleteUselessFiles() {
        // This is the parent of the random per-key scratch paths that solidPdfData registers in
        // pendingThumbnails.
        File file = new File(AppGlobals.fileDirPath + "/uselessFiles");
        deleteRecursively(file);
    }

    private void saveDocument() {
        String srcPath = filePath;
        FileHandler fileHandler = null;
        Progress progress = null;

        try {
            System.out.println("固化成功之后，走这边的保存了");


            // The result is first written to a sibling temporary file. The original is deleted
            // only once the save has completed, so a save that throws leaves the source file
            // untouched.
            String saveTempFile = srcPath+".tmpwellsign.pdf";
            fileHandler = FileHandler.create(saveTempFile, 2);
            progress = pdfDocument.startSaveToFile(fileHandler, 8);
            if (progress != null) {
                boolean bContinue = true;
                while (bContinue) {
                    // 1 means the saving has to be continued
                    int state = progress.continueProgress(0);
                    if (state != 1) {
                        bContinue = false;
                    }
                }
            }

            // References are set to null after release so that the finally block does not release
            // them a second time.
            progress.release();
            progress = null;
            fileHandler.release();
            fileHandler = null;
            new File(srcPath).delete();
            // The original is deleted first and the temporary file is then renamed onto the
            // original path.
            new File(saveTempFile).renameTo(new File(srcPath));
            System.out.println("保存完成了");
        } catch (PDFException e) {
            System.out.println("保存失败,异常信息为：" + e.getLastError());
            e.printStackTrace();
            // A failed save marks the whole batch as failed.
            success = false;
        } finally {
            try {
                if (progress != null) {
                    progress.release();
                }
                if (fileHandler != null) {
                    fileHandler.release();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Creates the working directories under AppGlobals.wellsignDir and stores their paths in
     * AppGlobals fields. When a user is set, most of them sit in a per-user subfolder. It must run
     * before applyAddSignData reads AppGlobals.fileName and before deleteUselessFiles uses
     * AppGlobals.fileDirPath.
     */
    private void ensureDirectories() {
        String dirPath = AppGlobals.wellsignDir;
        File dirPathFile = new File(dirPath);
        if (!dirPathFile.exists()) {
            dirPathFile.mkdirs();
        }
        // fileDirPath is the cache root, with the user id appended when a user is present.
        AppGlobals.fileDirPath = dirPath + "/cache";
        if (AppGlobals.currentUser != null) {
            AppGlobals.fileDirPath = AppGlobals.fileDirPath + "/" + AppGlobals.currentUser.getUserId();
        }
        File fileDirPathFile = new File(AppGlobals.fileDirPath);
        if (!fileDirPathFile.exists()) {
            fileDirPathFile.mkdirs();
        }
        AppGlobals.fileName = dirPath + "/addsigndata";
        if (AppGlobals.currentUser != null) {
            AppGlobals.fileName = dirPath + "/" + AppGlobals.currentUser.getUserId() + "/addsigndata";
        }
        File fileNameFile = new File(AppGlobals.fileName);
        if (!fileNameFile.exists()) {
            fileNameFile.mkdirs();
        }
        // These two paths hang off fileDirPath, so they inherit its per-user folder.
        AppGlobals.fileId = AppGlobals.fileDirPath + "/addsign";
        File fileIdFile = new File(AppGlobals.fileId);
        if (!fileIdFile.exists()) {
            fileIdFile.mkdirs();
        }

        AppGlobals.filePath = dirPath+ "/addsealdata";
        if (AppGlobals.currentUser != null) {
            AppGlobals.filePath = dirPath + "/" + AppGlobals.currentUser.getUserId() + "/addsealdata";
        }
        File filePathFile = new File(AppGlobals.filePath);
        if (!filePathFile.exists()) {
            filePathFile.mkdirs();
        }
        AppGlobals.userToken = AppGlobals.fileDirPath + "/addseal";
        File userTokenFile = new File(AppGlobals.userToken);
        if (!userTokenFile.exists()) {
            userTokenFile.mkdirs();
        }
        AppGlobals.userName = dirPath+ "/addnotsoliddata";
        if (AppGlobals.currentUser != null) {
            AppGlobals.userName = dirPath + "/" + AppGlobals.currentUser.getUserId() + "/addnotsoliddata";
        }
        File userNameFile = new File(AppGlobals.userName);
        if (!userNameFile.exists()) {
            userNameFile.mkdirs();
        }
    }
    /**
     * This stores the given string in AppGlobals.lastError.
     */
    public static void setHQFileProvider(String fileProvider) {
        AppGlobals.lastError = fileProvider;
    }
    /**
     * Must be called before solidPdfData, because ensureDirectories builds every path from this
     * root.
     */
    public static void updateSdkRootPath(String sdkRootPath){
        AppGlobals.wellsignDir = sdkRootPath;
    }


    /**
     * Checks a license text obtained by decrypting a key built from appKey and signLicense.
     * Results: 0 with "start~end" on success, -1 for missing input, a wrong key, bad dates or
     * expiry, -4 for the package, -5 for decryption failures, -6 for the OEM values, -7 for the
     * app name and -8 for the device type. Checks run in that source order and stop at the first
     * failure.
     */
    protected ReturnResult verifyLicense(Context context, String appKey, String signLicense) {
        if (FontUtil.isEmpty(appKey) || FontUtil.isEmpty(signLicense)) {
            System.out.println("无认证信息");
            return new ReturnResult(-1, "无认证信息");
        }
        try {
            StringBuilder keyStr = LicenseCrypto.buildKey(appKey, signLicense);
            String info = null;
            try {
                info = LicenseCrypto.decrypt(keyStr.toString(), LicenseCrypto.getKey());
            } catch (Exception e) {
                e.printStackTrace();
                return new ReturnResult(-5, "加密key解析错误");
            }
            if (FontUtil.isEmpty(info)) {
                return new ReturnResult(-5, "加密key解析错误");
            } else {
                // The decrypted text must contain the appKey itself.
                int appKeyPosition = info.indexOf(appKey);
                if (appKeyPosition < 0) {
                    return new ReturnResult(-1, "授权码错误");
                }

                // Each field is the text between its label and the next label, with line breaks
                // removed.
                String deviceTypeStr = info.split("DeviceType=")[1].split("Modules=")[0].replace("\n", "").replace("\r", "");
                // The device type must be two characters, and the first must be 0 or 1. For the
                // second character, 0 accepts any device, 1 rejects tablets, 2 rejects
                // non-tablets, and any other value passes.
                if (deviceTypeStr.length() != 2) {
                    return new ReturnResult(-8, "设备平台不符");
                }
                if (deviceTypeStr.startsWith("0") || deviceTypeStr.startsWith("1")) {
                } else {
                    return new ReturnResult(-8, "设备平台不符");
                }
                if (!deviceTypeStr.endsWith("0")) {
                    if (SdkAppUtil.isTablet(context)) {
                        if (deviceTypeStr.endsWith("1")) {
                            return new ReturnResult(-8, "设备平台不符");
                        }
                    } else {
                        if (deviceTypeStr.endsWith("2")) {
                            return new ReturnResult(-8, "设备平台不符");
                        }
                    }
                }
                // A split length below 2 means the label is absent.
                int startDateStartPosition = info.split("StartDate").length;
                if (startDateStartPosition < 2) {
                    return new ReturnResult(-1, "授权日期错误");
                }
                // A date is taken as the 10 characters that follow the single separator character
                // after the label.
                String startDate = info.split("StartDate")[1].substring(1, 11);

                int endDateStartPosition = info.split("EndDate").length;
                if (endDateStartPosition < 2) {
                    return new ReturnResult(-1, "授权日期错误");
                }
                String endDate = info.split("EndDate")[1].substring(1, 11);
                // The license is rejected once its end date is not after now.
                if (DateUtils.isNotAfterNow(endDate)) {
                    return new ReturnResult(-1, "授权日期过期");
                }
                String authInfo = startDate + "~" + endDate;

                String packageNameStr = info.split("AppName=")[1].split("PackageName=")[0].replace("\n", "").replace("\r", "");
                // The app name must contain the licensed name unless it contains a fixed demo
                // name; the package name likewise passes if it contains the licensed name or
                // "com.nj.wellsign".
                if (SdkAppUtil.getAppName(context).indexOf(packageNameStr) < 0 &&
                        SdkAppUtil.getAppName(context).indexOf("SDK演示") < 0) {
                    return new ReturnResult(-7, "APP名校验错误");
                }

                String pkgName = info.split("PackageName=")[1].split("StartDate=")[0].replace("\n", "").replace("\r", "");
                if (SdkAppUtil.getPackageName(context).indexOf(pkgName) < 0 &&
                        SdkAppUtil.getPackageName(context).indexOf("com.nj.wellsign") < 0) {
                    return new ReturnResult(-4, "包名校验错误");
                }
                // The licensed package name is kept in AppGlobals.lastSyncTime.
                AppGlobals.lastSyncTime = pkgName;
                try {
                    oemSn = info.split("oemsn=")[1].split("oemkey")[0].replace("\n", "").replace("\r", "");
                    oemKey = info.split("oemkey=")[1].split("oemupdateur")[0].replace("\n", "").replace("\r", "");
                } catch (NullPointerException e) {
                    return new ReturnResult(-6, "OEM授权码错误");
                }
                if (FontUtil.isEmpty(oemSn) || FontUtil.isEmpty(oemKey)) {
                    return new ReturnResult(-6, "OEM授权码错误");
                }
                try {
                    // Reached only when every check above has passed; this is the sole assignment
                    // of documentOpener.
                    documentOpener = DocumentOpener.open(context, oemSn, oemKey);
                } catch (PDFException e) {
                    e.printStackTrace();
                    return new ReturnResult(-6, "OEM授权码错误");
                }
                return new ReturnResult(0, authInfo);
            }

        } catch (Exception e) {
            return new ReturnResult(-5, "加密key解析错误");
        }

    }

    /**
     * The three lists are matched by index. pwdList and datadir must hold at least as many entries
     * as pdfFileList, because each document i uses pwdList.get(i) and datadir.get(i).
     */
    public boolean solidPdfData(final List<String> pdfFileList,
                                final List<String> pwdList,
                                final List<Map<String, String>> datadir) {
        success = true;
        final int pdfSize = pdfFileList.size();
        ensureDirectories();

        // Entries whose file does not exist are removed from the caller's maps through the
        // iterator, so those maps must be mutable. A document whose map ends up empty is loaded
        // but not flattened or saved.
        for (Map<String, String> map : datadir) {
            Iterator<String> iterator = map.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                if (!new File(map.get(key)).exists()) {
                    iterator.remove();
                }
            }
        }
        // pendingThumbnails is rebuilt on every run: one map per document, giving each remaining
        // key a unique scratch path made from 10 random alphanumeric characters. The whole tree is
        // deleted after a successful flatten.
        AppGlobals.pendingThumbnails.clear();
        for (int pdfIndex = 0; pdfIndex < datadir.size(); pdfIndex++) {
            Map<String, String> map = datadir.get(pdfIndex);
            AppGlobals.pendingThumbnails.add(pdfIndex, new HashMap<String, String>());
            for (String key : map.keySet()) {
                String RandomStr = AppGlobals.fileDirPath + "/uselessFiles/" + RandomUtils.randomAlphanumeric(10) + "/";
                AppGlobals.pendingThumbnails.get(pdfIndex).put(key, RandomStr);
            }
        }
        // The access list holds only the current user's id, so currentUser must be set before this
        // call.
        Map tmpmp = new HashMap<String, List<String>>();
        List<String> users = new ArrayList<>();
        users.add(AppGlobals.currentUser.getUserId());
        tmpmp.put("accessUsers", users);
        AppGlobals.extraMap = tmpmp;
        for (int pdfIndex = 0; pdfIndex < pdfSize; pdfIndex++) {
            // Per-document state is reset here so that strokes and the metadata handle do not leak
            // between files.
            pageSignMap.clear();
            pdfMetadata = null;
            openDocument(pdfFileList.get(pdfIndex), pwdList.get(pdfIndex), datadir.get(pdfIndex), pdfIndex);
        }
        return success;
    }

}
