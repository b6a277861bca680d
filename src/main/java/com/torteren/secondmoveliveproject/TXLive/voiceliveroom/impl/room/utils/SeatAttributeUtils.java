package com.torteren.secondmoveliveproject.TXLive.voiceliveroom.impl.room.utils;

import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.RoomInfo;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.impl.base.SeatAttribute;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The one format of a voice room's IM group attributes, read and written by both the host and the audience:
 * "roomInfo" = {"seatSize":n}, "seat{i}" = {"status":s,"mute":b,"user":"imId"}.
 */
public final class SeatAttributeUtils {
    public static final String KEY_ROOM = "roomInfo";
    private static final Gson GSON = new Gson();

    private SeatAttributeUtils() {
    }

    public static String seatKey(int seat) {
        return "seat" + seat;
    }

    /** Null when the room's attributes were never set up. */
    public static RoomInfo parseRoomInfo(Map<String, String> map) {
        String json = map == null ? null : map.get(KEY_ROOM);
        return json == null ? null : GSON.fromJson(json, RoomInfo.class);
    }

    public static List<SeatAttribute> parseSeatList(Map<String, String> map, int seatSize) {
        List<SeatAttribute> list = new ArrayList<>();
        for (int i = 0; i < seatSize; i++) {
            String json = map.get(seatKey(i));
            SeatAttribute seat = json == null ? null : GSON.fromJson(json, SeatAttribute.class);
            if (seat == null) seat = new SeatAttribute();
            if (seat.user == null) seat.user = "";
            list.add(seat);
        }
        return list;
    }

    public static HashMap<String, String> buildSeatAttribute(int seat, SeatAttribute attribute) {
        return build(seat, attribute);
    }

    /** Any object with the seat fields (either SeatAttribute) serialises to the same JSON. */
    public static HashMap<String, String> build(int seat, Object attribute) {
        HashMap<String, String> map = new HashMap<>();
        map.put(seatKey(seat), GSON.toJson(attribute));
        return map;
    }

    public static HashMap<String, String> buildRoomInfo(int seatSize) {
        RoomInfo info = new RoomInfo();
        info.seatSize = seatSize;
        HashMap<String, String> map = new HashMap<>();
        map.put(KEY_ROOM, GSON.toJson(info));
        return map;
    }
}
