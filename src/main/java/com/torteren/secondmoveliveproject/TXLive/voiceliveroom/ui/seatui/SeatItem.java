package com.torteren.secondmoveliveproject.TXLive.voiceliveroom.ui.seatui;

import java.io.Serializable;

/** One seat of the host's seat grid. */
public class SeatItem implements Serializable {
    public boolean isUsed;
    public boolean isMute;
    public boolean isClose;
    public String userId;
    public String userName;
}
