package com.by.im.event

/** Posted when the user has left a group. */
class QuitGroupEvent
