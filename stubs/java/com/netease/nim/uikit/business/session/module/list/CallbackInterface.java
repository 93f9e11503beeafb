// Stand-in for the NetEase NIM UIKit (customized chat UI module of the IM cloud, not to be had here): receives the people picked to forward a message to.
package com.netease.nim.uikit.business.session.module.list;

import java.util.ArrayList;

public interface CallbackInterface {
    void call(ArrayList<String> users);
}
