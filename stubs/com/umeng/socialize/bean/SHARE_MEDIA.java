// Stands in for UMeng share SDK's com.umeng.socialize.bean.SHARE_MEDIA: the platforms the app shares to,
// each with the client app (package and share screen) that takes the share.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"),
    WEIXIN_CIRCLE("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI"),
    QQ("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");

    private final String clientPackage;
    private final String shareActivity;

    SHARE_MEDIA(String clientPackage, String shareActivity) {
        this.clientPackage = clientPackage;
        this.shareActivity = shareActivity;
    }

    public String getClientPackage() {
        return clientPackage;
    }

    public String getShareActivity() {
        return shareActivity;
    }
}
