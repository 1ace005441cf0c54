package com.mj.permission;

public final class R {
    private R() {}

    public static final class attr {
        public static final int font = 2130968844;
        public static final int fontProviderAuthority = 2130968846;
        public static final int fontProviderCerts = 2130968847;
        public static final int fontProviderFetchStrategy = 2130968848;

        public static final int fontProviderFetchTimeout = 2130968849;
        public static final int fontProviderPackage = 2130968850;
        public static final int fontProviderQuery = 2130968851;
        public static final int fontStyle = 2130968852;
        public static final int fontWeight = 2130968854;

        private attr() {}
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;

        private bool() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131099853;
        public static final int notification_icon_bg_color = 2131099854;
        public static final int ripple_material_light = 2131099917;
        public static final int secondary_text_default_material_light = 2131099919;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165278;
        public static final int compat_button_inset_vertical_material = 2131165279;
        public static final int compat_button_padding_horizontal_material = 2131165280;
        public static final int compat_button_padding_vertical_material = 2131165281;
        public static final int compat_control_corner_material = 2131165282;
        public static final int notification_action_icon_size = 2131165410;
        public static final int notification_action_text_size = 2131165411;
        public static final int notification_big_circle_margin = 2131165412;
        public static final int notification_content_margin_start = 2131165413;
        public static final int notification_large_icon_height = 2131165414;
        public static final int notification_large_icon_width = 2131165415;
        public static final int notification_main_column_padding_top = 2131165416;
        public static final int notification_media_narrow_margin = 2131165417;
        public static final int notification_right_icon_size = 2131165418;
        public static final int notification_right_side_padding_top = 2131165419;
        public static final int notification_small_icon_background_padding = 2131165420;
        public static final int notification_small_icon_size_as_large = 2131165421;
        public static final int notification_subtext_size = 2131165422;
        public static final int notification_top_pad = 2131165423;
        public static final int notification_top_pad_large_text = 2131165424;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131231272;
        public static final int notification_bg = 2131231273;
        public static final int notification_bg_low = 2131231274;
        public static final int notification_bg_low_normal = 2131231275;
        public static final int notification_bg_low_pressed = 2131231276;
        public static final int notification_bg_normal = 2131231277;
        public static final int notification_bg_normal_pressed = 2131231278;
        public static final int notification_icon_background = 2131231279;
        public static final int notification_template_icon_bg = 2131231280;
        public static final int notification_template_icon_low_bg = 2131231281;
        public static final int notification_tile_bg = 2131231282;
        public static final int notify_panel_notification_icon_bg = 2131231283;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_container = 2131361838;
        public static final int action_divider = 2131361840;
        public static final int action_image = 2131361841;
        public static final int action_text = 2131361847;
        public static final int actions = 2131361849;
        public static final int async = 2131361878;
        public static final int blocking = 2131361898;
        public static final int chronometer = 2131361951;
        public static final int forever = 2131362097;
        public static final int icon = 2131362150;
        public static final int icon_group = 2131362151;
        public static final int info = 2131362172;
        public static final int italic = 2131362177;
        public static final int line1 = 2131362277;
        public static final int line3 = 2131362278;
        public static final int normal = 2131362470;
        public static final int notification_background = 2131362471;
        public static final int notification_main_column = 2131362472;
        public static final int notification_main_column_container = 2131362473;
        public static final int right_icon = 2131362611;
        public static final int right_side = 2131362612;
        public static final int text = 2131362764;
        public static final int text2 = 2131362765;
        public static final int time = 2131362788;
        public static final int title = 2131362790;

        private id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131427346;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131558690;
        public static final int notification_action_tombstone = 2131558691;
        public static final int notification_template_custom_big = 2131558692;
        public static final int notification_template_icon_group = 2131558693;
        public static final int notification_template_part_chronometer = 2131558694;
        public static final int notification_template_part_time = 2131558695;

        private layout() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131690478;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131755401;
        public static final int TextAppearance_Compat_Notification_Info = 2131755402;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131755403;
        public static final int TextAppearance_Compat_Notification_Time = 2131755404;
        public static final int TextAppearance_Compat_Notification_Title = 2131755405;
        public static final int Widget_Compat_NotificationActionContainer = 2131755579;
        public static final int Widget_Compat_NotificationActionText = 2131755580;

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

        public static final int[] FontFamily = {
                2130968846, 2130968847, 2130968848, 2130968849, 2130968850, 2130968851
        };
        public static final int[] FontFamilyFont = {
                16844082, 16844083, 16844095, 16844143, 16844144, 2130968844, 2130968852, 2130968853, 2130968854, 2130969515
        };

        private styleable() {
        }
    }
}
