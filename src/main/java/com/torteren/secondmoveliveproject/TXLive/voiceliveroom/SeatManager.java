/*
 * Keeps a voice room's seats in its IM group's attributes and sends its group messages. initSeats
 * writes "roomInfo" and one key per seat once. Every later seat edit goes through change, which
 * checks the index, reads the attributes, lets a Change edit the parsed seats and collect only the
 * altered keys, then writes those keys back. Results reach callers as (code, msg), 0 meaning
 * success.
 */
package com.torteren.secondmoveliveproject.TXLive.voiceliveroom;

import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.impl.base.SeatAttribute;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.impl.room.utils.SeatAttributeUtils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A voice room's seats, kept in its IM group's attributes (format: SeatAttributeUtils), and its group messages. */
public class SeatManager {
    public interface ResultCallback {
        void onResult(int code, String msg);
    }

    /**
     * A seat edit run on the freshly read seat list; only the keys it puts in out are written, so
     * unchanged seats are left as they are.
     */
    private interface Change {
        /** Adds the attributes to write to [out]; returns an error text to refuse, or null. */
        String apply(List<SeatAttribute> seats, HashMap<String, String> out);
    }

    private final String groupId;
    /**
     * Fixes how many seats are created and parsed; an index outside 0..seatSize-1 is refused
     * before any IM call.
     */
    private final int seatSize;

    public SeatManager(String groupId, int seatSize) {
        this.groupId = groupId;
        this.seatSize = seatSize;
    }

    /** Writes the room's info and empty seats unless they are there already. */
    public void initSeats(ResultCallback callback) {
        V2TIMManager.getGroupManager().getGroupAttributes(groupId, null, new V2TIMValueCallback<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> map) {
                // An existing roomInfo means the room was set up before, so it reports success
                // without writing and keeps the seats already there.
                if (SeatAttributeUtils.parseRoomInfo(map) != null) {
                    callback.onResult(0, "");
                    return;
                }
                // roomInfo plus one empty seat per index: with seatSize 8 that is nine attributes
                // in one write.
                HashMap<String, String> out = SeatAttributeUtils.buildRoomInfo(seatSize);
                for (int i = 0; i < seatSize; i++) out.putAll(SeatAttributeUtils.buildSeatAttribute(i, new SeatAttribute()));
                V2TIMManager.getGroupManager().setGroupAttributes(groupId, out, result(callback));
            }

            @Override
            public void onError(int code, String desc) {
                callback.onResult(code, desc);
            }
        });
    }

    /** The signed-in user moves to [seat] (leaving any other seat). */
    public void takeSeat(int seat, ResultCallback callback) {
        putOnSeat(seat, V2TIMManager.getInstance().getLoginUser(), callback);
    }

    public void updateSeat(int seat, ResultCallback callback) {
        takeSeat(seat, callback);
    }

    public void inviteToSeat(int seat, String userId, ResultCallback callback) {
        putOnSeat(seat, userId, callback);
    }

    /**
     * Empties the seat (status 0, no user) but keeps its mute flag, and reopens it even if it was
     * closed; the outcome is not reported.
     */
    public void kickUser(int seat) {
        change(seat, (seats, out) -> {
            seats.get(seat).status = 0;
            seats.get(seat).user = "";
            out.putAll(SeatAttributeUtils.buildSeatAttribute(seat, seats.get(seat)));
            return null;
        }, null);
    }

    /**
     * Changes only the mute flag; the seat's status and user stay as read.
     */
    public void setSeatMute(int seat, boolean mute) {
        change(seat, (seats, out) -> {
            seats.get(seat).mute = mute;
            out.putAll(SeatAttributeUtils.buildSeatAttribute(seat, seats.get(seat)));
            return null;
        }, null);
    }

    /** Sends [json] (a room message) to everyone in the room's group. */
    public void sendMessage(String json, ResultCallback callback) {
        sendGroupMessage(groupId, json, callback);
    }

    /**
     * Static so the video room's sender can post to its group with the same code; a null callback
     * is allowed and just drops the result.
     */
    public static void sendGroupMessage(String groupId, String json, ResultCallback callback) {
        V2TIMManager.getInstance().sendGroupCustomMessage(json.getBytes(StandardCharsets.UTF_8), groupId, 0,
                new V2TIMValueCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage message) {
                        if (callback != null) callback.onResult(0, "");
                    }

                    @Override
                    public void onError(int code, String desc) {
                        if (callback != null) callback.onResult(code, desc);
                    }
                });
    }

    /**
     * Refuses a closed seat (status 2) or one held by another user, while the same user re-taking
     * their seat succeeds. Any other seat holding userId is emptied in the same write: a user on
     * seat 1 taking seat 3 writes seat1 empty and seat3 taken, two keys.
     */
    private void putOnSeat(int seat, String userId, ResultCallback callback) {
        change(seat, (seats, out) -> {
            SeatAttribute target = seats.get(seat);
            if (target.status == 2) return "seat closed";
            if (!target.user.isEmpty() && !target.user.equals(userId)) return "seat taken";
            for (int i = 0; i < seats.size(); i++) {
                if (i != seat && userId.equals(seats.get(i).user)) {
                    seats.get(i).status = 0;
                    seats.get(i).user = "";
                    out.putAll(SeatAttributeUtils.buildSeatAttribute(i, seats.get(i)));
                }
            }
            target.status = 1;
            target.user = userId;
            out.putAll(SeatAttributeUtils.buildSeatAttribute(seat, target));
            return null;
        }, callback);
    }

    private void change(int seat, Change change, ResultCallback callback) {
        // A null callback becomes a no-op, so kickUser and setSeatMute can pass null while later
        // steps call cb freely.
        ResultCallback cb = callback != null ? callback : (code, msg) -> { };
        if (seat < 0 || seat >= seatSize) {
            cb.onResult(-1, "no such seat");
            return;
        }
        V2TIMManager.getGroupManager().getGroupAttributes(groupId, null, new V2TIMValueCallback<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> map) {
                // Seat edits need initSeats to have run; without roomInfo the change is refused.
                if (SeatAttributeUtils.parseRoomInfo(map) == null) {
                    cb.onResult(-1, "seats not set up");
                    return;
                }
                HashMap<String, String> out = new HashMap<>();
                // Missing seat keys parse as empty open seats, so the Change always gets seatSize
                // entries.
                String refused = change.apply(SeatAttributeUtils.parseSeatList(map, seatSize), out);
                if (refused != null) cb.onResult(-1, refused);
                else V2TIMManager.getGroupManager().setGroupAttributes(groupId, out, result(cb));
            }

            @Override
            public void onError(int code, String desc) {
                cb.onResult(code, desc);
            }
        });
    }

    /**
     * Adapts the IM SDK callback to ResultCallback; callback must be non-null here.
     */
    private static V2TIMCallback result(ResultCallback callback) {
        return new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callback.onResult(0, "");
            }

            @Override
            public void onError(int code, String desc) {
                callback.onResult(code, desc);
            }
        };
    }
}
