package com.torteren.secondmoveliveproject.viewmodel

// Placeholder for the circle area's CircleViewModel (its file replaces this one on merge).
class CircleViewModel
