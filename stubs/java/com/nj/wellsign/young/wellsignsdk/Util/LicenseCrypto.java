// Stand-in for the WellSign signing SDK (a host SDK no registry serves): the licence decoder. The stand-in has no
// key and no decoder: decrypt always fails, so an encrypted licence stays encoded and is never accepted.
package com.nj.wellsign.young.wellsignsdk.Util;

public final class LicenseCrypto {
    private LicenseCrypto() {
    }

    public static StringBuilder buildKey(String appKey, String license) {
        return new StringBuilder(license);
    }

    /** There is no key here. */
    public static String getKey() {
        return null;
    }

    public static String decrypt(String data, String key) throws Exception {
        throw new UnsupportedOperationException("licence cannot be decoded by the stand-in");
    }
}
