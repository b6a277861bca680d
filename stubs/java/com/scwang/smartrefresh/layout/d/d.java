// Stand-in for SmartRefreshLayout 1.x (not served): `d.d` is the obfuscated OnRefreshListener.
package com.scwang.smartrefresh.layout.d;

import com.scwang.smartrefresh.layout.a.i;

public interface d {
    /** onRefresh(refreshLayout). */
    void a(i refreshLayout);
}
