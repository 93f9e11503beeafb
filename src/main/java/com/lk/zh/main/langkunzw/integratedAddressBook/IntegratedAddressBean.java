/*
 * Holds one node of a contact tree: its id, parent id, level, leaf flag, name, phone numbers,
 * child list and UI selection flags. It is Parcelable so lists of nodes can travel in Intent
 * extras. writeToParcel and the Parcel constructor must handle the fields in the same order.
 * Children are written and read recursively through the same CREATOR, so a whole subtree moves
 * with its root.
 */
package com.lk.zh.main.langkunzw.integratedAddressBook;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * @Description: 综合通信录实体类
 */
public class IntegratedAddressBean implements Parcelable {
    private boolean isShowDep;
    private boolean isDefult;
    private boolean isSingleElection;
    private int ORDER_BY;
    private String P_O;
    private String CELLPHONE;
    private String PHONE;
    private String ORG_NAME;
    private String PID;
    private String ID;
    private int LEVEL;
    private int ISLEAF;
    private String NAME;
    private boolean isChoice;
    /**
     * Starts at 1 for nodes built with the no-argument constructor. Nodes rebuilt from a parcel
     * take the written value instead.
     */
    private int select = 1;
    /**
     * The select activity's search iterates this list on nodes of the first three levels. There it
     * must be a non-null list, empty when a node has no children.
     */
    private List<IntegratedAddressBean> SUBNODE;

    public IntegratedAddressBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Moving, adding or dropping a
     * field on one side only would shift every later read onto the wrong field.
     */
    protected IntegratedAddressBean(Parcel in) {
        isShowDep = in.readByte() != 0;
        isSingleElection = in.readByte() != 0;
        select = in.readInt();
        ORDER_BY = in.readInt();
        P_O = in.readString();
        CELLPHONE = in.readString();
        PHONE = in.readString();
        ORG_NAME = in.readString();
        PID = in.readString();
        ID = in.readString();
        LEVEL = in.readInt();
        ISLEAF = in.readInt();
        NAME = in.readString();
        isChoice = in.readByte() != 0;
        // Rebuilds the child list through CREATOR, which calls this constructor again for each
        // child. The recursion ends at nodes whose list is empty or was written as null.
        SUBNODE = in.createTypedArrayList(CREATOR);
    }

    public boolean isDefult() {
        return isDefult;
    }

    public void setDefult(boolean defult) {
        isDefult = defult;
    }

    public boolean isShowDep() {
        return isShowDep;
    }

    public boolean isChoice() {
        return isChoice;
    }

    public void setChoice(boolean choice) {
        isChoice = choice;
    }

    public boolean getShowDep() {
        return isShowDep;
    }

    public void setShowDep(boolean showDep) {
        isShowDep = showDep;
    }

    public boolean isSingleElection() {
        return isSingleElection;
    }

    public void setSingleElection(boolean singleElection) {
        isSingleElection = singleElection;
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }

    public String getPHONE() {
        return PHONE;
    }

    public void setPHONE(String PHONE) {
        this.PHONE = PHONE;
    }

    public int getORDER_BY() {
        return ORDER_BY;
    }

    public void setORDER_BY(int ORDER_BY) {
        this.ORDER_BY = ORDER_BY;
    }

    public String getP_O() {
        return P_O;
    }

    public void setP_O(String p_O) {
        P_O = p_O;
    }

    public String getCELLPHONE() {
        return CELLPHONE;
    }

    public void setCELLPHONE(String CELLPHONE) {
        this.CELLPHONE = CELLPHONE;
    }

    public String getORG_NAME() {
        return ORG_NAME;
    }

    public void setORG_NAME(String ORG_NAME) {
        this.ORG_NAME = ORG_NAME;
    }

    public String getPID() {
        return PID;
    }

    public void setPID(String PID) {
        this.PID = PID;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public int getLEVEL() {
        return LEVEL;
    }

    public void setLEVEL(int LEVEL) {
        this.LEVEL = LEVEL;
    }

    public int getISLEAF() {
        return ISLEAF;
    }

    public void setISLEAF(int ISLEAF) {
        this.ISLEAF = ISLEAF;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public List<IntegratedAddressBean> getSUBNODE() {
        return SUBNODE;
    }

    public void setSUBNODE(List<IntegratedAddressBean> SUBNODE) {
        this.SUBNODE = SUBNODE;
    }

    @Override
    public String toString() {
        // SUBNODE is printed through each child's own toString, so logging a root node prints its
        // entire subtree.
        return "ListDataBean{" +
                "ORDER_BY=" + ORDER_BY +
                ", P_O='" + P_O + '\'' +
                ", CELLPHONE='" + CELLPHONE + '\'' +
                ", isSingleElection=" + isSingleElection +
                ", select=" + select +
                ", PHONE='" + PHONE + '\'' +
                ", ORG_NAME='" + ORG_NAME + '\'' +
                ", PID='" + PID + '\'' +
                ", ID='" + ID + '\'' +
                ", LEVEL=" + LEVEL +
                ", ISLEAF=" + ISLEAF +
                ", NAME='" + NAME + '\'' +
                ", SUBNODE=" + SUBNODE +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans travel as single bytes, 1 for true and 0 for false. The constructor maps any
        // nonzero byte back to true.
        dest.writeByte((byte) (isShowDep ? 1 : 0));
        dest.writeByte((byte) (isSingleElection ? 1 : 0));
        dest.writeInt(select);
        dest.writeInt(ORDER_BY);
        dest.writeString(P_O);
        dest.writeString(CELLPHONE);
        dest.writeString(PHONE);
        dest.writeString(ORG_NAME);
        dest.writeString(PID);
        dest.writeString(ID);
        dest.writeInt(LEVEL);
        dest.writeInt(ISLEAF);
        dest.writeString(NAME);
        dest.writeByte((byte) (isChoice ? 1 : 0));
        // writeTypedList calls each child's writeToParcel, serializing the whole subtree. A null
        // list is recorded as null and comes back as null.
        dest.writeTypedList(SUBNODE);
    }

    /**
     * Used by getParcelableArrayListExtra in the select activity and by createTypedArrayList for
     * child lists to rebuild nodes.
     */
    public static final Creator<IntegratedAddressBean> CREATOR = new Creator<IntegratedAddressBean>() {
        @Override
        public IntegratedAddressBean createFromParcel(Parcel in) {
            return new IntegratedAddressBean(in);
        }

        @Override
        public IntegratedAddressBean[] newArray(int size) {
            return new IntegratedAddressBean[size];
        }
    };
}
