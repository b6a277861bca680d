package com.torteren.secondmoveliveproject.TXLive.voiceliveroom;

/** A voice room as kept in its IM group's "roomInfo" attribute: how many seats it has. */
public class RoomInfo {
    public int seatSize;
    public String roomId;

    public static class SeatInfo {
        public String userId;
        public boolean mute;
        public int status;
    }
}
