/*
 * Holds the server's endpoint paths as string constants and nothing else. Every value is "/api/"
 * followed by the constant's own name, letter case included, so APP_beckoningGift gives
 * "/api/APP_beckoningGift". BaseRequest.build appends such a path to EasyHttp.getBaseUrl(), whose
 * trailing slash is stripped. It adds no slash of its own, because each path already starts with
 * one. ChatActivity, for one, posts its group lookup to GROUP_INFO.
 */
package com.tencent.RxRetrofitHttp.api;

/** Paths of the app server's endpoints, relative to EasyHttp.getBaseUrl(). */
public final class BaseNetWorkAllApi {
    /**
     * Up to getUserOnLine this block is sorted by character code, so names with lowercase letters
     * sort after all-uppercase names sharing their prefix.
     */
    public static final String APPLY_AGREE_JOIN_GROUP = "/api/APPLY_AGREE_JOIN_GROUP";
    public static final String APPLY_GROUP_FREE_JOIN = "/api/APPLY_GROUP_FREE_JOIN";
    public static final String APPLY_GROUP_INFO_MODIFY = "/api/APPLY_GROUP_INFO_MODIFY";
    public static final String APPLY_GROUP_PAY_JOIN = "/api/APPLY_GROUP_PAY_JOIN";
    public static final String APPLY_REJECT_JOIN_GROUP = "/api/APPLY_REJECT_JOIN_GROUP";
    public static final String APP_ADD_ADDRESS = "/api/APP_ADD_ADDRESS";
    public static final String APP_CIRCLE_GUARD_MODIFY = "/api/APP_CIRCLE_GUARD_MODIFY";
    public static final String APP_CIRCLE_NOTICE = "/api/APP_CIRCLE_NOTICE";
    public static final String APP_CIRCLE_ORDER = "/api/APP_CIRCLE_ORDER";
    public static final String APP_CUSTOM_IMAGE_ADD = "/api/APP_CUSTOM_IMAGE_ADD";
    public static final String APP_CUSTOM_IMAGE_DEL_BATCH = "/api/APP_CUSTOM_IMAGE_DEL_BATCH";
    public static final String APP_GET_CIRCLE_LIST_RECOMMEND_REFRESH = "/api/APP_GET_CIRCLE_LIST_RECOMMEND_REFRESH";
    public static final String APP_GOODSLIST = "/api/APP_GOODSLIST";
    public static final String APP_GROUP_NOTICE = "/api/APP_GROUP_NOTICE";
    public static final String APP_SEARCH_CIRCLE_BY_ID = "/api/APP_SEARCH_CIRCLE_BY_ID";
    public static final String APP_TEXTFEEDEDUCTION = "/api/APP_TEXTFEEDEDUCTION";
    public static final String APP_UPLOAD = "/api/APP_UPLOAD";
    public static final String APP_USERAUTHSTATUS = "/api/APP_USERAUTHSTATUS";
    public static final String APP_ZONE_DYNAMIC_RELEASE = "/api/APP_ZONE_DYNAMIC_RELEASE";
    /**
     * These names mix cases. Each value repeats its name letter for letter, and a change of one
     * letter is a different path.
     */
    public static final String APP_beckoningGift = "/api/APP_beckoningGift";
    public static final String APP_carAuth = "/api/APP_carAuth";
    public static final String APP_eduAuth = "/api/APP_eduAuth";
    public static final String APP_getTgiftQiang = "/api/APP_getTgiftQiang";
    public static final String APP_updateDongtaiLike = "/api/APP_updateDongtaiLike";
    public static final String APP_wallet_list = "/api/APP_wallet_list";
    public static final String CIRCLE_STATISTICS = "/api/CIRCLE_STATISTICS";
    public static final String GROUP_CREATE_RED_PACK = "/api/GROUP_CREATE_RED_PACK";
    public static final String GROUP_PREVIEW_DETAIL = "/api/GROUP_PREVIEW_DETAIL";
    public static final String GROUP_STATISTICS = "/api/GROUP_STATISTICS";
    public static final String INVITE_RECORD = "/api/INVITE_RECORD";
    /**
     * The only constant starting with a lowercase letter; it ends the sorted run.
     */
    public static final String getUserOnLine = "/api/getUserOnLine";
    /**
     * These two sit after the sorted run, outside its order.
     */
    public static final String APP_QUICK_LOGIN = "/api/APP_QUICK_LOGIN";
    public static final String APP_USER_INFO = "/api/APP_USER_INFO";

    /**
     * Private, so the class cannot be instantiated. Its place among the fields changes nothing for
     * these literal constants.
     */
    private BaseNetWorkAllApi() {
    }

