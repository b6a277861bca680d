// Stand-in for SmartRefreshLayout 1.x (not served): `d.b_2` is the obfuscated OnLoadMoreListener.
package com.scwang.smartrefresh.layout.d;

import com.scwang.smartrefresh.layout.a.i;

public interface b_2 {
    /** onLoadMore(refreshLayout). */
    void a(i refreshLayout);
}
