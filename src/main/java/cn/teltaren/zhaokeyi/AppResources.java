/*
 * Holds fixed int values split by nested class into animation, menu, attribute, colour, dimension,
 * drawable, view id, layout, string and style groups, plus index constants and int arrays for
 * attribute sets. There are no methods and no code beyond field initialisers, so callers read a
 * value by its qualified name, such as AppResources.LayoutRes.activity_main, and pass it to their
 * own lookup. Each group keeps its values in its own numeric block, and no two blocks overlap, so
 * a value alone shows which group it came from. The StyleableRes arrays repeat AttrRes values, and
 * their index constants give each value's position.
 */
package cn.teltaren.zhaokeyi;

/**
 * The class is final and has eleven static nested classes as its only members. Every int field
 * below is a compile-time constant, so javac copies its value into each class that reads it. A
 * value changed here reaches those classes only after they are recompiled. The two StyleableRes
 * arrays are ordinary fields and are read at run time instead.
 */
public final class AppResources {
	/**
	 * Ten values, 2130968576 through 2130968585, each line one above the last in declaration
	 * order. The base 2130968576 is 65536 above the LayoutRes base 2130903040. The same 65536 step
	 * separates each group's base from the next, from AttrRes at 2130771968 up to StyleRes at
	 * 2131361792, so a group's values are its base plus a small offset.
	 */
	public static final class AnimRes {
		public static final int slide_in_from_bottom=2130968576;
		public static final int slide_in_from_top=2130968577;
		public static final int slide_out_to_bottom=2130968578;
		public static final int slide_out_to_top=2130968579;
		/**
		 * The umeng_socialize_ names from here down are ordinary members of this group. They
		 * continue the same unbroken run as the slide_ entries above, taking offsets 4 through 9.
		 */
		public static final int umeng_socialize_fade_in=2130968580;
		public static final int umeng_socialize_fade_out=2130968581;
		public static final int umeng_socialize_shareboard_animation_in=2130968582;
		public static final int umeng_socialize_shareboard_animation_out=2130968583;
		public static final int umeng_socialize_slide_in_from_bottom=2130968584;
		public static final int umeng_socialize_slide_out_from_bottom=2130968585;
	}
	/**
	 * Holds one value, 2131230720, which is exactly its group's base. The first value of a block
	 * sits at offset zero, as slide_in_from_bottom does in AnimRes. The next base, ColorRes at
	 * 2131296256, is 65536 higher.
	 */
	public static final class MenuRes {
		public static final int setting_menu=2131230720;
	}
	/**
	 * Twenty-one values fill 2130771968 to 2130771988 with no gap and no repeat, listed by name
	 * rather than by value. Values 2130771968 to 2130771986 are the nineteen elements of
	 * StyleableRes.PullToRefresh, and the last two are the elements of
	 * StyleableRes.CircleImageView. Renumbering an attribute here therefore means changing the
	 * matching array element and its index constant together.
	 */
	public static final class AttrRes {
		/**
		 * border_color is one above border_width, and the CircleImageView array keeps that order:
		 * border_width is at index 0 and border_color at index 1, matching the two
		 * CircleImageView_ index constants.
		 */
		public static final int border_color=2130771988;
		public static final int border_width=2130771987;
		/**
		 * For every ptr entry, the StyleableRes index constant equals its value minus 2130771968.
		 * Here 2130771984 - 2130771968 = 16, which is PullToRefresh_ptrAdapterViewBackground.
		 */
		public static final int ptrAdapterViewBackground=2130771984;
		public static final int ptrAnimationStyle=2130771980;
		public static final int ptrDrawable=2130771974;
		public static final int ptrDrawableBottom=2130771986;
		public static final int ptrDrawableEnd=2130771976;
		public static final int ptrDrawableStart=2130771975;
		public static final int ptrDrawableTop=2130771985;
		public static final int ptrHeaderBackground=2130771969;
		public static final int ptrHeaderSubTextColor=2130771971;
		public static final int ptrHeaderTextAppearance=2130771978;
		public static final int ptrHeaderTextColor=2130771970;
		public static final int ptrListViewExtrasEnabled=2130771982;
		/**
		 * Worked example of the index rule: 2130771972 - 2130771968 = 4. That is
		 * PullToRefresh_ptrMode, and 2130771972 is the fifth element of the PullToRefresh array.
		 */
		public static final int ptrMode=2130771972;
		public static final int ptrOverScroll=2130771977;
		/**
		 * Holds the group base itself, so its index in the PullToRefresh array is 0, which is
		 * PullToRefresh_ptrRefreshableViewBackground.
		 */
		public static final int ptrRefreshableViewBackground=2130771968;
		public static final int ptrRotateDrawableWhilePulling=2130771983;
		public static final int ptrScrollingWhileRefreshingEnabled=2130771981;
		public static final int ptrShowIndicator=2130771973;
		public static final int ptrSubHeaderTextAppearance=2130771979;
	}
	/**
	 * Thirty-two values cover 2131296256 through 2131296287 once each, but the lines are not in
	 * value order. For example, txt_blue holds the base and is the seventh line. The blank lines
	 * mark no numeric boundary: the entries after them simply continue at 2131296274.
	 */
	public static final class ColorRes {
		public static final int blue_normal=2131296269;
		public static final int blue_pressed=2131296270;
		public static final int deep_orange=2131296272;
		public static final int half_transparent=2131296271;
		public static final int orange=2131296273;
		public static final int page_bg_gray = 2131296260;
		public static final int txt_blue = 2131296256;
		public static final int txt_gray_light = 2131296263;
		public static final int txt_gray_normal = 2131296264;
		public static final int tab_txt_gray = 2131296258;
		public static final int tab_txt_orange = 2131296257;
		public static final int tab_txt_white = 2131296259;
		public static final int top_bar_bg = 2131296261;
		public static final int spilt_line_gray_bg = 2131296262;
		public static final int txt_login_logo_blue = 2131296265;
		public static final int txt_login_title_blue = 2131296266;
		public static final int txt_red = 2131296267;
		public static final int pop_gray_bg = 2131296268;
		
		
		/**
		 * color_group (2131296275) is listed above comments_bg (2131296274), and later lines jump
		 * around as well. Finding the next unused number means scanning the whole group, not
		 * reading the last line.
		 */
		public static final int umeng_socialize_color_group=2131296275;
		public static final int umeng_socialize_comments_bg=2131296274;
		public static final int umeng_socialize_divider=2131296278;
		public static final int umeng_socialize_edit_bg=2131296285;
		public static final int umeng_socialize_grid_divider_line=2131296286;
		public static final int umeng_socialize_list_item_bgcolor=2131296277;
		public static final int umeng_socialize_list_item_textcolor=2131296276;
		public static final int umeng_socialize_text_friends_list=2131296281;
		public static final int umeng_socialize_text_share_content=2131296282;
		public static final int umeng_socialize_text_time=2131296279;
		public static final int umeng_socialize_text_title=2131296280;
		public static final int umeng_socialize_text_ucenter=2131296284;
		public static final int umeng_socialize_ucenter_bg=2131296283;
		/**
		 * txt_selector holds the highest value, 2131296287. Every lower offset in the block is
		 * taken, so the next unused colour value is 2131296288.
		 */
		public static final int txt_selector=2131296287;
	}
	/**
	 * Ten values, 2131099648 through 2131099657, each used once. indicator_right_padding holds the
	 * base although it is the seventh line.
	 */
	public static final class DimenRes {
		public static final int alphabet_size = 2131099655;
		public static final int cursor_height = 2131099654;
		public static final int header_footer_left_right_padding = 2131099651;
		public static final int header_footer_top_bottom_padding = 2131099652;
		public static final int indicator_corner_radius = 2131099649;
		public static final int indicator_internal_padding = 2131099650;
		public static final int indicator_right_padding = 2131099648;
		public static final int public_txt_size_normal = 2131099653;
		/**
		 * The two umeng_socialize_ dimensions take the highest offsets, 8 and 9, after the eight
		 * values above.
		 */
		public static final int umeng_socialize_pad_window_height=2131099656;
		public static final int umeng_socialize_pad_window_width=2131099657;
	}
	/**
	 * The largest group, with 194 values from back at 2130837504 to white_round_rect at
	 * 2130837697. Each line is one above the last, so a drawable's value is the base plus its
	 * position counted from zero. Inserting a line in the middle would shift every value after it.
	 */
	public static final class DrawableRes {
		/**
		 * IdRes also has a field named back, with value 2131034126. The two are separate
		 * constants, and the nested class a caller names decides which number it gets.
		 */
		public static final int back=2130837504;
		public static final int blue_round_rect=2130837505;
		public static final int blue_round_rect_normal=2130837506;
		public static final int blue_round_rect_pressed=2130837507;
		public static final int cancel_normal=2130837508;
		public static final int cancel_normal_bg=2130837509;
		public static final int cancel_pressed_bg=2130837510;
		public static final int city_rect_bg_drawable=2130837511;
		public static final int deep_orange_round_rect=2130837512;
		public static final int default_ptr_flip=2130837513;
		public static final int default_ptr_rotate=2130837514;
		public static final int dialog_cancel_btn=2130837515;
		public static final int dialog_cancel_pressed_btn=2130837516;
		public static final int dialog_ok_btn=2130837517;
		public static final int dialog_ok_pressed_btn=2130837518;
		public static final int forms_icon_select=2130837519;
		public static final int gray_round_solid_rect=2130837520;
		/**
		 * Example of the position rule: ic_launcher is the eighteenth line and holds 2130837504 +
		 * 17 = 2130837521.
		 */
		public static final int ic_launcher=2130837521;
		public static final int icon_gcoding=2130837522;
		public static final int indicator_arrow=2130837523;
		public static final int indicator_bg_bottom=2130837524;
		public static final int indicator_bg_top=2130837525;
		public static final int main_filter_icon=2130837526;
		public static final int normal_large_rating_bar=2130837527;
		public static final int normal_small_rating_bar=2130837528;
		public static final int orange_round_rect=2130837529;
		public static final int orange_round_rect_normal=2130837530;
		public static final int orange_round_rect_pressed=2130837531;
		public static final int popup=2130837532;
		public static final int public_address_icon=2130837533;
		public static final int public_arrow_down_icon=2130837534;
		public static final int public_arrow_down_white_icon=2130837535;
		public static final int public_arrow_icon=2130837536;
		public static final int public_art_teacher_normal=2130837537;
		public static final int public_art_teacher_selected=2130837538;
		public static final int public_authentication_icon=2130837539;
		public static final int public_back_icon=2130837540;
		public static final int public_buttom_tab_bg=2130837541;
		public static final int public_check_box_bg=2130837542;
		public static final int public_checkbox_normal=2130837543;
		public static final int public_checkbox_pressed=2130837544;
		public static final int public_comment_cion=2130837545;
		public static final int public_default_header=2130837546;
		public static final int public_find_teacher_normal=2130837547;
		public static final int public_find_teacher_selected=2130837548;
		public static final int public_icon_empty_face=2130837549;
		public static final int public_indicator=2130837550;
		public static final int public_institutions_default=2130837551;
		public static final int public_loading_buttom=2130837552;
		public static final int public_loading_top=2130837553;
		public static final int public_mine_normal=2130837554;
		public static final int public_mine_selected=2130837555;
		public static final int public_phone_icon=2130837556;
		public static final int public_point_normal_icon=2130837557;
		public static final int public_point_selected_icon=2130837558;
		public static final int public_ratingbar_normal=2130837559;
		public static final int public_ratingbar_normal_large=2130837560;
		public static final int public_ratingbar_normal_small=2130837561;
		public static final int public_ratingbar_secondprogress=2130837562;
		public static final int public_ratingbar_secondprogress_large=2130837563;
		public static final int public_ratingbar_secondprogress_small=2130837564;
		public static final int public_ratingbar_selected=2130837565;
		public static final int public_ratingbar_selected_large=2130837566;
		public static final int public_ratingbar_selected_samll=2130837567;
		public static final int public_rect_block=2130837568;
		public static final int public_search_bar_bg=2130837569;
		public static final int public_search_icon=2130837570;
		public static final int public_tag_normal_bg=2130837571;
		public static final int public_tag_selected_bg=2130837572;
		public static final int public_topic_normal=2130837573;
		public static final int public_topic_selected=2130837574;
		public static final int public_topic_tab_bg=2130837575;
		public static final int public_topics_default=2130837576;
		public static final int setting_txt_bg_center=2130837577;
		public static final int setting_txt_bg_center_normal=2130837578;
		public static final int setting_txt_bg_center_press=2130837579;
		public static final int setting_txt_bg_last=2130837580;
		public static final int setting_txt_bg_last_normal=2130837581;
		public static final int setting_txt_bg_last_press=2130837582;
		public static final int tab_findteacher_btn=2130837583;
		public static final int tab_line=2130837584;
		public static final int tab_mine_btn=2130837585;
		public static final int tab_topic_btn=2130837586;
		public static final int take_phone_normal=2130837587;
		public static final int take_phone_normal_bg=2130837588;
		public static final int take_phone_pressed_bg=2130837589;
		public static final int transparent_drawable=2130837590;
		/**
		 * The prefixed entries from here down to umeng_update_wifi_disable stay in the same
		 * unbroken run. The three unprefixed white_ entries after them take the last three
		 * offsets, 191 to 193.
		 */
		public static final int umeng_common_gradient_green=2130837591;
		public static final int umeng_common_gradient_orange=2130837592;
		public static final int umeng_common_gradient_red=2130837593;
		public static final int umeng_socialize_action_back=2130837594;
		public static final int umeng_socialize_action_back_normal=2130837595;
		public static final int umeng_socialize_action_back_selected=2130837596;
		public static final int umeng_socialize_at_button=2130837597;
		public static final int umeng_socialize_at_normal=2130837598;
		public static final int umeng_socialize_at_selected=2130837599;
		public static final int umeng_socialize_bind_bg=2130837600;
		public static final int umeng_socialize_button_blue=2130837601;
		public static final int umeng_socialize_button_grey=2130837602;
		public static final int umeng_socialize_button_grey_blue=2130837603;
		public static final int umeng_socialize_button_login=2130837604;
		public static final int umeng_socialize_button_login_normal=2130837605;
		public static final int umeng_socialize_button_login_pressed=2130837606;
		public static final int umeng_socialize_button_red=2130837607;
		public static final int umeng_socialize_button_red_blue=2130837608;
		public static final int umeng_socialize_button_white=2130837609;
		public static final int umeng_socialize_button_white_blue=2130837610;
		public static final int umeng_socialize_default_avatar=2130837611;
		public static final int umeng_socialize_douban_off=2130837612;
		public static final int umeng_socialize_douban_on=2130837613;
		public static final int umeng_socialize_facebook=2130837614;
		public static final int umeng_socialize_fetch_image=2130837615;
		/**
		 * IdRes has a field with this same name, worth 2131034341. The two names stay unambiguous
		 * only when qualified by their nested class.
		 */
		public static final int umeng_socialize_follow_check=2130837616;
		public static final int umeng_socialize_follow_off=2130837617;
		public static final int umeng_socialize_follow_on=2130837618;
		public static final int umeng_socialize_gmail_off=2130837619;
		public static final int umeng_socialize_gmail_on=2130837620;
		public static final int umeng_socialize_google=2130837621;
		public static final int umeng_socialize_light_bar_bg=2130837622;
		public static final int umeng_socialize_light_bar_bg_pad=2130837623;
		/**
		 * IdRes.umeng_socialize_location_ic has this same name but holds 2131034349. The two
		 * values are not interchangeable.
		 */
		public static final int umeng_socialize_location_ic=2130837624;
		public static final int umeng_socialize_location_off=2130837625;
		public static final int umeng_socialize_location_on=2130837626;
		public static final int umeng_socialize_nav_bar_bg=2130837627;
		public static final int umeng_socialize_nav_bar_bg_pad=2130837628;
		public static final int umeng_socialize_oauth_check=2130837629;
		public static final int umeng_socialize_oauth_check_off=2130837630;
		public static final int umeng_socialize_oauth_check_on=2130837631;
		public static final int umeng_socialize_qq_off=2130837632;
		public static final int umeng_socialize_qq_on=2130837633;
		public static final int umeng_socialize_qzone_off=2130837634;
		public static final int umeng_socialize_qzone_on=2130837635;
		public static final int umeng_socialize_refersh=2130837636;
		public static final int umeng_socialize_renren_off=2130837637;
		public static final int umeng_socialize_renren_on=2130837638;
		public static final int umeng_socialize_search_icon=2130837639;
		public static final int umeng_socialize_shape_solid_black=2130837640;
		public static final int umeng_socialize_shape_solid_grey=2130837641;
		public static final int umeng_socialize_share_music=2130837642;
		public static final int umeng_socialize_share_pic=2130837643;
		public static final int umeng_socialize_share_to_button=2130837644;
		public static final int umeng_socialize_share_transparent_corner=2130837645;
		public static final int umeng_socialize_share_video=2130837646;
		public static final int umeng_socialize_shareboard_item_background=2130837647;
		public static final int umeng_socialize_sidebar_normal=2130837648;
		public static final int umeng_socialize_sidebar_selected=2130837649;
		public static final int umeng_socialize_sidebar_selector=2130837650;
		public static final int umeng_socialize_sina_off=2130837651;
		public static final int umeng_socialize_sina_on=2130837652;
		public static final int umeng_socialize_title_back_bt=2130837653;
		public static final int umeng_socialize_title_back_bt_normal=2130837654;
		public static final int umeng_socialize_title_back_bt_selected=2130837655;
		public static final int umeng_socialize_title_right_bt=2130837656;
		public static final int umeng_socialize_title_right_bt_normal=2130837657;
		public static final int umeng_socialize_title_right_bt_selected=2130837658;
		public static final int umeng_socialize_title_tab_button_left=2130837659;
		public static final int umeng_socialize_title_tab_button_right=2130837660;
		public static final int umeng_socialize_title_tab_left_normal=2130837661;
		public static final int umeng_socialize_title_tab_left_pressed=2130837662;
		public static final int umeng_socialize_title_tab_right_normal=2130837663;
		public static final int umeng_socialize_title_tab_right_pressed=2130837664;
		public static final int umeng_socialize_twitter=2130837665;
		public static final int umeng_socialize_tx_off=2130837666;
		public static final int umeng_socialize_tx_on=2130837667;
		public static final int umeng_socialize_wechat=2130837668;
		public static final int umeng_socialize_wechat_gray=2130837669;
		public static final int umeng_socialize_window_shadow_pad=2130837670;
		public static final int umeng_socialize_wxcircle=2130837671;
		public static final int umeng_socialize_wxcircle_gray=2130837672;
		public static final int umeng_socialize_x_button=2130837673;
		public static final int umeng_update_btn_check_off_focused_holo_light=2130837674;
		public static final int umeng_update_btn_check_off_holo_light=2130837675;
		public static final int umeng_update_btn_check_off_pressed_holo_light=2130837676;
		public static final int umeng_update_btn_check_on_focused_holo_light=2130837677;
		public static final int umeng_update_btn_check_on_holo_light=2130837678;
		public static final int umeng_update_btn_check_on_pressed_holo_light=2130837679;
		public static final int umeng_update_button_cancel_bg_focused=2130837680;
		public static final int umeng_update_button_cancel_bg_normal=2130837681;
		public static final int umeng_update_button_cancel_bg_selector=2130837682;
		public static final int umeng_update_button_cancel_bg_tap=2130837683;
		public static final int umeng_update_button_check_selector=2130837684;
		public static final int umeng_update_button_close_bg_selector=2130837685;
		public static final int umeng_update_button_ok_bg_focused=2130837686;
		public static final int umeng_update_button_ok_bg_normal=2130837687;
		public static final int umeng_update_button_ok_bg_selector=2130837688;
		public static final int umeng_update_button_ok_bg_tap=2130837689;
		public static final int umeng_update_close_bg_normal=2130837690;
		public static final int umeng_update_close_bg_tap=2130837691;
		public static final int umeng_update_dialog_bg=2130837692;
		public static final int umeng_update_title_bg=2130837693;
		public static final int umeng_update_wifi_disable=2130837694;
		/**
		 * With white_round_rect below it, this closes the run. The next unused drawable value is
		 * 2130837698, still far below the LayoutRes base 2130903040.
		 */
		public static final int white_border_rect = 2130837695;
		public static final int white_round_border_rect = 2130837696;
		public static final int white_round_rect = 2130837697;
	}
	/**
	 * 264 names spanning 2131034112 (disabled) to 2131034375 (umeng_update_id_ignore). Lines
	 * follow the names, not the values, so a line's neighbours say nothing about its number.
	 */
	public static final class IdRes {
		public static final int about_webview = 2131034129;
		public static final int account_edit = 2131034170;
		public static final int address = 2131034158;
		public static final int address_icon = 2131034157;
		public static final int address_layout = 2131034155;
		public static final int all = 2131034247;
		public static final int all_city = 2131034233;
		public static final int all_city_layout = 2131034232;
		public static final int all_topics_list_view = 2131034221;
		public static final int apply = 2131034134;
		public static final int apply_layout = 2131034130;
		public static final int arrow = 2131034242;
		public static final int arrow_one = 2131034156;
		public static final int arrow_two = 2131034161;
		public static final int auth_layout = 2131034289;
		public static final int auth_txt = 2131034290;
		public static final int auth_txt_inside = 2131034286;
		public static final int authentication = 2131034140;
		public static final int author = 2131034260;
		public static final int author_header = 2131034264;
		public static final int back = 2131034126;
		public static final int banner = 2131034279;
		public static final int banner_layout = 2131034278;
		/**
		 * LayoutRes also has a blank_page, worth 2130903060. The id and the layout are different
		 * numbers, so one cannot stand in for the other.
		 */
		public static final int blank_page = 2131034222;
		public static final int block = 2131034266;
		public static final int block_one = 2131034163;
		public static final int block_two = 2131034165;
		public static final int bmapView = 2131034174;
		public static final int both = 2131034115;
		public static final int cancel = 2131034206;
		public static final int cancel_btn = 2131034291;
		public static final int cert_txt = 2131034143;
		public static final int child_info_layout = 2131034176;
		public static final int city = 2131034209;
		public static final int city_layout = 2131034283;
		public static final int city_list_view = 2131034210;
		public static final int column_txt = 2131034250;
		public static final int comment_edit = 2131034217;
		public static final int comment_list = 2131034215;
		public static final int conment_content_txt = 2131034263;
		public static final int content = 2131034166;
		public static final int cur_password = 2131034182;
		public static final int cursor = 2131034244;
		public static final int date = 2131034261;
		/**
		 * disabled, pullFromStart, pullFromEnd, both, manualOnly, pullDownFromTop,
		 * pullUpFromBottom, rotate and flip hold the nine lowest values, 2131034112 to 2131034120,
		 * though they are scattered through the list.
		 */
		public static final int disabled = 2131034112;
		public static final int down_arrow = 2131034284;
		public static final int edit_layout = 2131034169;
		public static final int empty_view = 2131034231;
		public static final int enviroment = 2131034148;
		public static final int evaluation_layout = 2131034147;
		public static final int extra_txt = 2131034258;
		public static final int feature = 2131034164;
		public static final int finish = 2131034135;
		public static final int fl_inner = 2131034271;
		public static final int flip = 2131034120;
		public static final int forum_topics_list = 2131034137;
		public static final int goto_register = 2131034173;
		public static final int grade = 2131034237;
		public static final int grade_layout = 2131034236;
		public static final int gridview = 2131034121;
		public static final int has_account = 2131034204;
		public static final int header = 2131034262;
		public static final int image = 2131034252;
		public static final int imageview = 2131034153;
		public static final int img = 2131034223;
		public static final int indexTv = 2131034256;
		public static final int indicator = 2131034251;
		public static final int institutions_list = 2131034238;
		public static final int institutions_title = 2131034139;
		public static final int label = 2131034177;
		public static final int label1 = 2131034196;
		public static final int label2 = 2131034199;
		public static final int layout_circle_images = 2131034281;
		public static final int letter_layout = 2131034211;
		/**
		 * LayoutRes.line is a separate constant with value 2130903079. This id shares only the
		 * name.
		 */
		public static final int line = 2131034127;
		public static final int line1 = 2131034175;
		public static final int line2 = 2131034179;
		public static final int linearLayout1 = 2131034245;
		public static final int linearlayout = 2131034195;
		public static final int listView = 2131034319;
		public static final int list_layout = 2131034239;
		public static final int loading_buttom = 2131034213;
		public static final int loading_layout = 2131034186;
		public static final int loading_top = 2131034212;
		public static final int login = 2131034172;
		public static final int login_out = 2131034193;
		public static final int login_title = 2131034168;
		public static final int logo_txt = 2131034167;
		public static final int main = 2131034205;
		public static final int manualOnly = 2131034116;
		public static final int modify_info_layout = 2131034192;
		public static final int modify_password_layout = 2131034190;
		public static final int more = 2131034269;
		public static final int my_topics_list = 2131034270;
		public static final int name = 2131034249;
		public static final int name_edit = 2131034131;
		public static final int new_password = 2131034183;
		public static final int nickname = 2131034136;
		public static final int nickname_edit = 2131034201;
		public static final int nickname_layout = 2131034188;
		public static final int num = 2131034154;
		public static final int num_txt = 2131034267;
		public static final int number = 2131034255;
		public static final int ok = 2131034220;
		public static final int options_grid_view = 2131034226;
		public static final int options_layout = 2131034268;
		public static final int parent_layout = 2131034227;
		public static final int password_edit = 2131034171;
		public static final int phone = 2131034162;
		public static final int phone_edit = 2131034132;
		public static final int phone_icon = 2131034160;
		public static final int phone_layout = 2131034159;
		public static final int picture_layout = 2131034152;
		public static final int point_layout = 2131034280;
		public static final int pop_layout = 2131034292;
		public static final int price = 2131034151;
		/**
		 * Its value, 2131034343, lies among the umeng_ ids, between umeng_socialize_follow_check
		 * (2131034341) and umeng_socialize_share_root (2131034344). The numbers here are not
		 * grouped by prefix.
		 */
		public static final int progress_bar_parent = 2131034343;
		public static final int public_comment = 2131034218;
		public static final int public_layout = 2131034216;
		public static final int pullDownFromTop = 2131034117;
		public static final int pullFromEnd = 2131034114;
		public static final int pullFromStart = 2131034113;
		public static final int pullUpFromBottom = 2131034118;
		public static final int pull_to_refresh_image = 2131034272;
		public static final int pull_to_refresh_progress = 2131034273;
		public static final int pull_to_refresh_sub_text = 2131034275;
		public static final int pull_to_refresh_text = 2131034274;
		public static final int radio_female = 2131034181;
		public static final int radio_male = 2131034180;
		public static final int ratingbar = 2131034145;
		public static final int recommend = 2131034246;
		public static final int recommend_topics_list = 2131034277;
		public static final int register = 2131034203;
		public static final int register_layout = 2131034194;
		/**
		 * repeat_password (2131034202) and repet_password (2131034184) are two distinct constants,
		 * not aliases. Code has to name the exact one it means.
		 */
		public static final int repeat_password = 2131034202;
		public static final int repet_password = 2131034184;
		public static final int right_layout = 2131034253;
		public static final int rotate = 2131034119;
		public static final int score = 2131034146;
		public static final int score_layout = 2131034144;
		public static final int scroll_layout = 2131034228;
		public static final int scrollview = 2131034123;
		public static final int search_edit = 2131034207;
		public static final int search_list = 2131034208;
		public static final int search_text = 2131034318;
		public static final int section = 2131034316;
		public static final int service = 2131034150;
		public static final int setting_item_layout_01 = 2131034241;
		public static final int setting_item_layout_02 = 2131034243;
		public static final int setting_top_bar = 2131034240;
		public static final int share = 2131034214;
		public static final int slideBar = 2131034320;
		public static final int sub_title = 2131034142;
		public static final int sub_title_layout = 2131034141;
		public static final int subject = 2131034235;
		public static final int subject_inside = 2131034285;
		public static final int subject_layout = 2131034234;
		public static final int tab = 2131034128;
		/**
		 * The same name also appears in LayoutRes: tab_banner_layout there is 2130903085. The two
		 * lines below also share names with LayoutRes entries worth 2130903088 and 2130903089.
		 */
		public static final int tab_banner_layout = 2131034276;
		public static final int tab_selection_inside_layout = 2131034229;
		public static final int tab_selection_outside_layout = 2131034230;
		public static final int tag_all = 2131034185;
		public static final int tag_txt = 2131034254;
		public static final int take_phone_btn = 2131034293;
		public static final int teacher = 2131034149;
		public static final int text1 = 2131034224;
		public static final int text2 = 2131034225;
		public static final int textview = 2131034282;
		public static final int title = 2131034125;
		public static final int title_layout = 2131034138;
		public static final int top_layout = 2131034124;
		public static final int topics_title = 2131034265;
		public static final int town = 2131034288;
		public static final int town_layout = 2131034287;
		public static final int txt = 2131034257;
		public static final int txt1 = 2131034189;
		public static final int txt2 = 2131034191;
		public static final int txt_layout = 2131034259;
		/**
		 * The prefixed ids below are not in value order either. umeng_socialize_switcher,
		 * 2131034294, is the lowest of them and sits near the end of this block.
		 */
		public static final int umeng_common_icon_view=2131034308;
		public static final int umeng_common_notification=2131034312;
		public static final int umeng_common_notification_controller=2131034309;
		public static final int umeng_common_progress_bar=2131034315;
		public static final int umeng_common_progress_text=2131034314;
		public static final int umeng_common_rich_notification_cancel=2131034311;
		public static final int umeng_common_rich_notification_continue=2131034310;
		public static final int umeng_common_title=2131034313;
		public static final int umeng_socialize_alert_body=2131034323;
		public static final int umeng_socialize_alert_button=2131034325;
		public static final int umeng_socialize_alert_footer=2131034324;
		public static final int umeng_socialize_avatar_imv=2131034299;
		public static final int umeng_socialize_bind_cancel=2131034332;
		public static final int umeng_socialize_bind_douban=2131034330;
		public static final int umeng_socialize_bind_no_tip=2131034331;
		public static final int umeng_socialize_bind_qzone=2131034326;
		public static final int umeng_socialize_bind_renren=2131034329;
		public static final int umeng_socialize_bind_sina=2131034328;
		public static final int umeng_socialize_bind_tel=2131034327;
		public static final int umeng_socialize_first_area=2131034335;
		public static final int umeng_socialize_first_area_title=2131034334;
		public static final int umeng_socialize_follow=2131034340;
		public static final int umeng_socialize_follow_check=2131034341;
		public static final int umeng_socialize_follow_layout=2131034347;
		public static final int umeng_socialize_full_alert_dialog_divider=2131034338;
		public static final int umeng_socialize_full_alert_dialog_item_icon=2131034301;
		public static final int umeng_socialize_full_alert_dialog_item_status=2131034303;
		public static final int umeng_socialize_full_alert_dialog_item_text=2131034302;
		public static final int umeng_socialize_line_serach=2131034317;
		public static final int umeng_socialize_list_fds=2131034296;
		public static final int umeng_socialize_list_fds_root=2131034298;
		public static final int umeng_socialize_list_progress=2131034297;
		public static final int umeng_socialize_list_recently_fds_root=2131034295;
		public static final int umeng_socialize_location_ic=2131034349;
		public static final int umeng_socialize_location_progressbar=2131034350;
		public static final int umeng_socialize_platforms_lv=2131034306;
		public static final int umeng_socialize_platforms_lv_second=2131034307;
		public static final int umeng_socialize_post_fetch_image=2131034357;
		public static final int umeng_socialize_progress=2131034321;
		public static final int umeng_socialize_second_area=2131034337;
		public static final int umeng_socialize_second_area_title=2131034336;
		public static final int umeng_socialize_share_at=2131034351;
		public static final int umeng_socialize_share_bottom_area=2131034346;
		public static final int umeng_socialize_share_edittext=2131034355;
		public static final int umeng_socialize_share_info=2131034305;
		public static final int umeng_socialize_share_location=2131034348;
		public static final int umeng_socialize_share_previewImg=2131034352;
		public static final int umeng_socialize_share_previewImg_progressbar=2131034354;
		public static final int umeng_socialize_share_previewImg_remove=2131034353;
		public static final int umeng_socialize_share_root=2131034344;
		public static final int umeng_socialize_share_titlebar=2131034345;
		public static final int umeng_socialize_share_word_num=2131034356;
		public static final int umeng_socialize_shareboard_image=2131034358;
		public static final int umeng_socialize_shareboard_pltform_name=2131034359;
		public static final int umeng_socialize_spinner_img=2131034360;
		public static final int umeng_socialize_spinner_txt=2131034361;
		public static final int umeng_socialize_switcher=2131034294;
		public static final int umeng_socialize_text_view=2131034300;
		public static final int umeng_socialize_tipinfo=2131034322;
		public static final int umeng_socialize_title=2131034304;
		public static final int umeng_socialize_title_bar_leftBt=2131034362;
		public static final int umeng_socialize_title_bar_middleTv=2131034363;
		public static final int umeng_socialize_title_bar_middle_tab=2131034364;
		public static final int umeng_socialize_title_bar_rightBt=2131034367;
		public static final int umeng_socialize_title_bar_rightBt_progress=2131034368;
		public static final int umeng_socialize_title_middle_left=2131034365;
		public static final int umeng_socialize_title_middle_right=2131034366;
		public static final int umeng_socialize_titlebar=2131034339;
		public static final int umeng_update_content=2131034371;
		public static final int umeng_update_id_cancel=2131034374;
		public static final int umeng_update_id_check=2131034372;
		public static final int umeng_update_id_close=2131034370;
		public static final int umeng_update_id_ignore=2131034375;
		public static final int umeng_update_id_ok=2131034373;
		public static final int umeng_update_wifi_indicator=2131034369;
		public static final int umeng_xp_ScrollView=2131034333;
		/**
		 * user_grade (2131034197) and user_greade (2131034178) are two separate ids with different
		 * values.
		 */
		public static final int user_grade = 2131034197;
		public static final int user_greade = 2131034178;
		public static final int user_header = 2131034187;
		public static final int user_sex = 2131034198;
		public static final int username_edit = 2131034200;
		public static final int view_pager = 2131034219;
		/**
		 * viewpager and view_pager are distinct constants. So are webView and webview below, whose
		 * values are 2131034342 and 2131034122.
		 */
		public static final int viewpager = 2131034248;
		public static final int webView = 2131034342;
		public static final int webview = 2131034122;
		public static final int words = 2131034133;
	}
	/**
	 * 73 values from activity_about at 2130903040 to umeng_update_dialog at 2130903112, each line
	 * one above the last. A layout's value is therefore the base plus its zero-based position.
	 */
	public static final class LayoutRes {
		public static final int activity_about=2130903040;
		public static final int activity_apply=2130903041;
		public static final int activity_edit_nickname=2130903042;
		public static final int activity_forum_topics_list=2130903043;
		public static final int activity_institution_detail=2130903044;
		public static final int activity_login=2130903045;
		public static final int activity_main=2130903046;
		public static final int activity_map_view=2130903047;
		public static final int activity_modify_info=2130903048;
		public static final int activity_modify_password=2130903049;
		public static final int activity_more_label=2130903050;
		public static final int activity_personal_info=2130903051;
		public static final int activity_register=2130903052;
		public static final int activity_search=2130903053;
		public static final int activity_select_city=2130903054;
		public static final int activity_splash=2130903055;
		public static final int activity_topics_detail=2130903056;
		public static final int activity_view_pager=2130903057;
		public static final int alarm_dialog=2130903058;
		public static final int all_topic_view=2130903059;
		public static final int blank_page=2130903060;
		public static final int cell_pop_window=2130903061;
		public static final int fragment_art_teacher=2130903062;
		public static final int fragment_find_teacher=2130903063;
		public static final int fragment_institutions=2130903064;
		public static final int fragment_mine=2130903065;
		public static final int fragment_teacher=2130903066;
		public static final int fragment_topic=2130903067;
		public static final int institutions_pop=2130903068;
		public static final int item_column_one_level=2130903069;
		public static final int item_column_two_level=2130903070;
		public static final int item_institutions=2130903071;
		public static final int item_letter_index=2130903072;
		public static final int item_my_tag=2130903073;
		public static final int item_setting_center=2130903074;
		public static final int item_setting_last=2130903075;
		public static final int item_topics=2130903076;
		public static final int item_topics_comment=2130903077;
		public static final int item_topics_detail=2130903078;
		public static final int line=2130903079;
		public static final int my_topic_view=2130903080;
		public static final int pull_to_refresh_header_horizontal=2130903081;
		/**
		 * Example of the position rule: pull_to_refresh_header_vertical is the forty-third line,
		 * so it holds 2130903040 + 42 = 2130903082.
		 */
		public static final int pull_to_refresh_header_vertical=2130903082;
		public static final int recommend_topic_view=2130903083;
		public static final int spinner_text=2130903084;
		public static final int tab_banner_layout=2130903085;
		public static final int tab_item_view=2130903086;
		public static final int tab_search_top=2130903087;
		public static final int tab_selection_inside_layout=2130903088;
		public static final int tab_selection_outside_layout=2130903089;
		public static final int take_phone_window=2130903090;
		/**
		 * The umeng_ layouts continue the same run without a gap. Adding a layout at the end would
		 * take 2130903113.
		 */
		public static final int umeng_bak_at_list=2130903091;
		public static final int umeng_bak_at_list_item=2130903092;
		public static final int umeng_bak_platform_item_simple=2130903093;
		public static final int umeng_bak_platform_selector_dialog=2130903094;
		public static final int umeng_common_download_notification=2130903095;
		public static final int umeng_socialize_at_item=2130903096;
		public static final int umeng_socialize_at_overlay=2130903097;
		public static final int umeng_socialize_at_view=2130903098;
		public static final int umeng_socialize_base_alert_dialog=2130903099;
		public static final int umeng_socialize_base_alert_dialog_button=2130903100;
		public static final int umeng_socialize_bind_select_dialog=2130903101;
		public static final int umeng_socialize_composer_header=2130903102;
		public static final int umeng_socialize_failed_load_page=2130903103;
		public static final int umeng_socialize_full_alert_dialog=2130903104;
		public static final int umeng_socialize_full_alert_dialog_item=2130903105;
		public static final int umeng_socialize_full_curtain=2130903106;
		public static final int umeng_socialize_oauth_dialog=2130903107;
		public static final int umeng_socialize_post_share=2130903108;
		public static final int umeng_socialize_shareboard_item=2130903109;
		public static final int umeng_socialize_simple_spinner_item=2130903110;
		public static final int umeng_socialize_titile_bar=2130903111;
		public static final int umeng_update_dialog=2130903112;
	}
	/**
	 * The group fills 2131165184 to 2131165277, with every value used once. The blank lines divide
	 * three blocks of names, and those blocks do not follow the value order.
	 */
	public static final class StringRes {
		/**
		 * Holds 2131165263, one above umeng_socialize_share at 2131165262, although it is listed
		 * at the top of the group.
		 */
		public static final int com_facebook_loading=2131165263;
		/**
		 * The UM-prefixed names, written in mixed case unlike the rest, take 2131165264 to
		 * 2131165277, the top fourteen values of the group. They are listed out of order.
		 */
		public static final int UMAppUpdate=2131165272;
		public static final int UMBreak_Network=2131165264;
		public static final int UMDialog_InstallAPK=2131165276;
		public static final int UMGprsCondition=2131165270;
		public static final int UMIgnore=2131165274;
		public static final int UMNewVersion=2131165266;
		public static final int UMNotNow=2131165273;
		public static final int UMTargetSize=2131165269;
		public static final int UMToast_IsUpdating=2131165275;
		public static final int UMUpdateCheck=2131165277;
		public static final int UMUpdateContent=2131165267;
		public static final int UMUpdateNow=2131165271;
		public static final int UMUpdateSize=2131165268;
		public static final int UMUpdateTitle=2131165265;
		/**
		 * From here the umeng_socialize_ strings run one per value from 2131165208 to 2131165262.
		 * The exceptions are small swaps: back comes before comment, and text_login_fail
		 * (2131165229) comes before text_ucenter (2131165228).
		 */
		public static final int umeng_socialize_network_break_alert=2131165208;
		public static final int umeng_socialize_back=2131165211;
		public static final int umeng_socialize_comment=2131165209;
		public static final int umeng_socialize_comment_detail=2131165210;
		public static final int umeng_socialize_near_At=2131165212;
		public static final int umeng_socialize_friends=2131165213;
		public static final int umeng_socialize_send=2131165214;
		public static final int umeng_socialize_tip_blacklist=2131165215;
		public static final int umeng_socialize_tip_loginfailed=2131165216;
		public static final int umeng_socialize_msg_sec=2131165217;
		public static final int umeng_socialize_msg_min=2131165218;
		public static final int umeng_socialize_msg_hor=2131165219;
		public static final int umeng_socialize_ucenter_login_title_guide=2131165220;
		public static final int umeng_socialize_ucenter_login_title_platform=2131165221;
		public static final int umeng_socialize_share_content=2131165222;
		public static final int umeng_socialize_login_qq=2131165223;
		public static final int umeng_socialize_login=2131165224;
		public static final int umeng_socialize_text_choose_account=2131165225;
		public static final int umeng_socialize_text_authorize=2131165226;
		public static final int umeng_socialize_text_unauthorize=2131165227;
		public static final int umeng_socialize_text_login_fail=2131165229;
		public static final int umeng_socialize_text_ucenter=2131165228;
		public static final int umeng_socialize_text_comment_hint=2131165230;
		public static final int umeng_socialize_text_friend_list=2131165231;
		public static final int umeng_socialize_text_visitor=2131165232;
		public static final int umeng_socialize_text_tencent_no_connection=2131165233;
		public static final int umeng_socialize_text_tencent_oauth_login_fail=2131165234;
		public static final int umeng_socialize_text_tencent_version_no_match=2131165235;
		public static final int umeng_socialize_text_tencent_no_install=2131165236;
		public static final int umeng_socialize_text_waitting=2131165237;
		public static final int umeng_socialize_text_waitting_weixin=2131165238;
		public static final int umeng_socialize_text_waitting_weixin_circle=2131165239;
		public static final int umeng_socialize_text_waitting_yixin=2131165240;
		public static final int umeng_socialize_text_waitting_yixin_circle=2131165241;
		public static final int umeng_socialize_text_waitting_qq=2131165242;
		public static final int umeng_socialize_text_waitting_qzone=2131165243;
		public static final int umeng_socialize_text_waitting_redirect=2131165244;
		public static final int umeng_socialize_text_waitting_message=2131165245;
		public static final int umeng_socialize_text_loading_message=2131165246;
		public static final int umeng_socialize_text_tencent_key=2131165247;
		public static final int umeng_socialize_text_sina_key=2131165248;
		public static final int umeng_socialize_text_qq_key=2131165249;
		public static final int umeng_socialize_text_qq_zone_key=2131165250;
		public static final int umeng_socialize_text_renren_key=2131165251;
		public static final int umeng_socialize_text_douban_key=2131165252;
		public static final int umeng_socialize_text_weixin_key=2131165253;
		public static final int umeng_socialize_text_weixin_circle_key=2131165254;
		public static final int umeng_socialize_text_add_custom_platform=2131165255;
		public static final int umeng_example_home_btn_plus=2131165256;
		public static final int umeng_socialize_text_waitting_share=2131165257;
		public static final int umeng_socialize_content_hint=2131165258;
		public static final int umeng_socialize_cancel_btn_str=2131165259;
		public static final int umeng_socialize_send_btn_str=2131165260;
		public static final int umeng_socialize_img_des=2131165261;
		public static final int umeng_socialize_share=2131165262;
		/**
		 * pull_to_refresh_pull_label holds the group base, 2131165184, and the six labels here
		 * take offsets 0 to 5. pull_to_refresh_tap_label jumps to 2131165207, just below the start
		 * of the umeng_socialize_ run.
		 */
		public static final int pull_to_refresh_pull_label=2131165184;
		public static final int pull_to_refresh_release_label=2131165185;
		public static final int pull_to_refresh_refreshing_label=2131165186;
		public static final int pull_to_refresh_from_bottom_pull_label=2131165187;
		public static final int pull_to_refresh_from_bottom_release_label=2131165188;
		public static final int pull_to_refresh_from_bottom_refreshing_label=2131165189;
		public static final int pull_to_refresh_tap_label=2131165207;
		
