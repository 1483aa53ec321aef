/*
 * Holds one section's name, read back through getSectionName.
 */
package com.ixnevex.cloud.webtv.qingchengyan.entity;

public class SectionBean {
    private String sectionName;

    public String getSectionName() {
        return sectionName;
    }
}
