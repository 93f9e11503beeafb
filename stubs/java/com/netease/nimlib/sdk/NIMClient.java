// Stand-in for the NetEase NIM SDK (IM/video cloud host SDK that cannot be had here): entry point handing out the services, all answered by the in-memory NimState.
package com.netease.nimlib.sdk;

public final class NIMClient {
    private NIMClient() {
    }

    public static <T> T getService(Class<T> service) {
        return service.cast(NimState.INSTANCE);
    }
}
