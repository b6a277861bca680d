package com.torteren.secondmoveliveproject.bean.circle

// Placeholder for the circle area's events (its CircleEvents.kt replaces this file on merge).
class CircleRefreshListEvent(val from: String? = null)
