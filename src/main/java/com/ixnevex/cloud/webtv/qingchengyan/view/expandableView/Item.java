package com.ixnevex.cloud.webtv.qingchengyan.view.expandableView;

/**
 * A child entry of a section: a catalog and its name.
 */
public class Item {
    private final String catalogId;
    private final String name;

    public Item(String catalogId, String name) {
        this.catalogId = catalogId;
        this.name = name;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public String getName() {
        return name;
    }
}
