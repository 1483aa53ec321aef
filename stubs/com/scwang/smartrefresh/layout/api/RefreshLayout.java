// Stand-in for SmartRefreshLayout's RefreshLayout interface (com.scwang.smartrefresh 1.0.x): what a listener is handed.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadmore();
}
