package com.allenia.playservices;

public final class R {
    public static final class id {
        public static final int none = 2131492900;
        public static final int adjust_height = 2131492915;
        public static final int adjust_width = 2131492916;
        public static final int icon_only = 2131492922;
        public static final int standard = 2131492923;
        public static final int wide = 2131492924;
        public static final int auto = 2131492925;
        public static final int dark = 2131492926;
        public static final int light = 2131492927;
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 2130837592;
        public static final int common_google_signin_btn_icon_dark = 2130837593;
        public static final int common_google_signin_btn_icon_dark_focused = 2130837594;
        public static final int common_google_signin_btn_icon_dark_normal = 2130837595;
        public static final int common_google_signin_btn_icon_dark_normal_background = 2130837596;
        public static final int common_google_signin_btn_icon_disabled = 2130837597;
        public static final int common_google_signin_btn_icon_light = 2130837598;
        public static final int common_google_signin_btn_icon_light_focused = 2130837599;
        public static final int common_google_signin_btn_icon_light_normal = 2130837600;
        public static final int common_google_signin_btn_icon_light_normal_background = 2130837601;
        public static final int common_google_signin_btn_text_dark = 2130837602;
        public static final int common_google_signin_btn_text_dark_focused = 2130837603;
        public static final int common_google_signin_btn_text_dark_normal = 2130837604;
        public static final int common_google_signin_btn_text_dark_normal_background = 2130837605;
        public static final int common_google_signin_btn_text_disabled = 2130837606;
        public static final int common_google_signin_btn_text_light = 2130837607;
        public static final int common_google_signin_btn_text_light_focused = 2130837608;
        public static final int common_google_signin_btn_text_light_normal = 2130837609;
        public static final int common_google_signin_btn_text_light_normal_background = 2130837610;
        public static final int googleg_disabled_color_18 = 2130837615;
        public static final int googleg_standard_color_18 = 2130837616;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131558403;
    }

    public static final class string {
        public static final int common_google_play_services_enable_button = 2131099667;
        public static final int common_google_play_services_enable_text = 2131099668;
        public static final int common_google_play_services_enable_title = 2131099669;
        public static final int common_google_play_services_install_button = 2131099670;
        public static final int common_google_play_services_install_text = 2131099671;
        public static final int common_google_play_services_install_title = 2131099672;
        public static final int common_google_play_services_notification_ticker = 2131099673;
        public static final int common_google_play_services_unknown_issue = 2131099674;
        public static final int common_google_play_services_unsupported_text = 2131099675;
        public static final int common_google_play_services_update_button = 2131099676;
        public static final int common_google_play_services_update_text = 2131099677;
        public static final int common_google_play_services_update_title = 2131099678;
        public static final int common_google_play_services_updating_text = 2131099679;
        public static final int common_google_play_services_wear_update_text = 2131099680;
        public static final int common_open_on_phone = 2131099681;
        public static final int common_signin_button_text = 2131099682;
        public static final int common_signin_button_text_long = 2131099683;
        public static final int s1 = 2131099684;
        public static final int s2 = 2131099685;
        public static final int s3 = 2131099686;
        public static final int s4 = 2131099687;
        public static final int s5 = 2131099688;
        public static final int s6 = 2131099689;
    }

    public static final class style {
        public static final int Theme_IAPTheme = 2131231003;
    }

    public static final class color {
        public static final int common_google_signin_btn_text_dark_default = 2131361811;
        public static final int common_google_signin_btn_text_dark_disabled = 2131361812;
        public static final int common_google_signin_btn_text_dark_focused = 2131361813;
        public static final int common_google_signin_btn_text_dark_pressed = 2131361814;
        public static final int common_google_signin_btn_text_light_default = 2131361815;
        public static final int common_google_signin_btn_text_light_disabled = 2131361816;
        public static final int common_google_signin_btn_text_light_focused = 2131361817;
        public static final int common_google_signin_btn_text_light_pressed = 2131361818;
        public static final int common_google_signin_btn_text_dark = 2131361912;
        public static final int common_google_signin_btn_text_light = 2131361913;
        public static final int common_google_signin_btn_tint = 2131361914;
    }

    public static final class attr {
        public static final int adSize = 2130772001;
        public static final int adSizes = 2130772002;
        public static final int adUnitId = 2130772003;
        public static final int imageAspectRatioAdjust = 2130772150;
        public static final int imageAspectRatio = 2130772151;
        public static final int circleCrop = 2130772152;
        public static final int buttonSize = 2130772180;
        public static final int colorScheme = 2130772181;
        public static final int scopeUris = 2130772182;
    }

    public static final class styleable {
        public static final int[] AdsAttrs = new int[]{2130772001, 2130772002, 2130772003};
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] LoadingImageView = new int[]{2130772150, 2130772151, 2130772152};
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_circleCrop = 2;
        public static final int[] SignInButton = new int[]{2130772180, 2130772181, 2130772182};
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
    }
}
