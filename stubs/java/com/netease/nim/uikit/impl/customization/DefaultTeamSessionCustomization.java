// Stand-in for the NetEase NIM UIKit (customized chat UI module of the IM cloud, not to be had here): the default customization of team chats.
package com.netease.nim.uikit.impl.customization;

import com.netease.nim.uikit.api.model.session.SessionCustomization;

public class DefaultTeamSessionCustomization extends SessionCustomization {
}
