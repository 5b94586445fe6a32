package tank.and.uu100.com.mylibrary;

public final class R {
	
	public static final class drawable{
		public static final int app_icon =	 0x7f060053;
		public static final int ic_launcher =	 0x7f060085;
		public static final int notify_panel_notification_icon_bg =	 0x7f06009a;

		private drawable() {
		}
	}
	
	public static final class string{
		public static final int action_settings =	 0x7f0c001d;
		public static final int adjust_app_token =	 0x7f0c001e;
		public static final int admob_conversion_id =	 0x7f0c001f;
		public static final int admob_conversion_label =	 0x7f0c0020;
		public static final int admob_conversion_value =	 0x7f0c0021;
		public static final int app_id =	 0x7f0c0022;
		public static final int app_name =	 0x7f0c0023;
		public static final int btn_advice =	 0x7f0c0028;
		public static final int btn_bind =	 0x7f0c0029;
		public static final int btn_forget_password =	 0x7f0c002a;
		public static final int btn_login =	 0x7f0c002b;
		public static final int btn_logout =	 0x7f0c002c;
		public static final int btn_pay =	 0x7f0c002d;
		public static final int btn_pay_infos =	 0x7f0c002e;
		public static final int btn_pay_mopay =	 0x7f0c002f;
		public static final int btn_register =	 0x7f0c0030;
		public static final int btn_saomiao =	 0x7f0c0031;
		public static final int btn_share =	 0x7f0c0032;
		public static final int cancelled =	 0x7f0c0033;
		public static final int chartboost_appid =	 0x7f0c0034;
		public static final int chartboost_appsignature =	 0x7f0c0035;
		public static final int default_status =	 0x7f0c005f;
		public static final int error =	 0x7f0c0061;
		public static final int exception =	 0x7f0c0062;
		public static final int facebook_app_id =	 0x7f0c0063;
		public static final int facebook_app_linkurl =	 0x7f0c0064;
		public static final int fb_content_provider_id =	 0x7f0c0065;
		public static final int fb_login_protocol_scheme =	 0x7f0c0066;
		public static final int ga_trackingId =	 0x7f0c0068;
		public static final int gcm_senderid =	 0x7f0c006a;
		public static final int googleplay_app_id =	 0x7f0c006f;
		public static final int hello_user =	 0x7f0c0071;
		public static final int inmobi_appid =	 0x7f0c0072;
		public static final int kilobytes_per_second =	 0x7f0c0073;
		public static final int link_url =	 0x7f0c0074;
		public static final int loading_status =	 0x7f0c0075;
		public static final int login_url =	 0x7f0c0078;
		public static final int mdata_appid =	 0x7f0c007b;
		public static final int no_friends_selected =	 0x7f0c007e;
		public static final int no_place_selected =	 0x7f0c007f;
		public static final int notification_download_complete =	 0x7f0c0080;
		public static final int notification_download_failed =	 0x7f0c0081;
		public static final int ok =	 0x7f0c0082;
		public static final int pay_sandbox_url =	 0x7f0c0086;
		public static final int pay_url =	 0x7f0c0087;
		public static final int permission_Denied =	 0x7f0c0089;
		public static final int permission_btn_ok =	 0x7f0c008a;
		public static final int permission_getgoogleaccount =	 0x7f0c008b;
		public static final int permission_not_granted =	 0x7f0c008c;
		public static final int permission_readexternalstorage =	 0x7f0c008d;
		public static final int permission_readphonestate =	 0x7f0c008e;
		public static final int permission_tip_start =	 0x7f0c008f;
		public static final int permission_writeexternalstorage =	 0x7f0c0090;
		public static final int photo_post =	 0x7f0c0091;
		public static final int pick_seattle_place =	 0x7f0c0092;
		public static final int plus_generic_error =	 0x7f0c0093;
		public static final int register_url =	 0x7f0c0097;
		public static final int revoke_access_button_name =	 0x7f0c0098;
		public static final int revoke_access_error_status =	 0x7f0c0099;
		public static final int revoke_access_status =	 0x7f0c009a;
		public static final int sdk_url =	 0x7f0c009b;
		public static final int sign_out_button_name =	 0x7f0c009f;
		public static final int signed_in_status =	 0x7f0c00a0;
		public static final int signed_out_status =	 0x7f0c00a1;
		public static final int signing_in_status =	 0x7f0c00a2;
		public static final int state_completed =	 0x7f0c00a3;
		public static final int state_connecting =	 0x7f0c00a4;
		public static final int state_downloading =	 0x7f0c00a5;
		public static final int state_failed =	 0x7f0c00a6;
		public static final int state_failed_cancelled =	 0x7f0c00a7;
		public static final int state_failed_fetching_url =	 0x7f0c00a8;
		public static final int state_failed_sdcard_full =	 0x7f0c00a9;
		public static final int state_failed_unlicensed =	 0x7f0c00aa;
		public static final int state_fetching_url =	 0x7f0c00ab;
		public static final int state_idle =	 0x7f0c00ac;
		public static final int state_paused_by_request =	 0x7f0c00ad;
		public static final int state_paused_network_setup_failure =	 0x7f0c00ae;
		public static final int state_paused_network_unavailable =	 0x7f0c00af;
		public static final int state_paused_roaming =	 0x7f0c00b0;
		public static final int state_paused_sdcard_unavailable =	 0x7f0c00b1;
		public static final int state_paused_wifi_disabled =	 0x7f0c00b2;
		public static final int state_paused_wifi_unavailable =	 0x7f0c00b3;
		public static final int state_unknown =	 0x7f0c00b4;
		public static final int status_update =	 0x7f0c00b6;
		public static final int success =	 0x7f0c00b7;
		public static final int successfully_posted_post =	 0x7f0c00b8;
		public static final int calletia_sdk_Environment =	 0x7f0c00b9;
		public static final int calletia_sdk_GameMode =	 0x7f0c00ba;
		public static final int calletia_sdk_gamecode =	 0x7f0c00bb;
		public static final int calletia_sdk_paykey =	 0x7f0c00bc;
		public static final int calletia_sdk_publickey =	 0x7f0c00bd;
		public static final int calletia_sdk_signkey =	 0x7f0c00be;
		public static final int text_button_cancel =	 0x7f0c00c0;
		public static final int text_button_cancel_verify =	 0x7f0c00c1;
		public static final int text_button_pause =	 0x7f0c00c2;
		public static final int text_button_resume =	 0x7f0c00c3;
		public static final int text_button_resume_cellular =	 0x7f0c00c4;
		public static final int text_button_wifi_settings =	 0x7f0c00c5;
		public static final int text_paused_cellular =	 0x7f0c00c7;
		public static final int text_paused_cellular_2 =	 0x7f0c00c8;
		public static final int text_validation_complete =	 0x7f0c00c9;
		public static final int text_validation_failed =	 0x7f0c00ca;
		public static final int text_verifying_download =	 0x7f0c00cb;
		public static final int time_remaining =	 0x7f0c00cd;
		public static final int time_remaining_notification =	 0x7f0c00ce;
		public static final int twitter_app_key =	 0x7f0c00e1;
		public static final int twitter_consumer_secret =	 0x7f0c00e2;
		public static final int unknown_person =	 0x7f0c00e3;
		public static final int you_picked =	 0x7f0c00e5;

