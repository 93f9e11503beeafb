// Stand-in for the WellSign signing SDK (a host SDK no registry serves): a call's result; code 0 is success.
package com.nj.wellsign.young.wellsignsdk.entrance;

public class ReturnResult {
    private final int returnCode;
    private final String returnMsg;

    public ReturnResult(int returnCode, String returnMsg) {
        this.returnCode = returnCode;
        this.returnMsg = returnMsg;
    }

    public int getReturnCode() {
        return returnCode;
    }
}
