// Stand-in for SmartRefreshLayout 1.x (not served): the refresh layout type listeners receive.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.a.i;

/** Plain name of the refresh layout; callers use it and its obfuscated name `a.i` alike. */
public interface RefreshLayout extends i {
}
