// Stand-in for the NetEase NIM UIKit (customized chat UI module of the IM cloud, not to be had here): what a chat screen's tool bar shows.
package com.netease.nim.uikit.common.activity;

public class ToolBarOptions {
    public String titleString;
}
