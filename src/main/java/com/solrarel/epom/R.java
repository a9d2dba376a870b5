package com.solrarel.epom;

public final class R {
	public static final class attr {
		public static final int adPlacementKey=0x7f0100f8;
		public static final int adServerUrl=0x7f0100fd;
		public static final int adSize=0x7f010021;
		public static final int adSizes=0x7f010022;
		public static final int adType=0x7f0100fa;
		public static final int adUnitId=0x7f010023;
		public static final int buttonSize=0x7f0100d4;
		public static final int circleCrop=0x7f0100b8;
		public static final int colorScheme=0x7f0100d5;
		public static final int custom=0x7f0100fc;
		public static final int imageAspectRatio=0x7f0100b7;
		public static final int imageAspectRatioAdjust=0x7f0100b6;
		public static final int layoutManager=0x7f0100c3;
		public static final int refreshInterval=0x7f0100f9;
		public static final int reverseLayout=0x7f0100c5;
		public static final int scopeUris=0x7f0100d6;
		public static final int spanCount=0x7f0100c4;
		public static final int stackFromEnd=0x7f0100c6;
		public static final int textAlign=0x7f0100fe;
		public static final int viewBackground=0x7f0100fb;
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
		public static final int mobvista_cm_backward=0x7f020093;
		public static final int mobvista_cm_backward_disabled=0x7f020094;
		public static final int mobvista_cm_backward_nor=0x7f020095;
		public static final int mobvista_cm_backward_selected=0x7f020096;
		public static final int mobvista_cm_end_animation=0x7f020097;
		public static final int mobvista_cm_exits=0x7f020098;
		public static final int mobvista_cm_exits_nor=0x7f020099;
		public static final int mobvista_cm_exits_selected=0x7f02009a;
		public static final int mobvista_cm_forward=0x7f02009b;
		public static final int mobvista_cm_forward_disabled=0x7f02009c;
		public static final int mobvista_cm_forward_nor=0x7f02009d;
		public static final int mobvista_cm_forward_selected=0x7f02009e;
		public static final int mobvista_cm_head=0x7f02009f;
		public static final int mobvista_cm_highlight=0x7f0200a0;
		public static final int mobvista_cm_progress=0x7f0200a1;
		public static final int mobvista_cm_refresh=0x7f0200a2;
		public static final int mobvista_cm_refresh_nor=0x7f0200a3;
		public static final int mobvista_cm_refresh_selected=0x7f0200a4;
		public static final int mobvista_cm_tail=0x7f0200a5;
		public static final int mobvista_interstitial_close=0x7f0200a6;
		public static final int mobvista_interstitial_over=0x7f0200a7;
		public static final int mobvista_wall_back_bg=0x7f0200a8;
		public static final int mobvista_wall_bg_pager_title=0x7f0200a9;
		public static final int mobvista_wall_bg_pager_title_sel=0x7f0200aa;
		public static final int mobvista_wall_bg_ratingbar=0x7f0200ab;
		public static final int mobvista_wall_feed_bg=0x7f0200ac;
		public static final int mobvista_wall_img_back=0x7f0200ad;
		public static final int mobvista_wall_img_line_title=0x7f0200ae;
		public static final int mobvista_wall_img_logo=0x7f0200af;
		public static final int mobvista_wall_install_download=0x7f0200b0;
		public static final int mobvista_wall_new_tip=0x7f0200b1;
		public static final int mobvista_wall_shape_bg=0x7f0200b2;
		public static final int mobvista_wall_shape_btn=0x7f0200b3;
		public static final int mobvista_wall_shuffle_center_bg=0x7f0200b4;
		public static final int mobvista_wall_shuffle_close=0x7f0200b5;
		public static final int mobvista_wall_shuffle_flush_btn=0x7f0200b6;
		public static final int mobvista_wall_shuffle_refurbish=0x7f0200b7;
		public static final int mobvista_wall_shuffle_round_shape=0x7f0200b8;
		public static final int mobvista_wall_shuffle_shape_btn=0x7f0200b9;
		public static final int mobvista_wall_star_nor=0x7f0200ba;
		public static final int mobvista_wall_star_sel=0x7f0200bb;
		public static final int mobvista_wall_white_shadow=0x7f0200bc;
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
		public static final int mobvista_bg_main=0x7f0a0042;
		public static final int mobvista_black=0x7f0a0043;
		public static final int mobvista_black_grid=0x7f0a0044;
		public static final int mobvista_black_light=0x7f0a0045;
		public static final int mobvista_gray=0x7f0a0046;
		public static final int mobvista_green=0x7f0a0047;
		public static final int mobvista_indicator_underline=0x7f0a0048;
		public static final int mobvista_interstitial_black=0x7f0a0049;
		public static final int mobvista_interstitial_white=0x7f0a004a;
		public static final int mobvista_layer_text=0x7f0a004b;
		public static final int mobvista_selected=0x7f0a004c;
		public static final int mobvista_tab_text=0x7f0a004d;
		public static final int mobvista_white=0x7f0a004e;
	}
	public static final class dimen {
		public static final int item_touch_helper_max_drag_scroll_per_frame=0x7f070072;
		public static final int item_touch_helper_swipe_escape_max_velocity=0x7f070073;
		public static final int item_touch_helper_swipe_escape_velocity=0x7f070074;
	}
	public static final class id {
		public static final int adjust_height=0x7f0c0033;
		public static final int adjust_width=0x7f0c0034;
		public static final int auto=0x7f0c003d;
		public static final int dark=0x7f0c003e;
		public static final int icon_only=0x7f0c003a;
		public static final int item_touch_helper_previous_elevation=0x7f0c0018;
		public static final int iv_campaign_big=0x7f0c00ab;
		public static final int iv_campaign_icon=0x7f0c00ae;
		public static final int iv_close=0x7f0c00ad;
		public static final int light=0x7f0c003f;
		public static final int ll_content=0x7f0c00a9;
		public static final int ll_level=0x7f0c00b0;
		public static final int mobista_wall_ratingbar=0x7f0c00a5;
		public static final int mobvista_btn_wall_retry=0x7f0c00a7;
		public static final int mobvista_handle_imageview=0x7f0c00a2;
		public static final int mobvista_handle_layout=0x7f0c00a1;
		public static final int mobvista_handle_newtip_area=0x7f0c00a3;
		public static final int mobvista_handle_newtip_iv=0x7f0c00a4;
		public static final int mobvista_indicator=0x7f0c009e;
		public static final int mobvista_interstitial_iv_close=0x7f0c009c;
		public static final int mobvista_interstitial_pb=0x7f0c009a;
		public static final int mobvista_interstitial_rl_close=0x7f0c009b;
		public static final int mobvista_interstitial_wv=0x7f0c0099;
		public static final int mobvista_retry_desc=0x7f0c00a6;
		public static final int mobvista_rlayout_title=0x7f0c009d;
		public static final int mobvista_underline_indicator=0x7f0c009f;
		public static final int mobvista_wall_pager=0x7f0c00a0;
		public static final int none=0x7f0c0024;
		public static final int rl_MainRlayout=0x7f0c00a8;
		public static final int rl_mark=0x7f0c00ac;
		public static final int rl_refurbish=0x7f0c00b3;
		public static final int rl_top_big=0x7f0c00aa;
		public static final int standard=0x7f0c003b;
		public static final int tv_app_name=0x7f0c00af;
		public static final int tv_dest=0x7f0c00b1;
		public static final int tv_install=0x7f0c00b2;
		public static final int wide=0x7f0c003c;
	}
	public static final class integer {
		public static final int google_play_services_version=0x7f0d0003;
	}
	public static final class layout {
		public static final int mobvista_interstitial_activity=0x7f030027;
		public static final int mobvista_wall=0x7f030028;
		public static final int mobvista_wall_click_loading=0x7f030029;
		public static final int mobvista_wall_fragment_tablist=0x7f03002a;
		public static final int mobvista_wall_layout_handler_entry=0x7f03002b;
		public static final int mobvista_wall_loading=0x7f03002c;
		public static final int mobvista_wall_ratingbar_wall=0x7f03002d;
		public static final int mobvista_wall_retry=0x7f03002e;
		public static final int mobvista_wall_shuffle_fm_main=0x7f03002f;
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
		public static final int s1=0x7f060024;
		public static final int s2=0x7f060025;
		public static final int s3=0x7f060026;
		public static final int s4=0x7f060027;
		public static final int s5=0x7f060028;
		public static final int s6=0x7f060029;
	}
	public static final class style {
		public static final int AppBaseTheme=0x7f080045;
		public static final int AppTheme2=0x7f080046;
		public static final int Presage_Theme_Transparent=0x7f0800d7;
		public static final int Theme_IAPTheme=0x7f08011b;
		public static final int mobvista_style_ratingbar=0x7f080173;
	}
	public static final class styleable {
		public static final int[] AdsAttrs={
			0x7f010021, 0x7f010022, 0x7f010023
		};
		public static final int AdsAttrs_adSize=0;
		public static final int AdsAttrs_adSizes=1;
		public static final int AdsAttrs_adUnitId=2;
		public static final int[] LoadingImageView={
			0x7f0100b6, 0x7f0100b7, 0x7f0100b8
		};
		public static final int LoadingImageView_imageAspectRatio=1;
		public static final int LoadingImageView_circleCrop=2;
		public static final int LoadingImageView_imageAspectRatioAdjust=0;
		public static final int[] RecyclerView={
			0x010100c4, 0x010100f1, 0x7f0100c3, 0x7f0100c4, 0x7f0100c5, 0x7f0100c6
		};
		public static final int RecyclerView_android_descendantFocusability=1;
		public static final int RecyclerView_android_orientation=0;
		public static final int RecyclerView_layoutManager=2;
		public static final int RecyclerView_reverseLayout=4;
		public static final int RecyclerView_spanCount=3;
		public static final int RecyclerView_stackFromEnd=5;
		public static final int[] SignInButton={
			0x7f0100d4, 0x7f0100d5, 0x7f0100d6
		};
		public static final int SignInButton_colorScheme=1;
		public static final int SignInButton_scopeUris=2;
		public static final int SignInButton_buttonSize=0;
		public static final int[] com_nordenor_android_sdk_configuration={
			0x7f0100f8, 0x7f0100f9, 0x7f0100fa, 0x7f0100fb, 0x7f0100fc, 0x7f0100fd, 
			0x7f0100fe
		};
		public static final int com_nordenor_android_sdk_configuration_adPlacementKey=0;
		public static final int com_nordenor_android_sdk_configuration_adServerUrl=5;
		public static final int com_nordenor_android_sdk_configuration_adType=2;
		public static final int com_nordenor_android_sdk_configuration_custom=4;
		public static final int com_nordenor_android_sdk_configuration_refreshInterval=1;
		public static final int com_nordenor_android_sdk_configuration_textAlign=6;
		public static final int com_nordenor_android_sdk_configuration_viewBackground=3;
	}
}
