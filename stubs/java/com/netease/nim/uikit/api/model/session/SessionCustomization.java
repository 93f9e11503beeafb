// Stand-in for the NetEase NIM UIKit (customized chat UI module of the IM cloud, not to be had here): how a chat screen is customized (nothing of it is read by the app).
package com.netease.nim.uikit.api.model.session;

public class SessionCustomization {
}
