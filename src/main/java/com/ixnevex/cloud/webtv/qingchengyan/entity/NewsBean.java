package com.ixnevex.cloud.webtv.qingchengyan.entity;

import java.io.Serializable;

/**
 * One item of a section's news list (App_Config/app/homeNews). "type" says what a tap opens,
 * "showType" how the item is drawn (see CommonViewItemDelegete).
 */
public class NewsBean implements Serializable {
    private String ID;
    private String catalogID;
    private String title;
    private String logo;
    private String type;
    private String showType;
    private String redirectURL;
    private String roomId;

    public String getID() {
        return ID;
    }

    public String getCatalogID() {
        return catalogID;
    }

    public String getTitle() {
        return title;
    }

    public String getLogo() {
        return logo;
    }

    public String getType() {
        return type;
    }

    public String getShowType() {
        return showType;
    }

    public String getRedirectURL() {
        return redirectURL;
    }

    public String getRoomId() {
        return roomId;
    }
}
