package com.torteren.secondmoveliveproject.activity;

import androidx.appcompat.app.AppCompatActivity;

/** Placeholder so the rooms compile: the personal page is written by the feed area (keep theirs on merge). */
public class PersonalDetailsActivity extends AppCompatActivity {
}
