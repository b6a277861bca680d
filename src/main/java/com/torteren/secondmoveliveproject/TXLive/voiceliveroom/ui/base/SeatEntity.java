/*
 * Display state of one audience-grid seat, with its occupant's name, avatar and custom data.
 */
package com.torteren.secondmoveliveproject.TXLive.voiceliveroom.ui.base;

import java.io.Serializable;

/** One seat of the audience's seat grid. */
public class SeatEntity implements Serializable {
    public boolean isUsed;
    public boolean isMute;
    public boolean isClose;
    public String userId;
    public String userName;
    public String userAvatar;
    public String userDefined;
}
