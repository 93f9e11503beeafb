/*
 * Holds two permission name strings as constants, grouped in a nested class named permission.
 */
package com.lk.zh.main.langkunzw;

public final class Manifest {
    public static final class permission {
        public static final String RECEIVE_MSG="net.luculent.neimeng.hszwt.permission.RECEIVE_MSG";
        public static final String hszwt="getui.permission.GetuiService.net.luculent.neimeng.hszwt";

    }
}
