/*
 * Builds the host side's seat attributes through SeatAttributeUtils, so both sides write the same
 * key and JSON.
 */
package com.torteren.secondmoveliveproject.TXLive.voiceliveroom.seat.seatutil.seatattr;

import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.impl.room.utils.SeatAttributeUtils;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.seat.seatmodel.SeatAttribute;

import java.util.HashMap;

/** The host side's seat-attribute builder: the format is SeatAttributeUtils'. */
public final class SeatAttributeHelper {
    private SeatAttributeHelper() {
    }

    public static HashMap<String, String> buildSeatAttributes(int seat, SeatAttribute attribute) {
        // Gson serialises the fields by name, so this model's JSON matches
        // impl.base.SeatAttribute's.
        return SeatAttributeUtils.build(seat, attribute);
    }
}
