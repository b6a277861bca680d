// Stand-in for SmartRefreshLayout 1.x (not served): `a.i` is the obfuscated name of RefreshLayout.
package com.scwang.smartrefresh.layout.a;

/** The refresh layout as listeners receive it (obfuscated name of api.RefreshLayout). */
public interface i {
}
