// Stand-in for the NetEase NIM UIKit (customized chat UI module of the IM cloud, not to be had here): the UIKit's default tool bar options.
package com.netease.nim.uikit.api.wrapper;

import com.netease.nim.uikit.common.activity.ToolBarOptions;

public class NimToolBarOptions extends ToolBarOptions {
}
