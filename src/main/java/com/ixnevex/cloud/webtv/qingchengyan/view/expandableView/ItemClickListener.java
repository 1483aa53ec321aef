/*
 * Callback for taps in the section grid, with one overload for item rows and one for headers.
 */
package com.ixnevex.cloud.webtv.qingchengyan.view.expandableView;

public interface ItemClickListener {
    void itemClicked(Item item);

    void itemClicked(Section section);
}
