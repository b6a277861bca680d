package com.torteren.secondmoveliveproject.TXLive.voiceliveroom.impl.base;

/** One seat as kept in the IM group attribute "seat{i}": status 0 open, 1 taken, 2 closed; user = IM id or "". */
public class SeatAttribute {
    public int status;
    public boolean mute;
    public String user;
}