		/**
		 * app_name and hello_world take offsets 6 and 7, directly after the six pull labels.
		 */
		public static final int app_name = 2131165190;
		public static final int hello_world = 2131165191;
		
		/**
		 * These fifteen umeng_common_ strings fill 2131165192 to 2131165206. That is exactly the
		 * gap between hello_world (2131165191) and pull_to_refresh_tap_label (2131165207).
		 */
		public static final int umeng_common_action_cancel = 2131165196;
		public static final int umeng_common_action_continue = 2131165195;
		public static final int umeng_common_action_info_exist = 2131165192;
		public static final int umeng_common_action_pause = 2131165194;
		public static final int umeng_common_download_failed = 2131165202;
		public static final int umeng_common_download_finish = 2131165203;
		public static final int umeng_common_download_notification_prefix = 2131165197;
		public static final int umeng_common_icon = 2131165206;
		public static final int umeng_common_info_interrupt = 2131165193;
		public static final int umeng_common_network_break_alert = 2131165201;
		public static final int umeng_common_patch_finish = 2131165204;
		public static final int umeng_common_pause_notification_prefix = 2131165198;
		public static final int umeng_common_silent_download_finish = 2131165205;
		public static final int umeng_common_start_download_notification = 2131165199;
		public static final int umeng_common_start_patch_notification = 2131165200;
	}
	/**
	 * Twenty values cover 2131361792 through 2131361811 once each. AppBaseTheme and AppTheme hold
	 * offsets 0 and 1, and EditTheme (offset 3) is listed before ListTheme (offset 2). The
	 * umeng_socialize_ styles and the two Theme_UM entries fill offsets 7 to 19 out of line order.
	 */
	public static final class StyleRes {
		public static final int AppBaseTheme=2131361792;
		public static final int AppTheme=2131361793;
		public static final int EditTheme=2131361795;
		public static final int ListTheme=2131361794;
		public static final int RatingBar_large=2131361796;
		public static final int RatingBar_small=2131361797;
		public static final int Theme_HalfTranslucent=2131361798;
		public static final int Theme_UMDefault=2131361808;
		public static final int Theme_UMDialog=2131361807;
		public static final int umeng_socialize_action_bar_item_im=2131361800;
		public static final int umeng_socialize_action_bar_item_tv=2131361801;
		public static final int umeng_socialize_action_bar_itemlayout=2131361799;
		public static final int umeng_socialize_dialog_anim_fade=2131361805;
		public static final int umeng_socialize_dialog_animations=2131361804;
		/**
		 * ColorRes.umeng_socialize_divider shares this name but holds 2131296278. The nested class
		 * decides which one a reference gets.
		 */
		public static final int umeng_socialize_divider=2131361809;
		public static final int umeng_socialize_edit_padding=2131361811;
		public static final int umeng_socialize_list_item=2131361810;
		public static final int umeng_socialize_popup_dialog=2131361803;
		public static final int umeng_socialize_popup_dialog_anim=2131361802;
		public static final int umeng_socialize_shareboard_animation=2131361806;
	}
	/**
	 * These ints belong to no numeric block. The named ints are zero-based positions into the two
	 * arrays at the bottom, and the arrays list AttrRes values in ascending order. For example,
	 * PullToRefresh[PullToRefresh_ptrMode] is PullToRefresh[4], which is 2130771972, the same
	 * value as AttrRes.ptrMode.
	 */
	public static final class StyleableRes {
		/**
		 * Both CircleImageView_ indices, 0 and 1, are below the array length of 2, so each one
		 * reads a real element.
		 */
		public static final int CircleImageView_border_color=1;
		public static final int CircleImageView_border_width=0;
		/**
		 * The nineteen PullToRefresh_ indices use each of 0 to 18 exactly once, matching the
		 * nineteen elements of the PullToRefresh array.
		 */
		public static final int PullToRefresh_ptrAdapterViewBackground=16;
		public static final int PullToRefresh_ptrAnimationStyle=12;
		public static final int PullToRefresh_ptrDrawable=6;
		public static final int PullToRefresh_ptrDrawableBottom=18;
		public static final int PullToRefresh_ptrDrawableEnd=8;
		public static final int PullToRefresh_ptrDrawableStart=7;
		public static final int PullToRefresh_ptrDrawableTop=17;
		public static final int PullToRefresh_ptrHeaderBackground=1;
		public static final int PullToRefresh_ptrHeaderSubTextColor=3;
		public static final int PullToRefresh_ptrHeaderTextAppearance=10;
		public static final int PullToRefresh_ptrHeaderTextColor=2;
		public static final int PullToRefresh_ptrListViewExtrasEnabled=14;
		public static final int PullToRefresh_ptrMode=4;
		public static final int PullToRefresh_ptrOverScroll=9;
		public static final int PullToRefresh_ptrRefreshableViewBackground=0;
		public static final int PullToRefresh_ptrRotateDrawableWhilePulling=15;
		public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled=13;
		public static final int PullToRefresh_ptrShowIndicator=5;
		public static final int PullToRefresh_ptrSubHeaderTextAppearance=11;
		/**
		 * Two AttrRes values in ascending order, border_width then border_color. Arrays are
		 * mutable objects, and this one instance is shared by every reader, so a write into it
		 * would be seen everywhere.
		 */
		public static final int[] CircleImageView  = { 2130771987, 2130771988 };
		/**
		 * Nineteen AttrRes values rising from 2130771968 to 2130771986, each one above the last.
		 * Inserting or removing an element shifts every later position, so each PullToRefresh_
		 * index after that point would have to change with it.
		 */
		public static final int[] PullToRefresh  = { 2130771968, 2130771969, 2130771970, 2130771971, 2130771972, 2130771973, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981, 2130771982, 2130771983, 2130771984, 2130771985, 2130771986 };
	}

}
