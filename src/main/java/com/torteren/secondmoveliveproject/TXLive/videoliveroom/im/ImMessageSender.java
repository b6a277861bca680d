package com.torteren.secondmoveliveproject.TXLive.videoliveroom.im;

/** The host's name for the video room's IM sender: the same sender (and its ResultCallback). */
public class ImMessageSender extends com.torteren.secondmoveliveproject.TXLive.videoliveroom.room.ImMessageSender {
    public ImMessageSender(String groupId) {
        super(groupId);
    }
}