		private string() {
		}
	}
	
	private R() {
	}
	
	public static final class menu {	
		public static final int main =	 0x7f0a0000;	

		private menu() {
		}
	}
	
	public static final class layout {	
		public static final int list =	 0x7f09001f;
		public static final int listrow =	 0x7f090020;
		public static final int main =	 0x7f090022;	
		public static final int sign_in_activity =	 0x7f09003b;	
		public static final int status_bar_ongoing_event_progress_bar =	 0x7f09003c;

		private layout() {
		}
	}
	
	public static final class style {	
		public static final int AppBaseTheme =	 0x7f0d0005;	
		public static final int AppTheme =	 0x7f0d0006;	
		public static final int oasisgames_sdk_activity_MyDialogStyle =	 0x7f0d0187;
		public static final int VrActivityTheme =	 0x7f0d0133;
		public static final int NotificationText =	 0x7f0d00ba;
		public static final int NotificationTextSecondary =	 0x7f0d00bb;
		public static final int NotificationTitle =	 0x7f0d00bc;

		private style() {
		}
	}

	public static final class dimen {	
		public static final int activity_horizontal_margin =	 0x7f05004a;	
		public static final int activity_vertical_margin =	 0x7f05004b;	

		private dimen() {
		}
	}


	public static final class bool {	
		public static final int ga_autoActivityTracking =	 0x7f030005;	
		public static final int ga_reportUncaughtExceptions =	 0x7f030006;	

		private bool() {
		}
	}	


	public static final class color {	
		public static final int black =	 0x7f04001f;	
		public static final int white =	 0x7f040098;	
		public static final int transparent =	 0x7f040081;	
		public static final int background =	 0x7f04001a;
		public static final int title_background =	 0x7f04007e;
		public static final int pm_item_bg =	 0x7f040068;	
		public static final int pm_line =	 0x7f040069;
		public static final int payment_accountinfo_name =	 0x7f040064;
		public static final int payment_accountinfo_value =	 0x7f040065;
		public static final int payment_instruction =	 0x7f040066;
		public static final int payment_tip =	 0x7f040067;

		private color() {
		}
	}	


	public static final class id {	
		public static final int action_settings =	 0x7f070017;	
		public static final int notificationLayout =	 0x7f07006f;	
		public static final int downloaderDashboard =	 0x7f070049;	
		public static final int title =	 0x7f0700b4;	
		public static final int time_remaining =	 0x7f0700b3;	
		public static final int progressBar =	 0x7f07007a;	
		public static final int progressAsPercentage =	 0x7f070078;	
		public static final int progressAverageSpeed =	 0x7f070079;	
		public static final int progressTimeRemaining =	 0x7f07007b;	
		public static final int progressAsFraction =	 0x7f070077;	
		public static final int description =	 0x7f070046;	
		public static final int appIcon =	 0x7f070020;	
		public static final int buttonRow =	 0x7f07002c;	
		public static final int approveCellular =	 0x7f070021;	
		public static final int wifiSettingsButton =	 0x7f0700e6;	
		public static final int cancelButton =	 0x7f07002e;
		public static final int resumeOverCellular =	 0x7f070081;	
		public static final int pauseButton =	 0x7f070076;	
		public static final int splashImage =	 0x7f0700a0;	
		public static final int textPausedParagraph1 =	 0x7f0700ae;	
		public static final int textPausedParagraph2 =	 0x7f0700af;	
		public static final int progress_bar =	 0x7f07007c;	
		public static final int statusText =	 0x7f0700a6;	
		public static final int friend_list_item_name =	 0x7f070051;	
		public static final int friend_list_item_checkbox =	 0x7f070050;
		public static final int sign_in_button =	 0x7f07009b;	
		public static final int sign_out_button =	 0x7f07009d;	
		public static final int revoke_access_button =	 0x7f070082;	
		public static final int sign_in_status =	 0x7f07009c;
		public static final int scope_selection_toggle =	 0x7f070087;	

		private id() {
		}
	}	
	
}
