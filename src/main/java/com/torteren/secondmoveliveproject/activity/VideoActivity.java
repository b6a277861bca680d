package com.torteren.secondmoveliveproject.activity;
// LOCAL PLACEHOLDER (not committed): written by another area.
public class VideoActivity extends android.app.Activity {}
