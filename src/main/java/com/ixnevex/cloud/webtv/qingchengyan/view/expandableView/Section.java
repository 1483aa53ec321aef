package com.ixnevex.cloud.webtv.qingchengyan.view.expandableView;

/**
 * A section header; its items show only while it is expanded.
 */
public class Section {
    private final String name;
    boolean isExpanded = true;

    public Section(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
