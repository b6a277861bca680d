package com.google.firebase;

public final class R {
    public static final class attr {
        public static final int font = 2130969153;
        public static final int fontProviderAuthority = 2130969155;
        public static final int fontProviderCerts = 2130969156;
        public static final int fontProviderFetchStrategy = 2130969157;
        public static final int fontProviderFetchTimeout = 2130969158;
        public static final int fontProviderPackage = 2130969159;
        public static final int fontProviderQuery = 2130969160;
        public static final int fontStyle = 2130969162;
        public static final int fontWeight = 2130969164;

        private attr() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;

        private bool() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131100146;
        public static final int notification_icon_bg_color = 2131100147;
        public static final int notification_material_background_media_default_color = 2131100148;
        public static final int primary_text_default_material_dark = 2131100171;
        public static final int ripple_material_light = 2131100229;
        public static final int secondary_text_default_material_dark = 2131100231;
        public static final int secondary_text_default_material_light = 2131100232;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165340;
        public static final int compat_button_inset_vertical_material = 2131165341;
        public static final int compat_button_padding_horizontal_material = 2131165342;
        public static final int compat_button_padding_vertical_material = 2131165343;
        public static final int compat_control_corner_material = 2131165344;
        public static final int notification_action_icon_size = 2131165826;
        public static final int notification_action_text_size = 2131165827;
        public static final int notification_big_circle_margin = 2131165828;
        public static final int notification_content_margin_start = 2131165829;
        public static final int notification_large_icon_height = 2131165830;
        public static final int notification_large_icon_width = 2131165831;
        public static final int notification_main_column_padding_top = 2131165832;
        public static final int notification_media_narrow_margin = 2131165833;
        public static final int notification_right_icon_size = 2131165834;
        public static final int notification_right_side_padding_top = 2131165835;
        public static final int notification_small_icon_background_padding = 2131165836;
        public static final int notification_small_icon_size_as_large = 2131165837;
        public static final int notification_subtext_size = 2131165838;
        public static final int notification_top_pad = 2131165839;
        public static final int notification_top_pad_large_text = 2131165840;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131233402;
        public static final int notification_bg = 2131233403;
        public static final int notification_bg_low = 2131233404;
        public static final int notification_bg_low_normal = 2131233405;
        public static final int notification_bg_low_pressed = 2131233406;
        public static final int notification_bg_normal = 2131233407;
        public static final int notification_bg_normal_pressed = 2131233408;
        public static final int notification_icon_background = 2131233409;
        public static final int notification_template_icon_bg = 2131233410;
        public static final int notification_template_icon_low_bg = 2131233411;
        public static final int notification_tile_bg = 2131233412;
        public static final int notify_panel_notification_icon_bg = 2131233413;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action0 = 2131296355;
        public static final int action_container = 2131296367;
        public static final int action_divider = 2131296369;
        public static final int action_image = 2131296371;
        public static final int action_text = 2131296378;
        public static final int actions = 2131296379;
        public static final int async = 2131296424;
        public static final int blocking = 2131296518;
        public static final int cancel_action = 2131296598;
        public static final int chronometer = 2131296655;
        public static final int end_padder = 2131296852;
        public static final int forever = 2131296999;
        public static final int icon = 2131297138;
        public static final int icon_group = 2131297139;
        public static final int info = 2131297204;
        public static final int italic = 2131297216;
        public static final int line1 = 2131297562;
        public static final int line3 = 2131297563;
        public static final int media_actions = 2131298031;
        public static final int normal = 2131298162;
        public static final int notification_background = 2131298171;
        public static final int notification_main_column = 2131298172;
        public static final int notification_main_column_container = 2131298173;
        public static final int right_icon = 2131298470;
        public static final int right_side = 2131298471;
        public static final int status_bar_latest_event_content = 2131298764;
        public static final int text = 2131298812;
        public static final int text2 = 2131298813;
        public static final int time = 2131298846;
        public static final int title = 2131298854;

        private id() {
        }
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131361797;
        public static final int google_play_services_version = 2131361801;
        public static final int status_bar_notification_info_maxnum = 2131361821;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131494301;
        public static final int notification_action_tombstone = 2131494302;
        public static final int notification_media_action = 2131494303;
        public static final int notification_media_cancel_action = 2131494304;
        public static final int notification_template_big_media = 2131494305;
        public static final int notification_template_big_media_custom = 2131494306;
        public static final int notification_template_big_media_narrow = 2131494307;
        public static final int notification_template_big_media_narrow_custom = 2131494308;
        public static final int notification_template_custom_big = 2131494309;
        public static final int notification_template_icon_group = 2131494310;
        public static final int notification_template_lines_media = 2131494311;
        public static final int notification_template_media = 2131494312;
        public static final int notification_template_media_custom = 2131494313;
        public static final int notification_template_part_chronometer = 2131494314;
        public static final int notification_template_part_time = 2131494315;

        private layout() {
        }
    }

    public static final class string {
        public static final int common_google_play_services_unknown_issue = 2131755607;
        public static final int status_bar_notification_info_overflow = 2131756861;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131820986;
        public static final int TextAppearance_Compat_Notification_Info = 2131820987;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131820988;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131820989;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131820990;
        public static final int TextAppearance_Compat_Notification_Media = 2131820991;
        public static final int TextAppearance_Compat_Notification_Time = 2131820992;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131820993;
        public static final int TextAppearance_Compat_Notification_Title = 2131820994;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131820995;
        public static final int Widget_Compat_NotificationActionContainer = 2131821232;
        public static final int Widget_Compat_NotificationActionText = 2131821233;

        private style() {
        }
    }

    public static final class styleable {
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int FontFamily_fontProviderSystemFontFamily = 6;
        public static final int[] FontFamily = {R.attr.fontProviderAuthority, R.attr.fontProviderCerts, R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout, R.attr.fontProviderPackage, R.attr.fontProviderQuery, 2130969161};
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, R.attr.font, R.attr.fontStyle, 2130969163, R.attr.fontWeight, 2130970054};

        private styleable() {
        }
    }
}
