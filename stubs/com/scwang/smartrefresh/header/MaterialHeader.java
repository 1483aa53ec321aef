// Stand-in for SmartRefreshHeader's MaterialHeader (com.scwang.smartrefresh 1.0.x): a plain progress circle shown while refreshing.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.widget.ProgressBar;

public class MaterialHeader extends ProgressBar {
    public MaterialHeader(Context context) {
        super(context);
    }
}
