package com.lk.zh.main.langkunzw.worknav.receivegrant.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One filter chip of a drawer: its label, whether it is picked ("1") or not ("0"), and the code
 * sent to the server. Parcelable so the drawer lists travel to the result screens.
 */
public class DrawerBean implements Parcelable {

    private final String name;
    /** Public because some screens read the field directly; isSelect() returns the same value. */
    public String isSelect;
    private final String screenNum;

    public DrawerBean(String name, String isSelect, String screenNum) {
        this.name = name;
        this.isSelect = isSelect;
        this.screenNum = screenNum;
    }

    private DrawerBean(Parcel in) {
        name = in.readString();
        isSelect = in.readString();
        screenNum = in.readString();
    }

    public String getName() {
        return name;
    }

    public String isSelect() {
        return isSelect;
    }

    public void setSelect(String select) {
        isSelect = select;
    }

    public String getScreenNum() {
        return screenNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(isSelect);
        dest.writeString(screenNum);
    }

    public static final Creator<DrawerBean> CREATOR = new Creator<DrawerBean>() {
        @Override
        public DrawerBean createFromParcel(Parcel in) {
            return new DrawerBean(in);
        }

        @Override
        public DrawerBean[] newArray(int size) {
            return new DrawerBean[size];
        }
    };
}
