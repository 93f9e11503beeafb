// Stand-in for the WellSign signing SDK (a host SDK no registry serves): one sign of a document (type 0 inserted
// sign, 1 picture, 2 text, 3 hand-writing), stored as JSON in the PDF's metadata.
package com.nj.wellsign.young.wellsignsdk.bean;

public class SignInfo {
    private int type;
    private int pageNum;
    private String signDate;
    private String signerName;
    private String signerID;
    private String desc;
    private RectX signPosition;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public String getSignDate() {
        return signDate;
    }

    public void setSignDate(String signDate) {
        this.signDate = signDate;
    }

    public String getSignerName() {
        return signerName;
    }

    public void setSignerName(String signerName) {
        this.signerName = signerName;
    }

    public void setSignerID(String signerID) {
        this.signerID = signerID;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setSignPosition(RectX signPosition) {
        this.signPosition = signPosition;
    }
}
