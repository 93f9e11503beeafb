// Stand-in for the WellSign signing SDK (a host SDK no registry serves): the registered signer.
package com.nj.wellsign.young.wellsignsdk.bean;

public class SignUser {
    private final String userId;
    private final String userName;
    private final String desc;

    public SignUser(String userId, String userName, String desc) {
        this.userId = userId;
        this.userName = userName;
        this.desc = desc;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getDesc() {
        return desc;
    }
}
