// Stand-in for the Foxit GSDK (commercial native PDF kit, not served by any registry): how a text object is set.
package com.foxit.gsdk.pdf.pageobjects;

import android.graphics.Matrix;

import com.foxit.gsdk.pdf.Font;

public class TextState {
    public Font font;
    public float fontSize;
    public float charSpace;
    public float wordSpace;
    public int textMode;
    public Matrix textMatrix;
    public float x;
    public float y;
}