    // shop-dynamics-video
    public static final String APP_ADDRESS_LIST = "/api/APP_ADDRESS_LIST";
    /**
     * Inside each marked section the entries follow no sorted order, so finding a path means
     * searching by name.
     */
    public static final String APP_DYNAMIC_LIST = "/api/APP_DYNAMIC_LIST";
    public static final String APP_DYNAMIC_DETAIL = "/api/APP_DYNAMIC_DETAIL";
    public static final String APP_DYNAMIC_DELETE = "/api/APP_DYNAMIC_DELETE";
    public static final String APP_DYNAMIC_REPORT = "/api/APP_DYNAMIC_REPORT";
    public static final String APP_COMMENT_LIST = "/api/APP_COMMENT_LIST";
    public static final String APP_COMMENT_ADD = "/api/APP_COMMENT_ADD";
    public static final String APP_COMMENT_LIKE = "/api/APP_COMMENT_LIKE";
    public static final String APP_COMMENT_DELETE = "/api/APP_COMMENT_DELETE";
    public static final String APP_REPLY_LIST = "/api/APP_REPLY_LIST";
    public static final String APP_REPLY_ADD = "/api/APP_REPLY_ADD";
    public static final String APP_OTHER_USER_DATA = "/api/APP_OTHER_USER_DATA";
    public static final String APP_INTIMACY_LIST = "/api/APP_INTIMACY_LIST";
    public static final String APP_FOLLOW_LIST = "/api/APP_FOLLOW_LIST";
    public static final String APP_FANS_LIST = "/api/APP_FANS_LIST";
    public static final String APP_VIDEO_WALL = "/api/APP_VIDEO_WALL";
    public static final String APP_VIDEO_LIKE = "/api/APP_VIDEO_LIKE";
    public static final String APP_VIDEO_CALL = "/api/APP_VIDEO_CALL";
    // /shop-dynamics-video
    // group-im
    public static final String GROUP_INFO = "/api/GROUP_INFO";
    /**
     * static final String fields set from literals are compile-time constants, so Java copies
     * their values into each class that uses them. After a value changes, those classes must be
     * rebuilt as well.
     */
    public static final String GROUP_PENDING_COUNT = "/api/GROUP_PENDING_COUNT";
    public static final String GROUP_QUIT = "/api/GROUP_QUIT";
    public static final String GROUP_JOIN_APPLY_LIST = "/api/GROUP_JOIN_APPLY_LIST";
    public static final String GROUP_MEMBER_LIST = "/api/GROUP_MEMBER_LIST";
    public static final String GROUP_RED_PACK_DETAIL = "/api/GROUP_RED_PACK_DETAIL";
    /**
     * Each value mirrors its name, and Java allows no two fields with one name, so no two
     * constants here share a path.
     */
    public static final String APP_CUSTOM_IMAGE_LIST = "/api/APP_CUSTOM_IMAGE_LIST";
    public static final String APP_TEXT_CHECK = "/api/APP_TEXT_CHECK";
    public static final String APP_DESTINY_POOL_LIST = "/api/APP_DESTINY_POOL_LIST";
    /**
     * Related names can sit in different blocks: APP_ZONE_DYNAMIC_RELEASE is in the sorted block,
     * and APP_CUSTOM_IMAGE_ADD is there while this section holds APP_CUSTOM_IMAGE_LIST.
     */
    public static final String APP_ZONE_DYNAMIC_LIST = "/api/APP_ZONE_DYNAMIC_LIST";
    public static final String APP_VIP_PRICE_LIST = "/api/APP_VIP_PRICE_LIST";
    public static final String APP_VIP_ORDER = "/api/APP_VIP_ORDER";
    public static final String GROUP_LIST = "/api/GROUP_LIST";
    // /group-im
    // circle
    public static final String APP_CIRCLE_QUIT = "/api/APP_CIRCLE_QUIT";
    /**
     * Circle paths carry the APP_CIRCLE_ prefix in name and value alike.
     */
    public static final String APP_CIRCLE_UPDATE = "/api/APP_CIRCLE_UPDATE";
    public static final String APP_CIRCLE_JOIN_MODEL = "/api/APP_CIRCLE_JOIN_MODEL";
    public static final String APP_CIRCLE_LIST = "/api/APP_CIRCLE_LIST";
    public static final String APP_CIRCLE_LIST_RECOMMEND = "/api/APP_CIRCLE_LIST_RECOMMEND";
    public static final String APP_CIRCLE_INFO = "/api/APP_CIRCLE_INFO";
    public static final String APP_CIRCLE_JOIN = "/api/APP_CIRCLE_JOIN";
    public static final String APP_CIRCLE_CREATE = "/api/APP_CIRCLE_CREATE";
    public static final String APP_CIRCLE_MASTER_AUTH = "/api/APP_CIRCLE_MASTER_AUTH";
    public static final String APP_CIRCLE_USER_LIST = "/api/APP_CIRCLE_USER_LIST";
    public static final String APP_CIRCLE_FIND_DYNAMIC_LIST = "/api/APP_CIRCLE_FIND_DYNAMIC_LIST";
    public static final String APP_CIRCLE_DYNAMIC_LIST = "/api/APP_CIRCLE_DYNAMIC_LIST";
    public static final String APP_CIRCLE_DYNAMIC_RELEASE = "/api/APP_CIRCLE_DYNAMIC_RELEASE";
    public static final String APP_CIRCLE_DYNAMIC_LIKE = "/api/APP_CIRCLE_DYNAMIC_LIKE";
    public static final String APP_CIRCLE_DYNAMIC_CANCEL_LIKE = "/api/APP_CIRCLE_DYNAMIC_CANCEL_LIKE";
    public static final String APP_CIRCLE_DYNAMIC_TOP = "/api/APP_CIRCLE_DYNAMIC_TOP";
    public static final String APP_CIRCLE_DYNAMIC_ESSENCE = "/api/APP_CIRCLE_DYNAMIC_ESSENCE";
    public static final String APP_CIRCLE_DYNAMIC_DELETE = "/api/APP_CIRCLE_DYNAMIC_DELETE";
    public static final String APP_CIRCLE_DYNAMIC_BUY = "/api/APP_CIRCLE_DYNAMIC_BUY";
    public static final String APP_CIRCLE_COMMENT_LIST = "/api/APP_CIRCLE_COMMENT_LIST";
    public static final String APP_CIRCLE_COMMENT_ADD = "/api/APP_CIRCLE_COMMENT_ADD";
    public static final String APP_CIRCLE_COMMENT_LIKE = "/api/APP_CIRCLE_COMMENT_LIKE";
    public static final String APP_CIRCLE_SIGN_INFO = "/api/APP_CIRCLE_SIGN_INFO";
    public static final String APP_CIRCLE_SIGN_IN = "/api/APP_CIRCLE_SIGN_IN";
    public static final String APP_CIRCLE_MEMBER_LIST = "/api/APP_CIRCLE_MEMBER_LIST";
    public static final String APP_CIRCLE_SEND_CODE = "/api/APP_CIRCLE_SEND_CODE";
    // /circle
    // mine
    public static final String MINE_RECORDS = "/api/MINE_RECORDS";
    /**
     * Every path in this section starts with /api/MINE_.
     */
    public static final String MINE_RECHARGE_ITEMS = "/api/MINE_RECHARGE_ITEMS";
    public static final String MINE_RECHARGE = "/api/MINE_RECHARGE";
    public static final String MINE_WITHDRAW = "/api/MINE_WITHDRAW";
    public static final String MINE_EXCHANGE = "/api/MINE_EXCHANGE";
    public static final String MINE_MALL_LIST = "/api/MINE_MALL_LIST";
    public static final String MINE_MALL_EXCHANGE = "/api/MINE_MALL_EXCHANGE";
    public static final String MINE_FREE_TIME = "/api/MINE_FREE_TIME";
    public static final String MINE_INVITE_LIST = "/api/MINE_INVITE_LIST";
    public static final String MINE_INVITE_AUTH = "/api/MINE_INVITE_AUTH";
    public static final String MINE_INVITE_EMAIL = "/api/MINE_INVITE_EMAIL";
    public static final String MINE_PROFILE = "/api/MINE_PROFILE";
    public static final String MINE_PROFILE_EDIT = "/api/MINE_PROFILE_EDIT";
    public static final String MINE_WORK_LIST = "/api/MINE_WORK_LIST";
    // /mine
    // liveroom
    public static final String LIVE_ROOM_DETAIL = "/api/LIVE_ROOM_DETAIL";
    /**
     * In this section, LIVE_FOLLOW, LIVE_FANS_JOIN, LIVE_FANS_LIST, LIVE_GIFT_LIST and
     * LIVE_GIFT_SEND lack the ROOM part of the prefix the others share.
     */
    public static final String LIVE_ROOM_USER = "/api/LIVE_ROOM_USER";
    public static final String LIVE_ROOM_ONLINE = "/api/LIVE_ROOM_ONLINE";
    public static final String LIVE_ROOM_MEMBERS = "/api/LIVE_ROOM_MEMBERS";
    public static final String LIVE_ROOM_EXIT = "/api/LIVE_ROOM_EXIT";
    public static final String LIVE_FOLLOW = "/api/LIVE_FOLLOW";
    public static final String LIVE_FANS_JOIN = "/api/LIVE_FANS_JOIN";
    public static final String LIVE_FANS_LIST = "/api/LIVE_FANS_LIST";
    public static final String LIVE_ROOM_MUTE = "/api/LIVE_ROOM_MUTE";
    public static final String LIVE_ROOM_KICK = "/api/LIVE_ROOM_KICK";
    public static final String LIVE_ROOM_SETTING = "/api/LIVE_ROOM_SETTING";
    public static final String LIVE_GIFT_LIST = "/api/LIVE_GIFT_LIST";
    public static final String LIVE_GIFT_SEND = "/api/LIVE_GIFT_SEND";
    public static final String LIVE_ROOM_LIST = "/api/LIVE_ROOM_LIST";
    // /liveroom
}
