package com.torteren.secondmoveliveproject.activity.dongtai;

import androidx.appcompat.app.AppCompatActivity;

/** Placeholder so the rooms compile: the report screen is written by the feed area (keep theirs on merge). */
public class ReportActivity extends AppCompatActivity {
}
