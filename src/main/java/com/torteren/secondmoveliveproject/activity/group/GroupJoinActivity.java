package com.torteren.secondmoveliveproject.activity.group;
// LOCAL PLACEHOLDER (not committed): written by the group-im area.
public class GroupJoinActivity extends android.app.Activity {}
