/*
 * Reuses the bill list screen with its own title and sends the record type "diamond" to the
 * server.
 */
package com.torteren.secondmoveliveproject.activity.mine;

/** 钻石明细: the user's diamond records. */
public class DiamondListActivity extends AccountDetailactivity {
    @Override
    protected String title() {
        return "钻石明细";
    }

    @Override
    protected String type() {
        return "diamond";
    }
}
