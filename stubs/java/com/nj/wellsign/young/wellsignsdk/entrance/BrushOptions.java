// Stand-in for the WellSign signing SDK (a host SDK no registry serves): pen colour and thickness (gear) for
// comments and for signatures. The stand-in draws no strokes, so they are only kept.
package com.nj.wellsign.young.wellsignsdk.entrance;

public class BrushOptions {
    public enum BrushColor {
        BlACK
    }

    private BrushColor commentBrushColor = BrushColor.BlACK;
    private int commentBrushGear = 1;
    private BrushColor signBrushColor = BrushColor.BlACK;
    private int signBrushGear = 1;

    public void setCommentBrushDefaultColor(BrushColor color) {
        commentBrushColor = color;
    }

    public void setCommentBrushGear(int gear) {
        commentBrushGear = gear;
    }

    public void setSignBrushDefaultColor(BrushColor color) {
        signBrushColor = color;
    }

    public void setSignBrushGear(int gear) {
        signBrushGear = gear;
    }
}
