/*
 * Holds one meeting's details as plain fields, each with a getter and setter, plus the nested
 * CreaterBean and RoomBean holders that the creater and room fields point to. No accessor checks,
 * copies or converts anything: each setter stores its argument as given, null included, and each
 * getter returns the stored value unchanged. The top class adds these fields to whatever it
 * inherits from Result, while the nested holders stand alone.
 */
package com.lk.zh.main.langkunzw.meeting.receipt.entity;

import com.lk.zh.main.langkunzw.httputils.result.Result;

/**
 * 会议详情 到bean
 */

public class MeetDetailToBean extends Result {

    /**
     * Reference fields here read as null until their setter is called; only time_start, a
     * primitive long, starts at 0 instead.
     */
    private String chuxiren;
    private String content;
    /**
     * Holds the very CreaterBean passed to setCreater, not a copy, so changes made through the
     * object that getCreater returns also show in this bean.
     */
    private CreaterBean creater;
    private String id;
    private String knowType;
    private String liexiren;
    private String meetType;
    private String note;
    /**
     * The accessors for this field are named getORG_ID and setORG_ID, so a tool that maps by
     * accessor names sees ORG_ID while one that maps by field names sees org_id.
     */
    private String org_id;
    private String reason;
    private String remind_before;
    private RoomBean room;
    private String send_msg;
    private String state;
    /**
     * time_end is text while time_start below is a long, so comparing the two needs a conversion
     * first; the Str fields are separate Strings that nothing here keeps in step with time_start
     * or time_end.
     */
    private String time_end;
    private String time_endStr;
    private String time_insertStr;
    /**
     * Because this is a primitive, reading the field alone cannot tell a value that was never set
     * from a real 0.
     */
    private long time_start;
    private String time_startStr;
    private String title;

    public String getORG_ID() {
        return org_id;
    }

    public void setORG_ID(String ORG_ID) {
        this.org_id = ORG_ID;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getChuxiren() {
        return chuxiren;
    }

    public void setChuxiren(String chuxiren) {
        this.chuxiren = chuxiren;
    }

    public String getLiexiren() {
        return liexiren;
    }

    public void setLiexiren(String liexiren) {
        this.liexiren = liexiren;
    }

    public String getKnowType() {
        return knowType;
    }

    public void setKnowType(String knowType) {
        this.knowType = knowType;
    }

    public String getMeetType() {
        return meetType;
    }

    public void setMeetType(String meetType) {
        this.meetType = meetType;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public CreaterBean getCreater() {
        return creater;
    }

    public void setCreater(CreaterBean creater) {
        this.creater = creater;
    }

    /**
     * Returns 0 when setTime_start has never been called.
     */
    public long getTime_start() {
        return time_start;
    }

    public void setTime_start(long time_start) {
        this.time_start = time_start;
    }

    public String getTime_end() {
        return time_end;
    }

    public void setTime_end(String time_end) {
        this.time_end = time_end;
    }

    public RoomBean getRoom() {
        return room;
    }

    public void setRoom(RoomBean room) {
        this.room = room;
    }

    public String getRemind_before() {
        return remind_before;
    }

    public void setRemind_before(String remind_before) {
        this.remind_before = remind_before;
    }

    public String getSend_msg() {
        return send_msg;
    }

    public void setSend_msg(String send_msg) {
        this.send_msg = send_msg;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTime_insertStr() {
        return time_insertStr;
    }

    public void setTime_insertStr(String time_insertStr) {
        this.time_insertStr = time_insertStr;
    }

    public String getTime_startStr() {
        return time_startStr;
    }

    /**
     * Setting this leaves time_start as it was, and setting time_start leaves this as it was, so
     * code that changes the start must update both itself.
     */
    public void setTime_startStr(String time_startStr) {
        this.time_startStr = time_startStr;
    }

    public String getTime_endStr() {
        return time_endStr;
    }

    public void setTime_endStr(String time_endStr) {
        this.time_endStr = time_endStr;
    }

    /**
     * Only userId and name are typed String; the other fourteen fields are Object, so their
     * getters return whatever was stored and callers must check the type before casting.
     */
    public static class CreaterBean {

        private String userId;
        private Object userName;
        private Object password;
        private Object cellPhone;
        private Object cellPhone2;
        private Object phone;
        private Object orgId;
        private Object rank;
        private String name;
        /**
         * The accessors getCId and setCId give the JavaBeans property name CId, because a name
         * whose first two letters are upper case keeps its case, while the field itself is cId.
         */
        private Object cId;
        private Object cId2;
        private Object menuRole;
        private Object neteaseToken;
        private Object icon;
        private Object title;
        private Object secphone;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public Object getUserName() {
            return userName;
        }

        public void setUserName(Object userName) {
            this.userName = userName;
        }

        public Object getPassword() {
            return password;
        }

        public void setPassword(Object password) {
            this.password = password;
        }

        public Object getCellPhone() {
            return cellPhone;
        }

        public void setCellPhone(Object cellPhone) {
            this.cellPhone = cellPhone;
        }

        public Object getCellPhone2() {
            return cellPhone2;
        }

        public void setCellPhone2(Object cellPhone2) {
            this.cellPhone2 = cellPhone2;
        }

        public Object getPhone() {
            return phone;
        }

        public void setPhone(Object phone) {
            this.phone = phone;
        }

        public Object getOrgId() {
            return orgId;
        }

        public void setOrgId(Object orgId) {
            this.orgId = orgId;
        }

        public Object getRank() {
            return rank;
        }

        public void setRank(Object rank) {
            this.rank = rank;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Object getCId() {
            return cId;
        }

        public void setCId(Object cId) {
            this.cId = cId;
        }

        public Object getCId2() {
            return cId2;
        }

        public void setCId2(Object cId2) {
            this.cId2 = cId2;
        }

        public Object getMenuRole() {
            return menuRole;
        }

        public void setMenuRole(Object menuRole) {
            this.menuRole = menuRole;
        }

        public Object getNeteaseToken() {
            return neteaseToken;
        }

        public void setNeteaseToken(Object neteaseToken) {
            this.neteaseToken = neteaseToken;
        }

        public Object getIcon() {
            return icon;
        }

        public void setIcon(Object icon) {
            this.icon = icon;
        }

        public Object getTitle() {
            return title;
        }

        public void setTitle(Object title) {
            this.title = title;
        }

        public Object getSecphone() {
            return secphone;
        }

        public void setSecphone(Object secphone) {
            this.secphone = secphone;
        }
    }

    /**
     * id, name, address and device are String, while the other four fields are Object and hold any
     * value passed to their setters.
     */
    public static class RoomBean {

        private String id;
        private String name;
        private String address;
        /**
         * Typed Object, so a stored value may be of any type; read it with an instanceof check
         * rather than a direct cast.
         */
        private Object capacity;
        private String device;
        private Object picture;
        /**
         * creater_id is Object here while CreaterBean.userId is String, so
         * userId.equals(creater_id) succeeds only when the stored value is itself a String with
         * the same text; an Integer 5 never equals the String "5".
         */
        private Object creater_id;
        private Object createTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public Object getCapacity() {
            return capacity;
        }

        public void setCapacity(Object capacity) {
            this.capacity = capacity;
        }

        public String getDevice() {
            return device;
        }

        public void setDevice(String device) {
            this.device = device;
        }

        public Object getPicture() {
            return picture;
        }

        public void setPicture(Object picture) {
            this.picture = picture;
        }

        public Object getCreater_id() {
            return creater_id;
        }

        public void setCreater_id(Object creater_id) {
            this.creater_id = creater_id;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }
    }
}
