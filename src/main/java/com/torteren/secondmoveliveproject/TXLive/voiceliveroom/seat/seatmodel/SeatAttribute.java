package com.torteren.secondmoveliveproject.TXLive.voiceliveroom.seat.seatmodel;

/** The host side's name for a seat attribute; same fields and format as impl.base.SeatAttribute. */
public class SeatAttribute {
    public int status;
    public boolean mute;
    public String user;
}
