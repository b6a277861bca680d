package com.torteren.secondmoveliveproject.activity;
// LOCAL PLACEHOLDER (not committed): written by another area.
public class DynamicDetailsActivity extends android.app.Activity {}
