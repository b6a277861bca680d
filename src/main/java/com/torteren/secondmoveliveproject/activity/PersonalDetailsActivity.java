package com.torteren.secondmoveliveproject.activity;
// LOCAL PLACEHOLDER (not committed): written by another area.
public class PersonalDetailsActivity extends android.app.Activity {}
