package com.solrarel.appnext;

public final class R {
	public static final class attr {
		public static final int buttonSize=0x7f0100d4;
		public static final int circleCrop=0x7f0100b8;
		public static final int colorScheme=0x7f0100d5;
		public static final int imageAspectRatio=0x7f0100b7;
		public static final int imageAspectRatioAdjust=0x7f0100b6;
		public static final int scopeUris=0x7f0100d6;
	}
	public static final class drawable {
		public static final int common_full_open_on_phone=0x7f020058;
		public static final int common_google_signin_btn_icon_dark=0x7f020059;
		public static final int common_google_signin_btn_icon_dark_focused=0x7f02005a;
		public static final int common_google_signin_btn_icon_dark_normal=0x7f02005b;
		public static final int common_google_signin_btn_icon_dark_normal_background=0x7f02005c;
		public static final int common_google_signin_btn_icon_disabled=0x7f02005d;
		public static final int common_google_signin_btn_icon_light=0x7f02005e;
		public static final int common_google_signin_btn_icon_light_focused=0x7f02005f;
		public static final int common_google_signin_btn_icon_light_normal=0x7f020060;
		public static final int common_google_signin_btn_icon_light_normal_background=0x7f020061;
		public static final int common_google_signin_btn_text_dark=0x7f020062;
		public static final int common_google_signin_btn_text_dark_focused=0x7f020063;
		public static final int common_google_signin_btn_text_dark_normal=0x7f020064;
		public static final int common_google_signin_btn_text_dark_normal_background=0x7f020065;
		public static final int common_google_signin_btn_text_disabled=0x7f020066;
		public static final int common_google_signin_btn_text_light=0x7f020067;
		public static final int common_google_signin_btn_text_light_focused=0x7f020068;
		public static final int common_google_signin_btn_text_light_normal=0x7f020069;
		public static final int common_google_signin_btn_text_light_normal_background=0x7f02006a;
		public static final int googleg_disabled_color_18=0x7f02006f;
		public static final int googleg_standard_color_18=0x7f020070;
		public static final int install=0x7f020090;
		public static final int privacy_icon=0x7f0200cc;
		public static final int star=0x7f0200d2;
	}
	public static final class color {
		public static final int common_google_signin_btn_text_dark=0x7f0a0078;
		public static final int common_google_signin_btn_text_dark_default=0x7f0a0013;
		public static final int common_google_signin_btn_text_dark_disabled=0x7f0a0014;
		public static final int common_google_signin_btn_text_dark_focused=0x7f0a0015;
		public static final int common_google_signin_btn_text_dark_pressed=0x7f0a0016;
		public static final int common_google_signin_btn_text_light=0x7f0a0079;
		public static final int common_google_signin_btn_text_light_default=0x7f0a0017;
		public static final int common_google_signin_btn_text_light_disabled=0x7f0a0018;
		public static final int common_google_signin_btn_text_light_focused=0x7f0a0019;
		public static final int common_google_signin_btn_text_light_pressed=0x7f0a001a;
		public static final int common_google_signin_btn_tint=0x7f0a007a;
	}
	public static final class id {
		public static final int activity_main=0x7f0c008d;
		public static final int adjust_height=0x7f0c0033;
		public static final int adjust_width=0x7f0c0034;
		public static final int auto=0x7f0c003d;
		public static final int banner_view=0x7f0c008e;
		public static final int click=0x7f0c0091;
		public static final int dark=0x7f0c003e;
		public static final int icon=0x7f0c005c;
		public static final int icon_only=0x7f0c003a;
		public static final int install=0x7f0c0090;
		public static final int light=0x7f0c003f;
		public static final int none=0x7f0c0024;
		public static final int privacy=0x7f0c0092;
		public static final int rating=0x7f0c008f;
		public static final int standard=0x7f0c003b;
		public static final int title=0x7f0c005d;
		public static final int wide=0x7f0c003c;
	}
	public static final class integer {
		public static final int google_play_services_version=0x7f0d0003;
	}
	public static final class layout {
		public static final int appnext_banner=0x7f03001e;
	}
	public static final class string {
		public static final int common_google_play_services_enable_button=0x7f060013;
		public static final int common_google_play_services_enable_text=0x7f060014;
		public static final int common_google_play_services_enable_title=0x7f060015;
		public static final int common_google_play_services_install_button=0x7f060016;
		public static final int common_google_play_services_install_text=0x7f060017;
		public static final int common_google_play_services_install_title=0x7f060018;
		public static final int common_google_play_services_notification_ticker=0x7f060019;
		public static final int common_google_play_services_unknown_issue=0x7f06001a;
		public static final int common_google_play_services_unsupported_text=0x7f06001b;
		public static final int common_google_play_services_update_button=0x7f06001c;
		public static final int common_google_play_services_update_text=0x7f06001d;
		public static final int common_google_play_services_update_title=0x7f06001e;
		public static final int common_google_play_services_updating_text=0x7f06001f;
		public static final int common_google_play_services_wear_update_text=0x7f060020;
		public static final int common_open_on_phone=0x7f060021;
		public static final int common_signin_button_text=0x7f060022;
		public static final int common_signin_button_text_long=0x7f060023;
	}
	public static final class styleable {
		public static final int[] LoadingImageView={
			0x7f0100b6, 0x7f0100b7, 0x7f0100b8
		};
		public static final int LoadingImageView_imageAspectRatio=1;
		public static final int LoadingImageView_circleCrop=2;
		public static final int LoadingImageView_imageAspectRatioAdjust=0;
		public static final int[] SignInButton={
			0x7f0100d4, 0x7f0100d5, 0x7f0100d6
		};
		public static final int SignInButton_colorScheme=1;
		public static final int SignInButton_scopeUris=2;
		public static final int SignInButton_buttonSize=0;
	}
}
