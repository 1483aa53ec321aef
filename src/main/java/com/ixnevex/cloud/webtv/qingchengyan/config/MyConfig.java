package com.ixnevex.cloud.webtv.qingchengyan.config;

public class MyConfig {
    /** The site's tag, sent as "tagName". */
    public static String SITE_NAME = "qingchengyan";
    /** The catalog of the news last opened (set before CommonActivity / NewVideoNewsActivity). */
    public static String CatalogId;
}
