/*
 * Sets up the inherited account-detail screen with its title and the record type "gold".
 */
package com.torteren.secondmoveliveproject.activity.mine;

/** 金币明细: the user's gold records. */
public class GoldDetailListActivity extends AccountDetailactivity {
    @Override
    protected String title() {
        return "金币明细";
    }

    @Override
    protected String type() {
        return "gold";
    }
}
