package com.torteren.secondmoveliveproject.activity;

// Placeholder for the personal page written by another area (its file replaces this one on merge).
public class PersonalDetailsActivity extends android.app.Activity {
}
