/*
 * Reuses the bill list screen with its own title and sends the record type "charm" to the server.
 */
package com.torteren.secondmoveliveproject.activity.mine;

/** 魅力值明细: the user's charm records. */
public class CharmDetailListActivity extends AccountDetailactivity {
    @Override
    protected String title() {
        return "魅力值明细";
    }

    @Override
    protected String type() {
        return "charm";
    }
}
