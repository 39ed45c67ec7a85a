/*
 * Declares integer id constants and no behaviour: twelve nested holder classes each gather one
 * kind of id, and outside StyleableIds every member is a static final int set to a hex literal. In
 * each of the eleven holders of hex literals all values share the same upper four hex digits, and
 * no two holders share them, so an id from one holder can never equal an id from another.
 * StyleableIds is the only holder that reads another: its arrays are built from AttrIds constants,
 * and its index constants give each attribute's slot in those arrays. Because the int fields are
 * compile-time constants, the compiler copies their values into every class that reads them, so a
 * changed value reaches a reader only when that reader is recompiled.
 */
package com.b;

/**
 * Serves purely as a namespace: it declares no fields or methods of its own, only nested holders.
 * A simple name can recur in several holders with unrelated values, for example dialog_recorder is
 * 0x7f0b0007 in StyleIds and 0x7f030009 in LayoutIds. Both are plain ints, so the holder named
 * before the dot is the only thing that selects the right one; naming the wrong holder still
 * compiles and just passes a different number.
 */
public final class AppResources {
    /**
     * Pairs each of its five int arrays with one index constant per element, named as the array
     * name, an underscore, then the attribute name. The index constants are listed alphabetically
     * by attribute rather than by slot, so only the array literal shows position: in
     * LoadingImageView the first index constant declared is circleCrop = 2, because circleCrop is
     * the last of three elements. Each array lists its ids in ascending numeric order, and across
     * all five arrays each of the 28 AttrIds constants appears exactly once.
     */
    public static final class StyleableIds {

        /**
         * After the AttrIds constants are inlined this array holds 0x7f010000, 0x7f010001 and
         * 0x7f010002, so its length is 3 and the legal indexes are 0 to 2. Slot positions are
         * fixed by the order written here: inserting a new attribute ahead of circleCrop would
         * move circleCrop to slot 3 while LoadingImageView_circleCrop still said 2, so every index
         * constant at or after the insertion point has to be renumbered together with the literal.
         */
        public static final int[] LoadingImageView = { AttrIds.imageAspectRatioAdjust, AttrIds.imageAspectRatio, AttrIds.circleCrop} ;


        /**
         * circleCrop is written third in the LoadingImageView literal, after
         * imageAspectRatioAdjust and imageAspectRatio, so its zero-based slot is 2 and
         * LoadingImageView[2] evaluates to 0x7f010002. Reading slot 2 with any other attribute in
         * mind would silently return this id instead.
         */
        public static final int LoadingImageView_circleCrop = 2 ;


        /**
         * imageAspectRatio is the second element, so LoadingImageView[1] yields 0x7f010001. In
         * this one array each index happens to equal the low hex digits of its id, since the set
         * starts at 0x7f010000; that does not carry over to the other arrays, where
         * SlidingMenu_mode is 0 although AttrIds.mode ends in 06.
         */
        public static final int LoadingImageView_imageAspectRatio = 1 ;


        /**
         * Slot 0 belongs to imageAspectRatioAdjust, whose id 0x7f010000 is the smallest of all 28
         * attribute ids, consistent with the ascending order every array here keeps; code that
         * walks the array from index 0 meets this attribute first.
         */
        public static final int LoadingImageView_imageAspectRatioAdjust = 0 ;


        /**
         * Three elements, 0x7f010003, 0x7f010004 and 0x7f010005, continuing the attribute
         * numbering straight after LoadingImageView's three. The matching index constants are
         * buttonSize 0, colorScheme 1 and scopeUris 2, so SignInButton.length - 1 = 2 is the
         * highest legal index and any index of 3 or more throws ArrayIndexOutOfBoundsException.
         */
        public static final int[] SignInButton = { AttrIds.buttonSize, AttrIds.colorScheme, AttrIds.scopeUris} ;


        /**
         * SignInButton[SignInButton_buttonSize] is SignInButton[0], which holds
         * AttrIds.buttonSize, 0x7f010003. The index is 0 although the id ends in 03, because
         * indexes count only within this array, never across the whole attribute range.
         */
        public static final int SignInButton_buttonSize = 0 ;


        /**
         * colorScheme sits between buttonSize and scopeUris in the literal, so its slot is 1 and
         * SignInButton[1] holds 0x7f010004. Any reader that looks this attribute up by index
         * relies on that middle position staying unchanged.
         */
        public static final int SignInButton_colorScheme = 1 ;


        /**
         * scopeUris is the last of the three elements, index 3 - 1 = 2, holding 0x7f010005.
         * Appending a fourth attribute after it would leave this value correct and add index 3;
         * inserting one before it would push scopeUris to 3.
         */
        public static final int SignInButton_scopeUris = 2 ;


        /**
         * Fourteen elements covering 0x7f010006 (mode) through 0x7f010013 (selectorDrawable) with
         * no gaps and in ascending order, so each slot equals the id's low byte minus 6. Worked
         * example: AttrIds.fadeDegree is 0x7f010011, low byte 0x11 = 17, and 17 - 6 = 11, which is
         * exactly SlidingMenu_fadeDegree. That subtraction only works while the ids stay
         * contiguous and ascending; the literal itself remains the authority.
         */
        public static final int[] SlidingMenu = { AttrIds.mode, AttrIds.viewAbove, AttrIds.viewBehind, AttrIds.behindOffset, AttrIds.behindWidth, AttrIds.behindScrollScale, AttrIds.touchModeAbove, AttrIds.touchModeBehind, AttrIds.shadowDrawable, AttrIds.shadowWidth, AttrIds.fadeEnabled, AttrIds.fadeDegree, AttrIds.selectorEnabled, AttrIds.selectorDrawable} ;


        /**
         * AttrIds.behindOffset is 0x7f010009; 9 - 6 = 3, the fourth slot, following mode,
         * viewAbove and viewBehind in the literal.
         */
        public static final int SlidingMenu_behindOffset = 3 ;


        /**
         * behindScrollScale is declared above behindWidth here because these constants are sorted
         * by name, yet in the array it comes after: its id 0x7f01000b gives 11 - 6 = 5, one past
         * behindWidth at 4.
         */
        public static final int SlidingMenu_behindScrollScale = 5 ;


        /**
         * AttrIds.behindWidth is 0x7f01000a, so 10 - 6 = 4, between behindOffset at 3 and
         * behindScrollScale at 5; the three behind attributes fill slots 3 to 5 in a row.
         */
        public static final int SlidingMenu_behindWidth = 4 ;


        /**
         * Twelfth element: 0x7f010011 is 17, and 17 - 6 = 11. With fadeEnabled at 10 the two fade
         * attributes occupy adjacent slots, so inserting anything between them in the literal
         * shifts fadeDegree and every later index by one.
         */
        public static final int SlidingMenu_fadeDegree = 11 ;


        /**
         * AttrIds.fadeEnabled is 0x7f010010, low byte 16, and 16 - 6 = 10.
         */
        public static final int SlidingMenu_fadeEnabled = 10 ;


        /**
         * mode takes slot 0 because its id, 0x7f010006, is the lowest in this set; every other
         * SlidingMenu index is its own id's low byte minus this 6.
         */
        public static final int SlidingMenu_mode = 0 ;


        /**
         * Last slot of fourteen, so 13 is the highest legal SlidingMenu index; the id 0x7f010013
         * is 19, and 19 - 6 = 13.
         */
        public static final int SlidingMenu_selectorDrawable = 13 ;


        /**
         * 0x7f010012 is 18 and 18 - 6 = 12, one before selectorDrawable, so selectorEnabled and
         * selectorDrawable occupy the final two slots.
         */
        public static final int SlidingMenu_selectorEnabled = 12 ;


        /**
         * Ninth element: AttrIds.shadowDrawable is 0x7f01000e, 14 - 6 = 8, directly ahead of
         * shadowWidth.
         */
        public static final int SlidingMenu_shadowDrawable = 8 ;


        /**
         * 0x7f01000f is 15, so 15 - 6 = 9. DimenIds declares shadow_width (0x7f08002f), a
         * different id in a different holder; that value is not an element of this array and
         * cannot serve as an index into it.
         */
        public static final int SlidingMenu_shadowWidth = 9 ;


        /**
         * AttrIds.touchModeAbove is 0x7f01000c, 12 - 6 = 6, the seventh slot, right after
         * behindScrollScale.
         */
        public static final int SlidingMenu_touchModeAbove = 6 ;


        /**
         * 0x7f01000d gives 13 - 6 = 7, immediately after touchModeAbove, so the two touchMode
         * attributes are adjacent.
         */
        public static final int SlidingMenu_touchModeBehind = 7 ;


        /**
         * AttrIds.viewAbove is 0x7f010007, and 7 - 6 = 1.
         */
        public static final int SlidingMenu_viewAbove = 1 ;


        /**
         * 0x7f010008 gives 8 - 6 = 2; with mode at 0 and viewAbove at 1 the first three slots are
         * filled before the behind attributes begin.
         */
        public static final int SlidingMenu_viewBehind = 2 ;


        /**
         * Seven elements from 0x7f010014 (tbBorderWidth) to 0x7f01001a (tbAsDefaultOn), again
         * contiguous and ascending, so an index is the id's low byte minus 0x14 = 20. Worked
         * example: AttrIds.tbSpotColor is 0x7f010018, and 24 - 20 = 4, matching
         * ToggleButton_tbSpotColor. Legal indexes run 0 through 6.
         */
        public static final int[] ToggleButton = { AttrIds.tbBorderWidth, AttrIds.tbOffBorderColor, AttrIds.tbOffColor, AttrIds.tbOnColor, AttrIds.tbSpotColor, AttrIds.tbAnimate, AttrIds.tbAsDefaultOn} ;


        /**
         * 0x7f010019 is 25, and 25 - 20 = 5, the sixth slot. Alphabetically tbAnimate is the first
         * tb name, but by id it is second to last.
         */
        public static final int ToggleButton_tbAnimate = 5 ;


        /**
         * Last of seven, 0x7f01001a, and 26 - 20 = 6. Appending an attribute after it would need
         * index 7 and leave the earlier six indexes untouched.
         */
        public static final int ToggleButton_tbAsDefaultOn = 6 ;


        /**
         * First slot, holding the lowest id of this set, 0x7f010014.
         */
        public static final int ToggleButton_tbBorderWidth = 0 ;


        /**
         * 0x7f010015, and 21 - 20 = 1, so tbBorderWidth and tbOffBorderColor sit in slots 0 and 1.
         */
        public static final int ToggleButton_tbOffBorderColor = 1 ;


        /**
         * AttrIds.tbOffColor is 0x7f010016, and 22 - 20 = 2.
         */
        public static final int ToggleButton_tbOffColor = 2 ;


        /**
         * 0x7f010017 gives 23 - 20 = 3, between tbOffColor and tbSpotColor.
         */
        public static final int ToggleButton_tbOnColor = 3 ;


        /**
         * Fifth slot, 0x7f010018, sitting between tbOnColor at 3 and tbAnimate at 5.
         */
        public static final int ToggleButton_tbSpotColor = 4 ;


        /**
         * A one-element set holding AttrIds.orientation, 0x7f01001b, the highest of all attribute
         * ids; its length is 1, so 0 is the only legal index.
         */
        public static final int[] line = { AttrIds.orientation} ;


        /**
         * line[line_orientation] is line[0], which is 0x7f01001b; this stays 0 as long as
         * orientation remains the first element.
         */
        public static final int line_orientation = 0 ;

    } /* StyleableIds */

    /**
     * A single constant, 0x7f050000. No other holder uses the 0x7f05 upper digits, so this value
     * cannot equal any id declared elsewhere.
     */
    public static final class XmlIds {
        public static final int provider_paths = 0x7f050000;

    } /* XmlIds */

    /**
     * Eighteen ids, 0x7f0b0000 to 0x7f0b0011, each exactly one higher than the line above.
     * Declaration follows ASCII order, which puts every capitalised name, AlertDialog through the
     * last capitalised one at 0x00 to 0x05, before the lowercase names, so the numbering is not a
     * case-insensitive alphabetical sequence.
     */
    public static final class StyleIds {
        public static final int AlertDialog = 0x7f0b0000;


        public static final int CustomDialog = 0x7f0b0001;


        public static final int CustomProgressDialog = 0x7f0b0002;


        public static final int I8CheckboxTheme = 0x7f0b0003;


        public static final int MyDialogStyle = 0x7f0b0004;


        public static final int Theme_UPPay = 0x7f0b0005;


        /**
         * Sorted ahead of dialog_recorder because 'W' comes before '_' in ASCII, which is why it
         * takes 0x7f0b0006 and dialog_recorder 0x7f0b0007.
         */
        public static final int dialogWindowAnim = 0x7f0b0006;


        /**
         * Same simple name as LayoutIds.dialog_recorder, which is 0x7f030009; the two are distinct
         * ints. Static-importing the members of both holders would leave an unqualified
         * dialog_recorder ambiguous, and the compiler rejects such a use.
         */
        public static final int dialog_recorder = 0x7f0b0007;


        /**
         * Capital A sorts before lowercase d, so this name precedes i8_dialog_floating and holds
         * the lower id, 0x7f0b0008.
         */
        public static final int i8_Activity_Transparent = 0x7f0b0008;


        public static final int i8_dialog_floating = 0x7f0b0009;


        public static final int i8_dialog_login = 0x7f0b000a;


        public static final int i8_dialog_ucenter = 0x7f0b000b;


        public static final int i8_dialog_waiting = 0x7f0b000c;


        public static final int i8_float_memu_text = 0x7f0b000d;


        public static final int i8_full_screen_dialog = 0x7f0b000e;


        public static final int i8_login_progress = 0x7f0b000f;


        public static final int i8_ucenter_navigation = 0x7f0b0010;


        /**
         * Highest style id, 0x7f0b0011 = 17, so the holder spans 18 values counted from zero.
         */
        public static final int translucent = 0x7f0b0011;

    } /* StyleIds */

    /**
     * Names follow ASCII order, but values do not: the common_ names hold 0x7f060000 to
     * 0x7f06001c, the str-prefixed names 0x7f06001d to 0x7f060034, and all remaining names count
     * up from action_settings at 0x7f060035 to want_to_cancle at 0x7f0600f8. Neighbours in the
     * source can therefore be far apart in value, so no string id may be derived from another by
     * adding an offset.
     */
    public static final class StringIds {
        /**
         * Opens the third run at 0x7f060035 = 53; the 53 values 0x00 to 0x34 below it are taken by
         * the common_ and str-prefixed names further down.
         */
        public static final int action_settings = 0x7f060035;


        public static final int app_name = 0x7f060036;


        public static final int auth_google_play_services_client_facebook_display_name = 0x7f060037;


        public static final int auth_google_play_services_client_google_display_name = 0x7f060038;


        /**
         * StringIds.cancel and DrawableIds.cancel (0x7f020007) share a simple name but not a
         * value; code passing one where the other is expected still compiles because both are int.
         */
        public static final int cancel = 0x7f060039;


        public static final int cancel_install_alipay = 0x7f06003a;


        public static final int cancel_install_msp = 0x7f06003b;


        /**
         * Lowest string id even though seven names are declared above it; the common_ names after
         * it take consecutive values in their own source order up to 0x7f06001c.
         */
        public static final int common_google_play_services_api_unavailable_text = 0x7f060000;


        public static final int common_google_play_services_enable_button = 0x7f060001;


        public static final int common_google_play_services_enable_text = 0x7f060002;


        public static final int common_google_play_services_enable_title = 0x7f060003;


        public static final int common_google_play_services_install_button = 0x7f060004;


        public static final int common_google_play_services_install_text_phone = 0x7f060005;


        public static final int common_google_play_services_install_text_tablet = 0x7f060006;


        public static final int common_google_play_services_install_title = 0x7f060007;


        public static final int common_google_play_services_invalid_account_text = 0x7f060008;


        public static final int common_google_play_services_invalid_account_title = 0x7f060009;


        public static final int common_google_play_services_network_error_text = 0x7f06000a;


        public static final int common_google_play_services_network_error_title = 0x7f06000b;


        public static final int common_google_play_services_notification_ticker = 0x7f06000c;


        public static final int common_google_play_services_restricted_profile_text = 0x7f06000d;


        public static final int common_google_play_services_restricted_profile_title = 0x7f06000e;


        public static final int common_google_play_services_sign_in_failed_text = 0x7f06000f;


        public static final int common_google_play_services_sign_in_failed_title = 0x7f060010;


        public static final int common_google_play_services_unknown_issue = 0x7f060011;


        public static final int common_google_play_services_unsupported_text = 0x7f060012;


        public static final int common_google_play_services_unsupported_title = 0x7f060013;


        public static final int common_google_play_services_update_button = 0x7f060014;


        public static final int common_google_play_services_update_text = 0x7f060015;


        public static final int common_google_play_services_update_title = 0x7f060016;


        public static final int common_google_play_services_updating_text = 0x7f060017;


        public static final int common_google_play_services_updating_title = 0x7f060018;


        public static final int common_google_play_services_wear_update_text = 0x7f060019;


        public static final int common_open_on_phone = 0x7f06001a;


        public static final int common_signin_button_text = 0x7f06001b;


        /**
         * Closes the common_ run at 0x7f06001c. The next declared name, confirm_title, is
         * 0x7f06003c, a jump of 0x20 = 32 between adjacent lines.
         */
        public static final int common_signin_button_text_long = 0x7f06001c;


        /**
         * Resumes the third run one above cancel_install_msp (0x7f06003b); the common_ names
         * declared in between belong to the first run.
         */
        public static final int confirm_title = 0x7f06003c;


        public static final int content_description_icon = 0x7f06003d;


        public static final int download = 0x7f06003e;


        public static final int download_fail = 0x7f06003f;


        public static final int ensure = 0x7f060040;


        /**
         * Digits in these names sort as text, not as numbers: i8_10000_gold_bean (0x7f060041)
         * precedes i8_1000_RMB (0x7f060042) because '0' comes before '_', and i8_1000_RMB precedes
         * i8_1000_gold_bean because 'R' comes before 'g'. The id order therefore does not follow
         * the size of the number in the name.
         */
        public static final int i8_10000_gold_bean = 0x7f060041;


        public static final int i8_1000_RMB = 0x7f060042;


        public static final int i8_1000_gold_bean = 0x7f060043;


        public static final int i8_100_RMB = 0x7f060044;


        public static final int i8_100_gold_bean = 0x7f060045;


        public static final int i8_10_RMB = 0x7f060046;


        public static final int i8_30000_gold_bean = 0x7f060047;


        public static final int i8_3000_RMB = 0x7f060048;


        public static final int i8_3000_gold_bean = 0x7f060049;


        public static final int i8_300_RMB = 0x7f06004a;


        public static final int i8_300_gold_bean = 0x7f06004b;


        public static final int i8_30_RMB = 0x7f06004c;


        public static final int i8_50000_gold_bean = 0x7f06004d;


        public static final int i8_5000_RMB = 0x7f06004e;


        public static final int i8_5000_gold_bean = 0x7f06004f;


        public static final int i8_500_RMB = 0x7f060050;


        public static final int i8_500_gold_bean = 0x7f060051;


        public static final int i8_50_RMB = 0x7f060052;


        public static final int i8_QQ_login = 0x7f060053;


        public static final int i8_accept_protocol = 0x7f060054;


        public static final int i8_account = 0x7f060055;


        public static final int i8_account_registered = 0x7f060056;


        public static final int i8_account_safety = 0x7f060057;


        public static final int i8_add_word = 0x7f060058;


        public static final int i8_answer = 0x7f060059;


        public static final int i8_auto_login = 0x7f06005a;


        public static final int i8_back = 0x7f06005b;


        public static final int i8_bean_extra = 0x7f06005c;


        /**
         * Mixed case decides order at the first differing character: 'A' (0x41) is below '_'
         * (0x5f), so i8_bindAccountTip at 0x7f06005d comes before i8_bind_success_tip at
         * 0x7f06005e.
         */
        public static final int i8_bindAccountTip = 0x7f06005d;


        public static final int i8_bind_success_tip = 0x7f06005e;


        public static final int i8_captcha_error_tip = 0x7f06005f;


        public static final int i8_check_login_password = 0x7f060060;


        public static final int i8_check_number = 0x7f060061;


        public static final int i8_clear_copy = 0x7f060062;


        public static final int i8_comfirm_delete = 0x7f060063;


        public static final int i8_comfirm_new_password = 0x7f060064;


        public static final int i8_comfirm_think = 0x7f060065;


        public static final int i8_complete = 0x7f060066;


        public static final int i8_contact = 0x7f060067;


        public static final int i8_copy_ban = 0x7f060068;


        public static final int i8_copy_cancle = 0x7f060069;


        public static final int i8_copy_sure = 0x7f06006a;


        public static final int i8_customer_input = 0x7f06006b;


        public static final int i8_customer_input_tip = 0x7f06006c;


        public static final int i8_didnot_setting_pay_password_tip = 0x7f06006d;


        public static final int i8_dx_recharge_card = 0x7f06006e;


        public static final int i8_ensure_pay_password = 0x7f06006f;


        public static final int i8_exchage_bind_tip = 0x7f060070;


        public static final int i8_exchange_account = 0x7f060071;


        public static final int i8_find_password = 0x7f060072;


        public static final int i8_forget_password = 0x7f060073;


        public static final int i8_forum = 0x7f060074;


        public static final int i8_garden = 0x7f060075;


        public static final int i8_get_check_number = 0x7f060076;


        public static final int i8_gettingCapatcha = 0x7f060077;


        public static final int i8_gift = 0x7f060078;


        public static final int i8_gold_bean = 0x7f060079;


        public static final int i8_gold_bean_bind_num = 0x7f06007a;


        public static final int i8_gold_bean_num = 0x7f06007b;


        public static final int i8_gold_caibei_num = 0x7f06007c;


        public static final int i8_home_reg_success_tip = 0x7f06007d;


        public static final int i8_immediately_entry = 0x7f06007e;


        public static final int i8_immediately_login = 0x7f06007f;


        public static final int i8_immediately_registered = 0x7f060080;


        public static final int i8_input_bind_phone_number = 0x7f060081;


        public static final int i8_input_captcha_length_tip = 0x7f060082;


        public static final int i8_input_captcha_tip = 0x7f060083;


        public static final int i8_input_email = 0x7f060084;


        public static final int i8_input_email_check_number = 0x7f060085;


        public static final int i8_input_new_phone_number = 0x7f060086;


        public static final int i8_input_pay_password = 0x7f060087;


        public static final int i8_input_phone_check_number = 0x7f060088;


        public static final int i8_input_phone_number = 0x7f060089;


        public static final int i8_input_setting_email = 0x7f06008a;


        public static final int i8_input_this_password = 0x7f06008b;


        public static final int i8_is_set = 0x7f06008c;


        public static final int i8_loading = 0x7f06008d;


        public static final int i8_login = 0x7f06008e;


        public static final int i8_login_accountLogin_input_name_hint = 0x7f06008f;


        public static final int i8_login_accountLogin_input_password_hint = 0x7f060090;


        public static final int i8_login_input_mobile_number_hint = 0x7f060091;


        public static final int i8_login_input_name_hint = 0x7f060092;


        public static final int i8_login_input_password_hint = 0x7f060093;


        public static final int i8_login_phone_number = 0x7f060094;


        public static final int i8_message = 0x7f060095;


        public static final int i8_mobile_login = 0x7f060096;


        public static final int i8_mobile_number = 0x7f060097;


        public static final int i8_mobile_register = 0x7f060098;


        public static final int i8_mobile_tip = 0x7f060099;


        public static final int i8_modify = 0x7f06009a;


        public static final int i8_modify_password = 0x7f06009b;


        public static final int i8_must_agree_tip = 0x7f06009c;


        public static final int i8_my_wallet = 0x7f06009d;


        public static final int i8_new_bind_phone = 0x7f06009e;


        public static final int i8_new_password = 0x7f06009f;


        public static final int i8_next_step = 0x7f0600a0;


        public static final int i8_no_set = 0x7f0600a1;


        public static final int i8_not_account_history_record = 0x7f0600a2;


        public static final int i8_not_mobile_history_record = 0x7f0600a3;


        public static final int i8_onlineservice = 0x7f0600a4;


        public static final int i8_open_pay_password_success_tip = 0x7f0600a5;


        public static final int i8_other = 0x7f0600a6;


        public static final int i8_other_login = 0x7f0600a7;


        public static final int i8_passwd_tip = 0x7f0600a8;


        public static final int i8_password_tip = 0x7f0600a9;


        public static final int i8_pay_complete = 0x7f0600aa;


        public static final int i8_pay_password = 0x7f0600ab;


        public static final int i8_please_input_5_12_account = 0x7f0600ac;


        public static final int i8_please_input_5_12_passwd = 0x7f0600ad;


        public static final int i8_please_input_account = 0x7f0600ae;


        public static final int i8_please_input_chptcha = 0x7f0600af;


        public static final int i8_please_input_dayou_login_password = 0x7f0600b0;


        public static final int i8_please_input_pay_password = 0x7f0600b1;


        public static final int i8_please_input_right_captcha = 0x7f0600b2;


        public static final int i8_recharge_center = 0x7f0600b3;


        public static final int i8_recharge_contact_GM1 = 0x7f0600b4;


        public static final int i8_recharge_contact_GM2 = 0x7f0600b5;


        public static final int i8_recharge_contact_QQ = 0x7f0600b6;


        public static final int i8_recharge_contact_QQ282 = 0x7f0600b7;


        public static final int i8_recharge_method = 0x7f0600b8;


        public static final int i8_recharge_method_QQ_wallet = 0x7f0600b9;


        public static final int i8_recharge_method_ali = 0x7f0600ba;


        public static final int i8_recharge_method_gold_bean = 0x7f0600bb;


        public static final int i8_recharge_method_recharge_card = 0x7f0600bc;


        public static final int i8_recharge_method_union_card = 0x7f0600bd;


        public static final int i8_recharge_method_wechat = 0x7f0600be;


        public static final int i8_recharge_money = 0x7f0600bf;


        public static final int i8_recharge_number = 0x7f0600c0;


        public static final int i8_recharge_password = 0x7f0600c1;


        public static final int i8_recharge_search = 0x7f0600c2;


        public static final int i8_recharge_tip = 0x7f0600c3;


        public static final int i8_reg_success_tip = 0x7f0600c4;


        public static final int i8_register_mobile_digits = 0x7f0600c5;


        public static final int i8_register_name_digits = 0x7f0600c6;


        public static final int i8_register_password_digits = 0x7f0600c7;


        public static final int i8_registered_user = 0x7f0600c8;


        public static final int i8_safety_center = 0x7f0600c9;


        public static final int i8_safety_email = 0x7f0600ca;


        public static final int i8_safety_phone = 0x7f0600cb;


        public static final int i8_safety_problem = 0x7f0600cc;


        public static final int i8_screen_success_tip = 0x7f0600cd;


        public static final int i8_select_account = 0x7f0600ce;


        public static final int i8_select_pay_method = 0x7f0600cf;


        public static final int i8_send_chptcha_complete = 0x7f0600d0;


        public static final int i8_send_msm_faile_tip = 0x7f0600d1;


        public static final int i8_send_sms_to_check = 0x7f0600d2;


        public static final int i8_setting_pay_password = 0x7f0600d3;


        public static final int i8_setting_safety_problem = 0x7f0600d4;


        public static final int i8_submit_setting = 0x7f0600d5;


        public static final int i8_sure = 0x7f0600d6;


        public static final int i8_sure_bind = 0x7f0600d7;


        public static final int i8_this_bind_ID = 0x7f0600d8;


        public static final int i8_this_bind_phone = 0x7f0600d9;


        public static final int i8_this_bind_phone_number = 0x7f0600da;


        public static final int i8_this_password = 0x7f0600db;


        public static final int i8_title_account_login = 0x7f0600dc;


        public static final int i8_title_account_reg = 0x7f0600dd;


        public static final int i8_title_bind_account = 0x7f0600de;


        public static final int i8_title_mobile_login = 0x7f0600df;


        public static final int i8_title_mobile_reg = 0x7f0600e0;


        public static final int i8_turnback_to_login = 0x7f0600e1;


        public static final int i8_use_find_password = 0x7f0600e2;


        public static final int i8_use_login = 0x7f0600e3;


        public static final int i8_userID = 0x7f0600e4;


        public static final int i8_user_logining_tip = 0x7f0600e5;


        public static final int i8_username = 0x7f0600e6;


        public static final int i8_username_tip = 0x7f0600e7;


        public static final int i8_username_tip_number = 0x7f0600e8;


        public static final int i8_welcome_back = 0x7f0600e9;


        public static final int i8_welcome_to_dayou = 0x7f0600ea;


        public static final int i8_yu_jian_fei_xian = 0x7f0600eb;


        /**
         * Every i8wan name follows every i8_ name because 'w' is above '_' in ASCII; that puts
         * this id at 0x7f0600ec, after i8_yu_jian_fei_xian at 0x7f0600eb.
         */
        public static final int i8wan_home_name = 0x7f0600ec;


        public static final int install_alipay = 0x7f0600ed;


        public static final int install_msp = 0x7f0600ee;


        public static final int normal = 0x7f0600ef;


        public static final int processing = 0x7f0600f0;


        public static final int record_close = 0x7f0600f1;


        public static final int recording = 0x7f0600f2;


        public static final int redo = 0x7f0600f3;


        public static final int refresh = 0x7f0600f4;


        public static final int shouzhishanghua = 0x7f0600f5;


        /**
         * Declared near the end but valued 0x7f06001d, immediately after
         * common_signin_button_text_long. The str-prefixed names run on consecutively to
         * strUpgradeDialogVersionLabel.
         */
        public static final int strNetworkTipsCancelBtn = 0x7f06001d;


        public static final int strNetworkTipsConfirmBtn = 0x7f06001e;


        public static final int strNetworkTipsMessage = 0x7f06001f;


        public static final int strNetworkTipsTitle = 0x7f060020;


        public static final int strNotificationClickToContinue = 0x7f060021;


        public static final int strNotificationClickToInstall = 0x7f060022;


        public static final int strNotificationClickToRetry = 0x7f060023;


        public static final int strNotificationClickToView = 0x7f060024;


        public static final int strNotificationDownloadError = 0x7f060025;


        public static final int strNotificationDownloadSucc = 0x7f060026;


        public static final int strNotificationDownloading = 0x7f060027;


        public static final int strNotificationHaveNewVersion = 0x7f060028;


        public static final int strToastCheckUpgradeError = 0x7f060029;


        public static final int strToastCheckingUpgrade = 0x7f06002a;


        public static final int strToastYourAreTheLatestVersion = 0x7f06002b;


        public static final int strUpgradeDialogCancelBtn = 0x7f06002c;


        public static final int strUpgradeDialogContinueBtn = 0x7f06002d;


        public static final int strUpgradeDialogFeatureLabel = 0x7f06002e;


        public static final int strUpgradeDialogFileSizeLabel = 0x7f06002f;


        public static final int strUpgradeDialogInstallBtn = 0x7f060030;


        public static final int strUpgradeDialogRetryBtn = 0x7f060031;


        public static final int strUpgradeDialogUpdateTimeLabel = 0x7f060032;


        public static final int strUpgradeDialogUpgradeBtn = 0x7f060033;


        /**
         * Ends the second run at 0x7f060034; the next higher value, 0x7f060035, is action_settings
         * at the top of this holder.
         */
        public static final int strUpgradeDialogVersionLabel = 0x7f060034;


        /**
         * Continues the third run after shouzhishanghua (0x7f0600f5); the three names from here to
         * the end are the highest string ids, finishing at 0x7f0600f8.
         */
        public static final int tooshort = 0x7f0600f6;


        public static final int tv_wv_content = 0x7f0600f7;


        public static final int want_to_cancle = 0x7f0600f8;

    } /* StringIds */

    /**
     * Ninety ids, 0x7f030000 to 0x7f030059, one per line in ASCII name order without gaps, so
     * unlike StringIds each value is exactly one above the line before. Several names recur in
     * ViewIds with other values, such as activity_main and slidingmenumain, so the holder must
     * match the kind of id a caller expects.
     */
    public static final class LayoutIds {
        public static final int activity_advertisment_view = 0x7f030000;


        public static final int activity_audio_recorder = 0x7f030001;


        public static final int activity_copy_setting = 0x7f030002;


        public static final int activity_guide = 0x7f030003;


        /**
         * ViewIds.activity_main is 0x7f090010 while this is 0x7f030004; naming the wrong holder
         * passes a view id where a layout id is wanted without any compile error.
         */
        public static final int activity_main = 0x7f030004;


        public static final int activity_nor_login = 0x7f030005;


        public static final int alipay = 0x7f030006;


        public static final int alipay_title = 0x7f030007;


        public static final int dialog_alert = 0x7f030008;


        /**
         * Counterpart of StyleIds.dialog_recorder (0x7f0b0007); the same name holds 0x7f030009
         * here.
         */
        public static final int dialog_recorder = 0x7f030009;


        public static final int error_view = 0x7f03000a;


        public static final int error_view_left = 0x7f03000b;


        public static final int error_view_right = 0x7f03000c;


        public static final int i8_clipboard_dialog = 0x7f03000d;


        public static final int i8_copy_popu_delete = 0x7f03000e;


        public static final int i8_custom_service = 0x7f03000f;


        public static final int i8_demo_activity = 0x7f030010;


        public static final int i8_find_password_check_email = 0x7f030011;


        public static final int i8_find_password_check_id_or_name = 0x7f030012;


        public static final int i8_find_password_check_mobile = 0x7f030013;


        public static final int i8_find_password_check_problem = 0x7f030014;


        public static final int i8_find_password_check_success = 0x7f030015;


        public static final int i8_find_password_head = 0x7f030016;


        public static final int i8_find_password_method_no_found_dialog = 0x7f030017;


        public static final int i8_find_password_reset_password = 0x7f030018;


        public static final int i8_find_password_select_method = 0x7f030019;


        public static final int i8_home_open_pw = 0x7f03001a;


        /**
         * The i8_login_ layouts share one prefix and so sit together in sorted order, taking seven
         * consecutive ids from 0x7f03001b (accountlogin) through 0x7f030021 (regaccount).
         */
        public static final int i8_login_accountlogin = 0x7f03001b;


        public static final int i8_login_bindaccount = 0x7f03001c;


        public static final int i8_login_captchalogin = 0x7f03001d;


        public static final int i8_login_main = 0x7f03001e;


        public static final int i8_login_messagelogin = 0x7f03001f;


        public static final int i8_login_mobilelogin = 0x7f030020;


        public static final int i8_login_regaccount = 0x7f030021;


        public static final int i8_netload = 0x7f030022;


        public static final int i8_pay_bean = 0x7f030023;


        public static final int i8_pay_ebao = 0x7f030024;


        public static final int i8_paycenter = 0x7f030025;


        public static final int i8_popwin_captcha = 0x7f030026;


        public static final int i8_popwin_pay_dialog = 0x7f030027;


        public static final int i8_popwin_selector = 0x7f030028;


        public static final int i8_popwin_selector_comfirm = 0x7f030029;


        public static final int i8_popwin_selector_item = 0x7f03002a;


        public static final int i8_progress_dialog = 0x7f03002b;


        public static final int i8_safecenter_bindemail = 0x7f03002c;


        public static final int i8_safecenter_bindmobile = 0x7f03002d;


        public static final int i8_safecenter_bindquestion = 0x7f03002e;


        public static final int i8_safecenter_changepw = 0x7f03002f;


        public static final int i8_safecenter_hasbindloginmobile = 0x7f030030;


        public static final int i8_safecenter_hasbindmobile = 0x7f030031;


        /**
         * Also a ViewIds name, valued 0x7f09014b there; both are plain ints, so only the holder
         * qualifier distinguishes a layout id from a view id.
         */
        public static final int i8_safecenter_header = 0x7f030032;


        public static final int i8_safecenter_home = 0x7f030033;


        public static final int i8_safecenter_loginmobile = 0x7f030034;


        public static final int i8_safecenter_service = 0x7f030035;


        public static final int i8_sdk_activity = 0x7f030036;


        /**
         * ViewIds has i8_usercenter_header at 0x7f09014a, one below its i8_safecenter_header,
         * while in this holder the two are 0x7f030037 and 0x7f030032.
         */
        public static final int i8_usercenter_header = 0x7f030037;


        public static final int i8_usercenter_home = 0x7f030038;


        /**
         * i8_usercenter_recharge and i8_usercenter_user also exist in ViewIds as 0x7f09017d and
         * 0x7f09017c; here they are 0x7f030039 and 0x7f03003a, so their relative order is reversed
         * between the two holders.
         */
        public static final int i8_usercenter_recharge = 0x7f030039;


        public static final int i8_usercenter_user = 0x7f03003a;


        public static final int i8_wan_longpressdialog = 0x7f03003b;


        public static final int i8_wan_welcomes = 0x7f03003c;


        public static final int i8_webview = 0x7f03003d;


        public static final int i8_welcome = 0x7f03003e;


        public static final int i8_windows = 0x7f03003f;


        /**
         * Sorts after every i8_ layout because 'j' is above '_' in ASCII, and before the i8wan
         * names because 'j' is below 'w', giving 0x7f030040 right after i8_windows.
         */
        public static final int i8jianyuan_inputmethod_view = 0x7f030040;


        public static final int i8wan_activity_home = 0x7f030041;


        public static final int i8wan_bookmark_add = 0x7f030042;


        public static final int i8wan_bookmark_hint_dialog = 0x7f030043;


        public static final int i8wan_bookmark_layout = 0x7f030044;


        public static final int i8wan_copy_add_word = 0x7f030045;


        public static final int i8wan_copy_view = 0x7f030046;


        public static final int i8wan_dialog_copy = 0x7f030047;


        public static final int i8wan_expandable_child = 0x7f030048;


        public static final int i8wan_expandable_group = 0x7f030049;


        public static final int i8wan_home_bookmark_layout = 0x7f03004a;


        public static final int i8wan_home_bookmark_listview_item = 0x7f03004b;


        public static final int i8wan_home_setting_view = 0x7f03004c;


        public static final int i8wan_invoke_dialog = 0x7f03004d;


        public static final int i8wan_item_copy = 0x7f03004e;


        public static final int i8wan_left_select_view = 0x7f03004f;


        public static final int i8wan_menu_fragment_layout = 0x7f030050;


        public static final int i8wan_menu_home_layout = 0x7f030051;


        public static final int i8wan_right_select_view = 0x7f030052;


        public static final int i8wan_version_updata_dialog = 0x7f030053;


        public static final int i8wan_wv_head = 0x7f030054;


        public static final int jpush_popwin_layout = 0x7f030055;


        public static final int jpush_webview_layout = 0x7f030056;


        public static final int select_item_right_view = 0x7f030057;


        public static final int select_item_view = 0x7f030058;


        /**
         * Highest layout id, 0x7f030059 = 89; ViewIds.slidingmenumain is the highest view id,
         * 0x7f09022a, a different value despite the shared name.
         */
        public static final int slidingmenumain = 0x7f030059;

    } /* LayoutIds */

    /**
     * One constant at 0x7f0a0000; the 0x7f0a upper digits fall between ViewIds (0x7f09) and
     * StyleIds (0x7f0b) and appear in no other holder.
     */
    public static final class IntegerIds {
        public static final int google_play_services_version = 0x7f0a0000;

    } /* IntegerIds */

    /**
     * Values range from 0x7f090000 to 0x7f09022a but are scattered relative to the ASCII-sorted
     * names: the first three declared are 0x7f09002b, 0x7f0901c5 and 0x7f0901c8. Some related
     * names still form contiguous runs in an order of their own, described on the entries below,
     * but no id here can be found by counting lines.
     */
    public static final class ViewIds {
        public static final int AlipayTitle = 0x7f09002b;


        public static final int Rl_click_left = 0x7f0901c5;


        /**
         * Three above Rl_click_left (0x7f0901c5); the values between, 0x7f0901c6 and 0x7f0901c7,
         * belong to iv_left_back1 and ll_transcribeURL_chat.
         */
        public static final int Rl_click_right = 0x7f0901c8;


        public static final int actionbarLayoutId = 0x7f090221;


        public static final int activity_ads_view = 0x7f09000f;


        /**
         * Shares its name with LayoutIds.activity_main (0x7f030004) but holds 0x7f090010.
         */
        public static final int activity_main = 0x7f090010;


        public static final int add_copy = 0x7f090017;


        public static final int add_copy_text = 0x7f0901e1;


        public static final int add_to_word = 0x7f090040;


        public static final int add_word_tv = 0x7f09001a;


        /**
         * One of thirteen low ids, 0x7f090001 to 0x7f09000d, whose names are scattered through the
         * sorted list; selected_view takes 0x7f090000 just below them.
         */
        public static final int adjust_height = 0x7f090001;


        public static final int adjust_width = 0x7f090002;


        public static final int ads_load = 0x7f0901a0;


        public static final int audio_recorder = 0x7f090012;


        public static final int auto = 0x7f090007;


        public static final int back = 0x7f090013;


        public static final int back_iv = 0x7f090014;


        public static final int bt_home_bookmark_add = 0x7f0901ef;


        public static final int bt_home_bookmark_login = 0x7f0901ee;


        public static final int btn_refresh = 0x7f09002c;


        public static final int btn_start = 0x7f09001c;


        public static final int centet_content = 0x7f0901dc;


        public static final int clear = 0x7f090019;


        public static final int close = 0x7f0901e4;


        public static final int close_ll = 0x7f090011;


        public static final int copy = 0x7f090016;


        public static final int copy_delete = 0x7f09003f;


        public static final int copy_listview = 0x7f0901df;


        public static final int copy_listview_add = 0x7f0901da;


        public static final int copy_ll = 0x7f0901e3;


        public static final int copy_mg_tv = 0x7f090015;


        public static final int copy_setting = 0x7f0901e2;


        public static final int copy_text = 0x7f090207;


        public static final int copy_tips = 0x7f0901de;


        public static final int copyban_btn = 0x7f0901c0;


        public static final int dark = 0x7f090008;


        /**
         * The twenty demo_ ids fill the contiguous block 0x7f090041 to 0x7f090054, but their order
         * inside it differs from the sorted source order: demo_auReg is 0x41, demo_reg 0x42 and
         * demo_login 0x43, while demo_bindEmail, declared second, is 0x4f.
         */
        public static final int demo_auReg = 0x7f090041;


        public static final int demo_bindEmail = 0x7f09004f;


        public static final int demo_bindMobile = 0x7f09004c;


        public static final int demo_getI8Ask = 0x7f090050;


        public static final int demo_getMsgContent = 0x7f090045;


        public static final int demo_getQQInfo = 0x7f090053;


        public static final int demo_getUserBaoInfo = 0x7f090052;


        public static final int demo_getUserInfo = 0x7f09004a;


        public static final int demo_getVerify = 0x7f090047;


        public static final int demo_login = 0x7f090043;


        public static final int demo_logout = 0x7f090044;


        public static final int demo_mobileLogin = 0x7f090049;


        public static final int demo_modifyPassword = 0x7f09004b;


        public static final int demo_postAnswer = 0x7f090051;


        public static final int demo_recharge = 0x7f090054;


        public static final int demo_reg = 0x7f090042;


        public static final int demo_sendEmailCaptcha = 0x7f09004e;


        public static final int demo_unbindMobile = 0x7f09004d;


        public static final int demo_verifyLogin = 0x7f090048;


        public static final int demo_verifyMsgContent = 0x7f090046;


        public static final int dialog_button_group = 0x7f090031;


        public static final int dialog_content_view = 0x7f090030;


        public static final int dialog_divider = 0x7f09002e;


        public static final int dialog_icon = 0x7f090035;


        public static final int dialog_message = 0x7f09002f;


        public static final int dialog_split_v = 0x7f090033;


        public static final int dialog_title = 0x7f09002d;


        public static final int dialog_voice = 0x7f090036;


        public static final int elv_mark = 0x7f0901d9;


        public static final int fl_home_chat = 0x7f0901ca;


        public static final int fl_home_chatleft = 0x7f0901c4;


        public static final int fl_home_mu = 0x7f090215;


        public static final int fullWebView = 0x7f090227;


        public static final int fullscreen = 0x7f09000c;


        public static final int head = 0x7f090055;


        public static final int home_red_point = 0x7f09021e;


        public static final int i8Webview = 0x7f0901a2;


        /**
         * Capital M makes this the first i8_ name in ASCII order, yet its value 0x7f0900cc lies
         * beside i8_mobileLogin_Captcha (0x7f0900cb) further down rather than beside its declared
         * neighbours.
         */
        public static final int i8_MobileLogin_getCaptcha = 0x7f0900cc;


        public static final int i8_accountLayout = 0x7f0900d3;


        public static final int i8_accountLoginBtnLayout = 0x7f090085;


        public static final int i8_accountLoginMoreLogin = 0x7f09008b;


        public static final int i8_accountLoginReturnToShow = 0x7f09008c;


        public static final int i8_accountLoginSelect = 0x7f090082;


        public static final int i8_accountLoginShowMoreLogin = 0x7f09008f;


        public static final int i8_accountLoginShowMoreLoginText = 0x7f090090;


        public static final int i8_accountLogin_forget_password = 0x7f09008a;


        public static final int i8_accountLogin_name = 0x7f090081;


        public static final int i8_accountLogin_password = 0x7f090083;


        public static final int i8_accountLogin_toLogin = 0x7f090086;


        public static final int i8_accountLogin_toMessageLogin = 0x7f09008d;


        public static final int i8_accountLogin_toQQLogin = 0x7f09008e;


        public static final int i8_accountLogin_toRegister = 0x7f090088;


        public static final int i8_bindAccount_eye_password = 0x7f090094;


        public static final int i8_bind_id = 0x7f090091;


        public static final int i8_bind_loginBtnLayout = 0x7f090095;


        public static final int i8_bind_loginNow = 0x7f090096;


        public static final int i8_bind_name = 0x7f090092;


        public static final int i8_bind_password = 0x7f090093;


        public static final int i8_captchaLoginMoreLogin = 0x7f0900a2;


        public static final int i8_captchaLoginNow = 0x7f0900a1;


        public static final int i8_captchaLoginReturnToShow = 0x7f0900a3;


        public static final int i8_captchaLoginShowMoreLogin = 0x7f0900a8;


        public static final int i8_captchaLoginShowMoreLoginText = 0x7f0900a9;


        public static final int i8_captchaLogin_Captcha = 0x7f09009b;


        public static final int i8_captchaLogin_Mobile = 0x7f09009a;


        public static final int i8_captchaLogin_accountLayout = 0x7f090098;


        public static final int i8_captchaLogin_getCaptcha = 0x7f09009c;


        public static final int i8_captchaLogin_loginBtnLayout = 0x7f0900a0;


        public static final int i8_captchaLogin_toDayouLogin = 0x7f0900a4;


        public static final int i8_captchaLogin_toMessageLogin = 0x7f0900a6;


        public static final int i8_captchaLogin_toQQLogin = 0x7f0900a5;


        public static final int i8_captcha_popwin_image = 0x7f090111;


        public static final int i8_captcha_popwin_input = 0x7f090110;


        public static final int i8_captcha_popwin_refresh = 0x7f090112;


        public static final int i8_comfirm_dialog_close = 0x7f09011d;


        public static final int i8_comfirm_dialog_invoke = 0x7f090204;


        public static final int i8_comfirm_dialog_login = 0x7f090205;


        public static final int i8_comfirm_dialog_scroll = 0x7f090216;


        public static final int i8_comfirm_dialog_sureDelete = 0x7f09011f;


        public static final int i8_comfirm_dialog_think = 0x7f090120;


        public static final int i8_comfirm_dialog_tipText = 0x7f09011e;


        public static final int i8_comfirm_dialog_title = 0x7f09011c;


        /**
         * i8_content and its six suffixed variants form the run 0x7f0900b3 to 0x7f0900b9 in the
         * order base, messageLogin, captchaLogin, mobileLogin, accountLogin, regAccount,
         * bindAccount, which is not their sorted order.
         */
        public static final int i8_content = 0x7f0900b3;


        public static final int i8_content_accountLogin = 0x7f0900b7;


        public static final int i8_content_bindAccount = 0x7f0900b9;


        public static final int i8_content_captchaLogin = 0x7f0900b5;


        public static final int i8_content_messageLogin = 0x7f0900b4;


        public static final int i8_content_mobileLogin = 0x7f0900b6;


        public static final int i8_content_regAccount = 0x7f0900b8;


        /**
         * StringIds has the same name at 0x7f060069; likewise i8_copy_sure is 0x7f09003e here and
         * 0x7f06006a there. Mixing up the holder swaps a string id for a view id with no compile
         * error.
         */
        public static final int i8_copy_cancle = 0x7f09003d;


        public static final int i8_copy_dialog_close = 0x7f09003b;


        public static final int i8_copy_dialog_et = 0x7f09003c;


        public static final int i8_copy_dialog_title = 0x7f09003a;


        public static final int i8_copy_sure = 0x7f09003e;


        public static final int i8_find_password_answer_1 = 0x7f090062;


        public static final int i8_find_password_answer_2 = 0x7f090064;


        public static final int i8_find_password_by_apply = 0x7f09007b;


        public static final int i8_find_password_by_check_mobile = 0x7f090078;


        public static final int i8_find_password_by_check_problem = 0x7f090079;


        public static final int i8_find_password_by_emil = 0x7f09007a;


        public static final int i8_find_password_by_login_mobile = 0x7f090077;


        public static final int i8_find_password_check_image = 0x7f090059;


        public static final int i8_find_password_check_image_layout = 0x7f09005e;


        public static final int i8_find_password_comfirm_password = 0x7f090073;


        public static final int i8_find_password_comfirm_password_seeAndUnsee = 0x7f090074;


        public static final int i8_find_password_dialog_close = 0x7f09006e;


        public static final int i8_find_password_dialog_submit = 0x7f090070;


        public static final int i8_find_password_dialog_tip = 0x7f09006f;


        public static final int i8_find_password_dialog_title = 0x7f09006d;


        public static final int i8_find_password_dy_id = 0x7f090075;


        public static final int i8_find_password_dy_userName = 0x7f090076;


        public static final int i8_find_password_email_tip = 0x7f090057;


        public static final int i8_find_password_head_back = 0x7f090069;


        public static final int i8_find_password_head_close = 0x7f09006c;


        public static final int i8_find_password_head_refresh = 0x7f09006b;


        public static final int i8_find_password_head_title = 0x7f09006a;


        public static final int i8_find_password_input_check_number = 0x7f090058;


        public static final int i8_find_password_input_email = 0x7f090056;


        public static final int i8_find_password_input_id_and_account = 0x7f09005d;


        public static final int i8_find_password_input_mobile_check_number = 0x7f09005f;


        public static final int i8_find_password_new_password = 0x7f090071;


        public static final int i8_find_password_new_password_seeAndUnsee = 0x7f090072;


        public static final int i8_find_password_problen_1 = 0x7f090061;


        public static final int i8_find_password_problen_2 = 0x7f090063;


        public static final int i8_find_password_refresh_check_number = 0x7f09005a;


        public static final int i8_find_password_select_id_and_account = 0x7f09005c;


        public static final int i8_find_password_submit = 0x7f09005b;


        public static final int i8_find_password_tip = 0x7f090060;


        public static final int i8_find_password_to_login = 0x7f090067;


        public static final int i8_fing_password_tip = 0x7f090065;


        public static final int i8_fing_password_unfind_warn = 0x7f090066;


        public static final int i8_floatwin_l_layout = 0x7f0901b0;


        /**
         * The five left items run 0x7f0901b1 to 0x7f0901b5 in the order account, jiayuan, bbs,
         * gift, service, and each right item is its left counterpart plus 7, e.g. account
         * 0x7f0901b1 to 0x7f0901b8 and service 0x7f0901b5 to 0x7f0901bc. The two values between
         * the runs, 0x7f0901b6 and 0x7f0901b7, are move and i8_floatwin_r_layout.
         */
        public static final int i8_floatwin_left_account = 0x7f0901b1;


        public static final int i8_floatwin_left_bbs = 0x7f0901b3;


        public static final int i8_floatwin_left_gift = 0x7f0901b4;


        public static final int i8_floatwin_left_jiayuan = 0x7f0901b2;


        public static final int i8_floatwin_left_service = 0x7f0901b5;


        public static final int i8_floatwin_r_layout = 0x7f0901b7;


        public static final int i8_floatwin_right_account = 0x7f0901b8;


        public static final int i8_floatwin_right_bbs = 0x7f0901ba;


        public static final int i8_floatwin_right_gift = 0x7f0901bb;


        public static final int i8_floatwin_right_jiayuan = 0x7f0901b9;


        public static final int i8_floatwin_right_service = 0x7f0901bc;


        public static final int i8_floatwin_showLayout = 0x7f0901ae;


        public static final int i8_forgetPassword = 0x7f090089;


        public static final int i8_leftText = 0x7f0901af;


        public static final int i8_loginOthers = 0x7f0900a7;


        public static final int i8_login_changeAccount = 0x7f0900ae;


        public static final int i8_login_line = 0x7f0900b1;


        public static final int i8_login_logo = 0x7f0900b0;


        public static final int i8_login_mainLayout = 0x7f0900ac;


        public static final int i8_login_select_account = 0x7f0900c7;


        public static final int i8_login_tipsLayout = 0x7f0900ab;


        public static final int i8_login_tipsText = 0x7f0900ad;


        public static final int i8_login_title = 0x7f0900b2;


        public static final int i8_messageLoginAgree = 0x7f09009e;


        public static final int i8_messageLoginAgreeLayout = 0x7f09009d;


        public static final int i8_messageLoginAgreement = 0x7f09009f;


        public static final int i8_messageLoginIcon = 0x7f0900bd;


        public static final int i8_messageLoginLayout = 0x7f0900bc;


        public static final int i8_messageLoginLine = 0x7f0900c5;


        public static final int i8_messageLogin_buttomLayout = 0x7f0900c0;


        public static final int i8_messageLogin_loginNow = 0x7f0900be;


        public static final int i8_messageLogin_loginNowTip = 0x7f0900bf;


        public static final int i8_messageMobileLogin = 0x7f0900c3;


        public static final int i8_mobileLoginMoreLogin = 0x7f0900d0;


        public static final int i8_mobileLogin_Captcha = 0x7f0900cb;


        public static final int i8_mobileLogin_Captcha_layout = 0x7f0900ca;


        public static final int i8_mobileLogin_canSee_unableSee_password = 0x7f0900c9;


        public static final int i8_mobileLogin_forget_password = 0x7f0900cf;


        public static final int i8_mobileLogin_login = 0x7f0900cd;


        public static final int i8_mobileLogin_mobile_number = 0x7f0900c6;


        public static final int i8_mobileLogin_registerAccount = 0x7f0900ce;


        public static final int i8_mobileLogin_toAccountLogin = 0x7f0900d1;


        public static final int i8_mobileLogin_toQQLogin = 0x7f0900d2;


        public static final int i8_mobilelogin_password = 0x7f0900c8;


        public static final int i8_pacenter_mainPayLayout = 0x7f090103;


        public static final int i8_payWebview_back = 0x7f090114;


        public static final int i8_payWebview_close = 0x7f090116;


        public static final int i8_payWebview_netload = 0x7f090118;


        public static final int i8_payWebview_title = 0x7f090115;


        public static final int i8_payWebview_wv = 0x7f090117;


        public static final int i8_paycenter_alipay = 0x7f090104;


        public static final int i8_paycenter_back = 0x7f0900fe;


        public static final int i8_paycenter_beanPay = 0x7f0900e2;


        public static final int i8_paycenter_beanPayIcon = 0x7f0900e4;


        public static final int i8_paycenter_beanPayLayout = 0x7f09010c;


        public static final int i8_paycenter_beanPayPassword = 0x7f0900e7;


        public static final int i8_paycenter_beanSetLayout = 0x7f0900ea;


        public static final int i8_paycenter_beanpay = 0x7f09010a;


        public static final int i8_paycenter_cardpay = 0x7f090109;


        public static final int i8_paycenter_clickToSet = 0x7f0900e9;


        public static final int i8_paycenter_cloe = 0x7f0900ff;


        public static final int i8_paycenter_confirmPayPassword = 0x7f0900f6;


        public static final int i8_paycenter_gameIcon = 0x7f090100;


        public static final int i8_paycenter_gameTitle = 0x7f090101;


        public static final int i8_paycenter_next = 0x7f0900f8;


        public static final int i8_paycenter_paymoney = 0x7f090102;


        public static final int i8_paycenter_paynow = 0x7f09010d;


        public static final int i8_paycenter_qqmoneypay = 0x7f090108;


        public static final int i8_paycenter_setPayPassword = 0x7f0900f5;


        public static final int i8_paycenter_setSuccessTips = 0x7f0900f7;


        public static final int i8_paycenter_step1Layout = 0x7f0900f2;


        public static final int i8_paycenter_step1Line = 0x7f0900eb;


        public static final int i8_paycenter_step1Tips = 0x7f0900ef;


        public static final int i8_paycenter_step2Icon = 0x7f0900ec;


        public static final int i8_paycenter_step2Layout = 0x7f0900f4;


        public static final int i8_paycenter_step2Line = 0x7f0900ed;


        public static final int i8_paycenter_step2Tips = 0x7f0900f0;


        public static final int i8_paycenter_step3Icon = 0x7f0900ee;


        public static final int i8_paycenter_step3Tips = 0x7f0900f1;


        public static final int i8_paycenter_toSetBeanPayPassword = 0x7f0900e8;


        public static final int i8_paycenter_uniopay = 0x7f090105;


        public static final int i8_paycenter_userpassword = 0x7f0900f3;


        public static final int i8_paycenter_wechatpay = 0x7f090106;


        public static final int i8_popwin_captcha_content_layout = 0x7f09010f;


        public static final int i8_popwin_captcha_icon = 0x7f09010e;


        public static final int i8_popwin_captcha_sureBtn = 0x7f090113;


        public static final int i8_pyacenter_beanPaySelector = 0x7f0900e3;


        public static final int i8_regAccount_eye = 0x7f0900d7;


        public static final int i8_regAgreement = 0x7f0900da;


        public static final int i8_regLogin_toQQLogin = 0x7f0900de;


        public static final int i8_regMobileLogin = 0x7f0900df;


        public static final int i8_reg_Agree = 0x7f0900d9;


        public static final int i8_reg_agreeLayout = 0x7f0900d8;


        public static final int i8_reg_loginBtnLayout = 0x7f0900db;


        public static final int i8_reg_name = 0x7f0900d4;


        public static final int i8_reg_password = 0x7f0900d6;


        public static final int i8_reg_returnLogin = 0x7f0900e0;


        public static final int i8_reg_toMessageLogin = 0x7f0900dd;


        public static final int i8_reg_toRegNow = 0x7f0900dc;


        public static final int i8_registerAndForgetPassword = 0x7f090087;


        public static final int i8_safecenterHomeID = 0x7f090149;


        public static final int i8_safecenterHomeLayout = 0x7f09014c;


        public static final int i8_safecenterHomeNickname = 0x7f090148;


        public static final int i8_safecenterHome_logo = 0x7f090147;


        public static final int i8_safecenter_bindEmail = 0x7f090127;


        public static final int i8_safecenter_bindEmailBindLayout = 0x7f090126;


        public static final int i8_safecenter_bindEmailCaptcha = 0x7f090129;


        public static final int i8_safecenter_bindEmailCaptchaLayout = 0x7f090128;


        public static final int i8_safecenter_bindEmailSubmit = 0x7f09012a;


        public static final int i8_safecenter_bindLoginMobile = 0x7f09016b;


        public static final int i8_safecenter_bindLoginMobileBindLayout = 0x7f09016a;


        public static final int i8_safecenter_bindLoginMobileCaptcha = 0x7f09016d;


        public static final int i8_safecenter_bindLoginMobileCaptchaLayout = 0x7f09016c;


        public static final int i8_safecenter_bindLoginMobileSubmit = 0x7f09016e;


        public static final int i8_safecenter_bindMobile = 0x7f09012d;


        public static final int i8_safecenter_bindMobileBindLayout = 0x7f09012c;


        public static final int i8_safecenter_bindMobileCaptcha = 0x7f09012f;


        public static final int i8_safecenter_bindMobileCaptchaLayout = 0x7f09012e;


        public static final int i8_safecenter_bindMobileSubmit = 0x7f090130;


        public static final int i8_safecenter_bindNewLoginMobileBack = 0x7f090174;


        public static final int i8_safecenter_bindNewLoginMobileConfirm = 0x7f090173;


        public static final int i8_safecenter_bindNewLoginMobileTips = 0x7f090172;


        public static final int i8_safecenter_bindNewMobileBack = 0x7f090136;


        public static final int i8_safecenter_bindNewMobileConfirm = 0x7f090135;


        public static final int i8_safecenter_bindNewMobileSubmit = 0x7f090146;


        public static final int i8_safecenter_bindNewMobileTips = 0x7f090134;


        public static final int i8_safecenter_bindQuestionSubmit = 0x7f09013e;


        /**
         * Differs from i8_safecenter_bindEmail (0x7f090127) only in letter case; Java names are
         * case-sensitive, so both exist as separate ints. LayoutIds and DrawableIds each also
         * declare i8_safecenter_bindemail, as 0x7f03002c and 0x7f02009c.
         */
        public static final int i8_safecenter_bindemail = 0x7f090165;


        /**
         * Case-only twin of i8_safecenter_bindLoginMobile, which is 0x7f09016b; the all-lowercase
         * form here is 0x7f090167.
         */
        public static final int i8_safecenter_bindloginmobile = 0x7f090167;


        /**
         * i8_safecenter_bindMobile is 0x7f09012d and this lowercase form 0x7f090166, while
         * LayoutIds and DrawableIds have their own i8_safecenter_bindmobile ids, 0x7f03002d and
         * 0x7f02009e.
         */
        public static final int i8_safecenter_bindmobile = 0x7f090166;


        /**
         * LayoutIds.i8_safecenter_bindquestion is 0x7f03002e; here the same name is 0x7f090168,
         * the last of the four lowercase bind ids 0x7f090165 to 0x7f090168.
         */
        public static final int i8_safecenter_bindquestion = 0x7f090168;


        public static final int i8_safecenter_email = 0x7f090156;


        public static final int i8_safecenter_emailDsc = 0x7f090157;


        public static final int i8_safecenter_emailLayout = 0x7f090153;


        public static final int i8_safecenter_emailSettingText = 0x7f090158;


        public static final int i8_safecenter_emailStatusImage = 0x7f090154;


        public static final int i8_safecenter_emailTips = 0x7f090155;


        public static final int i8_safecenter_firsQuestionAnswer = 0x7f09013a;


        public static final int i8_safecenter_firsQuestionSelector = 0x7f090138;


        public static final int i8_safecenter_firsQuestionText = 0x7f090139;


        public static final int i8_safecenter_hasBindIDOther = 0x7f090133;


        public static final int i8_safecenter_hasBindIDOtherLogin = 0x7f090171;


        public static final int i8_safecenter_hasBindLayout = 0x7f090137;


        public static final int i8_safecenter_hasBindLoginLayout = 0x7f090175;


        public static final int i8_safecenter_hasBindMobile = 0x7f090144;


        public static final int i8_safecenter_hasBindMobileOther = 0x7f090132;


        public static final int i8_safecenter_hasBindMobileOtherLogin = 0x7f090170;


        public static final int i8_safecenter_hasBindOther = 0x7f090131;


        public static final int i8_safecenter_hasBindOtherLogin = 0x7f09016f;


        /**
         * 0x7f09014b, one above i8_usercenter_header (0x7f09014a); the LayoutIds entry of the same
         * name is 0x7f030032.
         */
        public static final int i8_safecenter_header = 0x7f09014b;


        public static final int i8_safecenter_loginMobile = 0x7f090150;


        public static final int i8_safecenter_loginMobileDsc = 0x7f090151;


        /**
         * Each i8_safecenter_ section takes six consecutive ids in the fixed order Layout,
         * StatusImage, Tips, plain name, Dsc, SettingText: loginMobile spans 0x7f09014d to
         * 0x7f090152, then email 0x153 to 0x158, question 0x159 to 0x15e and mobile 0x15f to
         * 0x164.
         */
        public static final int i8_safecenter_loginMobileLayout = 0x7f09014d;


        public static final int i8_safecenter_loginMobileSettingText = 0x7f090152;


        public static final int i8_safecenter_loginMobileStatusImage = 0x7f09014e;


        public static final int i8_safecenter_loginMobileTips = 0x7f09014f;


        public static final int i8_safecenter_mobile = 0x7f090162;


        public static final int i8_safecenter_mobileDsc = 0x7f090163;


        public static final int i8_safecenter_mobileLayout = 0x7f09015f;


        public static final int i8_safecenter_mobileSettingText = 0x7f090164;


        public static final int i8_safecenter_mobileStatusImage = 0x7f090160;


        public static final int i8_safecenter_mobileTips = 0x7f090161;


        public static final int i8_safecenter_newBindMobile = 0x7f090145;


        public static final int i8_safecenter_onlineService = 0x7f090176;


        public static final int i8_safecenter_question = 0x7f09015c;


        public static final int i8_safecenter_questionDsc = 0x7f09015d;


        public static final int i8_safecenter_questionLayout = 0x7f090159;


        public static final int i8_safecenter_questionSettingText = 0x7f09015e;


        public static final int i8_safecenter_questionStatusImage = 0x7f09015a;


        public static final int i8_safecenter_questionTips = 0x7f09015b;


        public static final int i8_safecenter_secondQuestionAnswer = 0x7f09013d;


        public static final int i8_safecenter_secondQuestionSelector = 0x7f09013b;


        public static final int i8_safecenter_secondQuestionText = 0x7f09013c;


        public static final int i8_safecenter_toBindLoginMobileLayout = 0x7f090169;


        public static final int i8_safecenter_toBindMobileLayout = 0x7f09012b;


        public static final int i8_scChangepwConfirmpw = 0x7f090141;


        public static final int i8_scChangepwInfoTip = 0x7f090142;


        public static final int i8_scChangepwNewpw = 0x7f090140;


        public static final int i8_scChangepwOldpw = 0x7f09013f;


        public static final int i8_scChangepwSubmit = 0x7f090143;


        public static final int i8_title_layer = 0x7f0900af;


        public static final int i8_toLoginByAccount = 0x7f0900c1;


        public static final int i8_toLoginByQQ = 0x7f0900c2;


        public static final int i8_toRegister = 0x7f0900c4;


        public static final int i8_usercenterHomeAvatar = 0x7f090190;


        public static final int i8_usercenterHomeBindBean = 0x7f090195;


        public static final int i8_usercenterHomeContent = 0x7f09017b;


        public static final int i8_usercenterHomeID = 0x7f090192;


        public static final int i8_usercenterHomeModifyPassword = 0x7f09019a;


        public static final int i8_usercenterHomeModifyPasswordLayout = 0x7f090199;


        public static final int i8_usercenterHomeNickname = 0x7f090191;


        public static final int i8_usercenterHomeRechargeQQ = 0x7f09019d;


        public static final int i8_usercenterHomeSafeCenter = 0x7f09019c;


        public static final int i8_usercenterHomeShells = 0x7f090196;


        public static final int i8_usercenterHomeToChange = 0x7f090197;


        public static final int i8_usercenterHomeToRecharge = 0x7f090194;


        public static final int i8_usercenterHomeToSafeCenter = 0x7f09019b;


        public static final int i8_usercenterHomeUsereBean = 0x7f090193;


        public static final int i8_usercenterHome_back = 0x7f09017a;


        public static final int i8_usercenterHome_line = 0x7f090178;


        public static final int i8_usercenterHome_logo = 0x7f090177;


        public static final int i8_usercenterHome_title = 0x7f090179;


        public static final int i8_usercenterRechargeBalance = 0x7f090181;


        public static final int i8_usercenterRechargeBalanceTip = 0x7f090180;


        public static final int i8_usercenterRechargeBean = 0x7f09017e;


        public static final int i8_usercenterRechargeTypeName = 0x7f090183;


        public static final int i8_usercenterRechargeUserid = 0x7f09017f;


        public static final int i8_usercenter_autoLogin = 0x7f090084;


        public static final int i8_usercenter_header = 0x7f09014a;


        public static final int i8_usercenter_history = 0x7f090198;


        public static final int i8_usercenter_recharge = 0x7f09017d;


        public static final int i8_usercenter_user = 0x7f09017c;


        /**
         * The nine i8_wallet_ number ids are declared in text order (10, 100, 1000, 30, ...) but
         * valued in numeric order: 10 is 0x7f090184, 30 is 0x185, 50 is 0x186, 100 is 0x187, up to
         * 5000 at 0x18c. They form one contiguous block whose order differs from the source order.
         */
        public static final int i8_wallet_10 = 0x7f090184;


        public static final int i8_wallet_100 = 0x7f090187;


        public static final int i8_wallet_1000 = 0x7f09018a;


        public static final int i8_wallet_30 = 0x7f090185;


        public static final int i8_wallet_300 = 0x7f090188;


        public static final int i8_wallet_3000 = 0x7f09018b;


        public static final int i8_wallet_50 = 0x7f090186;


        public static final int i8_wallet_500 = 0x7f090189;


        public static final int i8_wallet_5000 = 0x7f09018c;


        public static final int i8_wallet_beanPayTypeSelector = 0x7f0900e6;


        public static final int i8_wallet_beanPayTypeText = 0x7f0900e5;


        public static final int i8_wallet_cardNo = 0x7f0900fc;


        public static final int i8_wallet_cardPassword = 0x7f0900fd;


        public static final int i8_wallet_ebaoPayLayout = 0x7f09010b;


        public static final int i8_wallet_ebaoPaySelector = 0x7f0900f9;


        public static final int i8_wallet_ebaoPayTypeSelector = 0x7f0900fb;


        public static final int i8_wallet_ebaoPayTypeText = 0x7f0900fa;


        /**
         * i8_wallet_other, i8_wallet_otherMoney and i8_wallet_payNow continue the wallet block at
         * 0x7f09018d, 0x7f09018e and 0x7f09018f, directly after i8_wallet_5000.
         */
        public static final int i8_wallet_other = 0x7f09018d;


        public static final int i8_wallet_otherMoney = 0x7f09018e;


        public static final int i8_wallet_payNow = 0x7f09018f;


        public static final int i8_wallet_selectorLayout = 0x7f090182;


        public static final int i8_web_payfinish = 0x7f0901a3;


        public static final int i8_web_progress = 0x7f0901a1;


        /**
         * The header menu ids run 0x7f0901a4 to 0x7f0901ac in the order menu, top, account, gift,
         * cs, bottom, home, bbs, message, which differs from their sorted order.
         */
        public static final int i8_webview_header_menu = 0x7f0901a4;


        public static final int i8_webview_header_menu_account = 0x7f0901a6;


        public static final int i8_webview_header_menu_bbs = 0x7f0901ab;


        public static final int i8_webview_header_menu_bottom = 0x7f0901a9;


        public static final int i8_webview_header_menu_cs = 0x7f0901a8;


        public static final int i8_webview_header_menu_gift = 0x7f0901a7;


        public static final int i8_webview_header_menu_home = 0x7f0901aa;


        public static final int i8_webview_header_menu_message = 0x7f0901ac;


        public static final int i8_webview_header_menu_top = 0x7f0901a5;


        public static final int i8_webview_header_top = 0x7f090068;


        public static final int i8_welcomePage = 0x7f0901ad;


        public static final int i8wan_bookmarkhint_close = 0x7f0901d4;


        public static final int i8wan_bookmarkhint_content = 0x7f0901d5;


        public static final int i8wan_bookmarkhint_title = 0x7f0901d3;


        public static final int icon_only = 0x7f090004;


        public static final int id_tv_loadingmsg = 0x7f090125;


        public static final int imageView = 0x7f090123;


        public static final int imageView2 = 0x7f090099;


        public static final int imgRichpushBtnBack = 0x7f090223;


        public static final int imgView = 0x7f090224;


        public static final int img_error = 0x7f090039;


        public static final int input_method_btn = 0x7f0901ff;


        public static final int input_rl = 0x7f0901fe;


        public static final int iv = 0x7f0901dd;


        public static final int iv_ads = 0x7f09000e;


        public static final int iv_bookmark_item_delete = 0x7f0901f3;


        public static final int iv_bookmark_item_tag = 0x7f0901f1;


        public static final int iv_group = 0x7f0901e8;


        public static final int iv_item_pic = 0x7f090229;


        public static final int iv_left_back1 = 0x7f0901c6;


        public static final int iv_mark_group = 0x7f0901ea;


        public static final int iv_right_back1 = 0x7f0901c9;


        public static final int iv_right_back2 = 0x7f0901fd;


        public static final int iv_setting = 0x7f09021d;


        public static final int iv_wv_head_back = 0x7f09021a;


        public static final int iv_wv_open = 0x7f09021c;


        public static final int iv_xiaosanjiao = 0x7f09007c;


        public static final int last_tv = 0x7f0901be;


        public static final int left = 0x7f09000a;


        public static final int left_button = 0x7f090032;


        public static final int light = 0x7f090009;


        public static final int list_ll = 0x7f090206;


        public static final int ll_OptionUpdata = 0x7f090219;


        public static final int ll_fragment = 0x7f09020b;


        public static final int ll_group = 0x7f0901e7;


        public static final int ll_home_all = 0x7f0901c1;


        public static final int ll_home_head = 0x7f090025;


        public static final int ll_home_open_all = 0x7f09007d;


        public static final int ll_input_view = 0x7f0900bb;


        public static final int ll_root_view = 0x7f0900aa;


        public static final int ll_save_bookmark = 0x7f0901d0;


        public static final int ll_transcribeURL_chat = 0x7f0901c7;


        public static final int ll_transcribeURL_chatleft = 0x7f0901c3;


        public static final int loadingImageView = 0x7f090124;


        public static final int loginBtn = 0x7f090020;


        public static final int logoutBtn = 0x7f090023;


        public static final int lv_bookmark = 0x7f0901f0;


        public static final int lv_left_item = 0x7f090209;


        public static final int mainLayout = 0x7f09001d;


        public static final int mainView = 0x7f090029;


        public static final int margin = 0x7f09000d;


        public static final int move = 0x7f0901b6;


        public static final int navigationBar = 0x7f0901cb;


        public static final int netload = 0x7f0900ba;


        public static final int next_tv = 0x7f0901bf;


        public static final int none = 0x7f090003;


        public static final int nor_login = 0x7f090028;


        public static final int notify = 0x7f090024;


        public static final int online_error_btn_retry = 0x7f090038;


        public static final int payBtn = 0x7f090022;


        public static final int payQtyBtn = 0x7f090021;


        public static final int popLayoutId = 0x7f09021f;


        public static final int pushPrograssBar = 0x7f090226;


        public static final int recorder_dialogtext = 0x7f090037;


        /**
         * DrawableIds.red_point is 0x7f02012c; this view id 0x7f09020e shares only the name.
         * home_red_point is a separate view id, 0x7f09021e.
         */
        public static final int red_point = 0x7f09020e;


        public static final int registerBtn = 0x7f09001e;


        public static final int right = 0x7f09000b;


        public static final int rightText = 0x7f0901bd;


        public static final int right_button = 0x7f090034;


        public static final int rlRichpushTitleBar = 0x7f090222;


        public static final int rl_breakmark = 0x7f0901d6;


        public static final int rl_click_buttom = 0x7f0901f5;


        public static final int rl_constraintUpdata = 0x7f090217;


        public static final int rl_copyview = 0x7f0901e0;


        public static final int rl_copyview_add = 0x7f0901db;


        public static final int rl_home_breakmark = 0x7f0901ec;


        public static final int rl_left_item = 0x7f0901f7;


        public static final int rl_right_item = 0x7f0901fa;


        /**
         * Lowest view id although declared near the end. The next thirteen values, 0x7f090001 to
         * 0x7f09000d, belong to adjust_height, adjust_width, none, icon_only, standard, wide,
         * auto, dark, light, left, right, fullscreen and margin, which lie scattered across the
         * sorted list.
         */
        public static final int selected_view = 0x7f090000;


        /**
         * Highest view id, 0x7f09022a; LayoutIds.slidingmenumain is 0x7f030059.
         */
        public static final int slidingmenumain = 0x7f09022a;


        public static final int standard = 0x7f090005;


        public static final int sw = 0x7f0901f6;


        public static final int textView = 0x7f090107;


        public static final int textView2 = 0x7f090097;


        public static final int tvRichpushTitle = 0x7f090225;


        public static final int tv_account = 0x7f09020c;


        public static final int tv_bookmark = 0x7f09020f;


        public static final int tv_bookmark_add_colse = 0x7f0901d2;


        public static final int tv_bookmark_add_content = 0x7f0901cf;


        public static final int tv_bookmark_add_dialog_del = 0x7f0901cd;


        public static final int tv_bookmark_add_reminder = 0x7f0901ce;


        public static final int tv_bookmark_add_sure = 0x7f0901d1;


        public static final int tv_bookmark_add_title = 0x7f0901cc;


        public static final int tv_bookmark_login = 0x7f0901d8;


        public static final int tv_breakmark_back = 0x7f0901d7;


        public static final int tv_child = 0x7f0901e5;


        public static final int tv_constraintUpdata = 0x7f090218;


        public static final int tv_exit_account = 0x7f090210;


        public static final int tv_group = 0x7f0901e9;


        public static final int tv_home_bookmark_lv_item = 0x7f0901f2;


        public static final int tv_home_breakmark_back = 0x7f0901ed;


        public static final int tv_home_home = 0x7f09007e;


        public static final int tv_home_refresh = 0x7f090080;


        public static final int tv_home_saveMark = 0x7f09007f;


        public static final int tv_home_setting_back = 0x7f0901f4;


        public static final int tv_invoke_add_content = 0x7f090203;


        public static final int tv_invoke_add_dialog_del = 0x7f090201;


        public static final int tv_invoke_add_reminder = 0x7f090202;


        /**
         * tv_invoke_add_title, _dialog_del, _reminder and _content take 0x7f090200 to 0x7f090203
         * in that order, the same internal order as the tv_bookmark_add_ ids at 0x7f0901cc to
         * 0x7f0901cf.
         */
        public static final int tv_invoke_add_title = 0x7f090200;


        public static final int tv_item_view = 0x7f090228;


        public static final int tv_left_title = 0x7f0901f8;


        public static final int tv_longpress_one = 0x7f09019e;


        public static final int tv_longpress_two = 0x7f09019f;


        public static final int tv_mailbox = 0x7f09020d;


        public static final int tv_quit = 0x7f090214;


        public static final int tv_register = 0x7f090211;


        public static final int tv_right_item = 0x7f090208;


        public static final int tv_right_title = 0x7f0901fb;


        public static final int tv_select_item_left = 0x7f0901f9;


        public static final int tv_select_item_right = 0x7f0901fc;


        public static final int tv_setting = 0x7f090213;


        public static final int tv_version = 0x7f09020a;


        public static final int tv_versionUpda = 0x7f090212;


        public static final int tv_wv = 0x7f09021b;


        public static final int usercenterBtn = 0x7f09001f;


        public static final int v_child = 0x7f0901e6;


        public static final int v_group = 0x7f0901eb;


        public static final int viewpager = 0x7f090018;


        public static final int vp_guide = 0x7f09001b;


        public static final int waiting = 0x7f0900e1;


        public static final int webView = 0x7f09002a;


        public static final int wide = 0x7f090006;


        public static final int wvPopwin = 0x7f090220;


        public static final int wv_home = 0x7f0901c2;


        public static final int wv_home_head = 0x7f090026;


        public static final int wv_progressBar = 0x7f090027;


        public static final int zs_accounts = 0x7f09011b;


        public static final int zs_delete = 0x7f090122;


        public static final int zs_delete_name = 0x7f0900d5;


        public static final int zs_exit = 0x7f09011a;


        public static final int zs_name = 0x7f090121;


        /**
         * zs_title, zs_exit and zs_accounts hold 0x7f090119 to 0x7f09011b in that order, while
         * zs_name and zs_delete are 0x7f090121 and 0x7f090122 and zs_delete_name stands apart at
         * 0x7f0900d5.
         */
        public static final int zs_title = 0x7f090119;

    } /* ViewIds */

    /**
     * 315 ids, 0x7f020000 to 0x7f02013a, one per line in ASCII name order without gaps, so each
     * value is one above the line before and the count follows as 0x13a + 1 = 315.
     */
    public static final class DrawableIds {
        public static final int adj = 0x7f020000;


        public static final int backgroud = 0x7f020001;


        public static final int backgroud_copy = 0x7f020002;


        public static final int biz_news_local_weather_bg_big = 0x7f020003;


        public static final int biz_pc_account_line = 0x7f020004;


        public static final int button_record_normal = 0x7f020005;


        public static final int button_recording = 0x7f020006;


        /**
         * StringIds.cancel (0x7f060039) shares this name; here cancel is 0x7f020007.
         */
        public static final int cancel = 0x7f020007;


        public static final int common_full_open_on_phone = 0x7f020008;


        public static final int common_google_signin_btn_icon_dark = 0x7f020009;


        public static final int common_google_signin_btn_icon_dark_disabled = 0x7f02000a;


        public static final int common_google_signin_btn_icon_dark_focused = 0x7f02000b;


        public static final int common_google_signin_btn_icon_dark_normal = 0x7f02000c;


        public static final int common_google_signin_btn_icon_dark_pressed = 0x7f02000d;


        public static final int common_google_signin_btn_icon_light = 0x7f02000e;


        public static final int common_google_signin_btn_icon_light_disabled = 0x7f02000f;


        public static final int common_google_signin_btn_icon_light_focused = 0x7f020010;


        public static final int common_google_signin_btn_icon_light_normal = 0x7f020011;


        public static final int common_google_signin_btn_icon_light_pressed = 0x7f020012;


        public static final int common_google_signin_btn_text_dark = 0x7f020013;


        public static final int common_google_signin_btn_text_dark_disabled = 0x7f020014;


        public static final int common_google_signin_btn_text_dark_focused = 0x7f020015;


        public static final int common_google_signin_btn_text_dark_normal = 0x7f020016;


        public static final int common_google_signin_btn_text_dark_pressed = 0x7f020017;


        public static final int common_google_signin_btn_text_light = 0x7f020018;


        public static final int common_google_signin_btn_text_light_disabled = 0x7f020019;


        public static final int common_google_signin_btn_text_light_focused = 0x7f02001a;


        public static final int common_google_signin_btn_text_light_normal = 0x7f02001b;


        public static final int common_google_signin_btn_text_light_pressed = 0x7f02001c;


        public static final int common_ic_googleplayservices = 0x7f02001d;


        public static final int common_plus_signin_btn_icon_dark = 0x7f02001e;


        public static final int common_plus_signin_btn_icon_dark_disabled = 0x7f02001f;


        public static final int common_plus_signin_btn_icon_dark_focused = 0x7f020020;


        public static final int common_plus_signin_btn_icon_dark_normal = 0x7f020021;


        public static final int common_plus_signin_btn_icon_dark_pressed = 0x7f020022;


        public static final int common_plus_signin_btn_icon_light = 0x7f020023;


        public static final int common_plus_signin_btn_icon_light_disabled = 0x7f020024;


        public static final int common_plus_signin_btn_icon_light_focused = 0x7f020025;


        public static final int common_plus_signin_btn_icon_light_normal = 0x7f020026;


        public static final int common_plus_signin_btn_icon_light_pressed = 0x7f020027;


        public static final int common_plus_signin_btn_text_dark = 0x7f020028;


        public static final int common_plus_signin_btn_text_dark_disabled = 0x7f020029;


        public static final int common_plus_signin_btn_text_dark_focused = 0x7f02002a;


        public static final int common_plus_signin_btn_text_dark_normal = 0x7f02002b;


        public static final int common_plus_signin_btn_text_dark_pressed = 0x7f02002c;


        public static final int common_plus_signin_btn_text_light = 0x7f02002d;


        public static final int common_plus_signin_btn_text_light_disabled = 0x7f02002e;


        public static final int common_plus_signin_btn_text_light_focused = 0x7f02002f;


        public static final int common_plus_signin_btn_text_light_normal = 0x7f020030;


        public static final int common_plus_signin_btn_text_light_pressed = 0x7f020031;


        public static final int copyban_clear_backgroud = 0x7f020032;


        public static final int dialog_loading_bg = 0x7f020033;


        public static final int i8_autologin_selector = 0x7f020034;


        public static final int i8_back_btn_selector = 0x7f020035;


        public static final int i8_check_selector = 0x7f020036;


        public static final int i8_edit_delete = 0x7f020037;


        public static final int i8_find_password_back = 0x7f020038;


        public static final int i8_find_password_blue_refresh = 0x7f020039;


        public static final int i8_find_password_colse = 0x7f02003a;


        public static final int i8_find_password_many = 0x7f02003b;


        public static final int i8_find_password_refresh = 0x7f02003c;


        public static final int i8_find_password_success_message_bg = 0x7f02003d;


        public static final int i8_floatview_account = 0x7f02003e;


        public static final int i8_floatview_bbs = 0x7f02003f;


        public static final int i8_floatview_gift = 0x7f020040;


        public static final int i8_floatview_jiayuan = 0x7f020041;


        public static final int i8_floatview_left_bg = 0x7f020042;


        public static final int i8_floatview_right_bg = 0x7f020043;


        public static final int i8_floatview_service = 0x7f020044;


        public static final int i8_floatwin_hide_left = 0x7f020045;


        public static final int i8_floatwin_hide_right = 0x7f020046;


        public static final int i8_floatwin_move = 0x7f020047;


        public static final int i8_floatwin_move_gray = 0x7f020048;


        public static final int i8_gamebg = 0x7f020049;


        public static final int i8_gamebg_l = 0x7f02004a;


        public static final int i8_home_open = 0x7f02004b;


        public static final int i8_immediately_enter_bg = 0x7f02004c;


        public static final int i8_input_box_bg = 0x7f02004d;


        public static final int i8_login_account = 0x7f02004e;


        public static final int i8_login_arrow_down = 0x7f02004f;


        public static final int i8_login_auto_bg = 0x7f020050;


        public static final int i8_login_auto_change = 0x7f020051;


        public static final int i8_login_back = 0x7f020052;


        public static final int i8_login_background = 0x7f020053;


        public static final int i8_login_bg = 0x7f020054;


        public static final int i8_login_bg_blue = 0x7f020055;


        public static final int i8_login_bg_yellow = 0x7f020056;


        public static final int i8_login_box_bg = 0x7f020057;


        public static final int i8_login_btn_blue = 0x7f020058;


        public static final int i8_login_by_account = 0x7f020059;


        public static final int i8_login_by_mobile = 0x7f02005a;


        public static final int i8_login_cansee = 0x7f02005b;


        public static final int i8_login_capatcha = 0x7f02005c;


        public static final int i8_login_captcha = 0x7f02005d;


        public static final int i8_login_checked = 0x7f02005e;


        public static final int i8_login_dylogin = 0x7f02005f;


        public static final int i8_login_eye = 0x7f020060;


        public static final int i8_login_eye_checked = 0x7f020061;


        public static final int i8_login_eye_uncheck = 0x7f020062;


        public static final int i8_login_getcaptcha = 0x7f020063;


        public static final int i8_login_getcaptcha_bg = 0x7f020064;


        public static final int i8_login_head = 0x7f020065;


        public static final int i8_login_icon19 = 0x7f020066;


        public static final int i8_login_icon22 = 0x7f020067;


        public static final int i8_login_id = 0x7f020068;


        public static final int i8_login_input_bg = 0x7f020069;


        public static final int i8_login_line = 0x7f02006a;


        public static final int i8_login_meslogin = 0x7f02006b;


        public static final int i8_login_message = 0x7f02006c;


        public static final int i8_login_messagelogin = 0x7f02006d;


        public static final int i8_login_messagelogin_mobile = 0x7f02006e;


        public static final int i8_login_mobile = 0x7f02006f;


        public static final int i8_login_morelogin = 0x7f020070;


        public static final int i8_login_password = 0x7f020071;


        public static final int i8_login_qqlogin = 0x7f020072;


        public static final int i8_login_regnow = 0x7f020073;


        public static final int i8_login_selectaccount = 0x7f020074;


        public static final int i8_login_tologin = 0x7f020075;


        public static final int i8_login_toregister = 0x7f020076;


        public static final int i8_login_unablesee = 0x7f020077;


        public static final int i8_login_uncheck = 0x7f020078;


        public static final int i8_logo = 0x7f020079;


        public static final int i8_pay_unio = 0x7f02007a;


        public static final int i8_pay_webview_back = 0x7f02007b;


        public static final int i8_pay_webview_close = 0x7f02007c;


        public static final int i8_paycenter_ali = 0x7f02007d;


        public static final int i8_paycenter_bean = 0x7f02007e;


        public static final int i8_paycenter_card = 0x7f02007f;


        public static final int i8_paycenter_checked = 0x7f020080;


        public static final int i8_paycenter_close = 0x7f020081;


        public static final int i8_paycenter_done_step1 = 0x7f020082;


        public static final int i8_paycenter_done_step2 = 0x7f020083;


        public static final int i8_paycenter_done_step3 = 0x7f020084;


        public static final int i8_paycenter_next_bg = 0x7f020085;


        public static final int i8_paycenter_paynow = 0x7f020086;


        public static final int i8_paycenter_qq = 0x7f020087;


        public static final int i8_paycenter_qqmoney = 0x7f020088;


        public static final int i8_paycenter_unchecked = 0x7f020089;


        public static final int i8_paycenter_undo_step2 = 0x7f02008a;


        public static final int i8_paycenter_undo_step3 = 0x7f02008b;


        public static final int i8_paycenter_wechat = 0x7f02008c;


        public static final int i8_popwin_bg = 0x7f02008d;


        public static final int i8_popwin_close = 0x7f02008e;


        public static final int i8_popwin_closed_normal = 0x7f02008f;


        public static final int i8_popwin_closed_pressed = 0x7f020090;


        public static final int i8_popwin_closed_selector = 0x7f020091;


        public static final int i8_popwin_comfirm_think_bg = 0x7f020092;


        public static final int i8_popwin_item_delete = 0x7f020093;


        public static final int i8_popwin_selector_item_bg_blue = 0x7f020094;


        public static final int i8_popwin_selector_item_bg_grey = 0x7f020095;


        public static final int i8_popwin_selector_item_delete = 0x7f020096;


        public static final int i8_popwin_selector_item_selected = 0x7f020097;


        public static final int i8_popwin_selector_item_selector = 0x7f020098;


        public static final int i8_popwin_selector_item_unselected = 0x7f020099;


        public static final int i8_popwin_up_bg = 0x7f02009a;


        public static final int i8_safecenter_back = 0x7f02009b;


        /**
         * Third holder with this name: LayoutIds has 0x7f03002c and ViewIds 0x7f090165, while here
         * it is 0x7f02009c.
         */
        public static final int i8_safecenter_bindemail = 0x7f02009c;


        public static final int i8_safecenter_bindemail_capatcha = 0x7f02009d;


        public static final int i8_safecenter_bindmobile = 0x7f02009e;


        public static final int i8_safecenter_bindquestion_answer = 0x7f02009f;


        public static final int i8_safecenter_bindquestion_question = 0x7f0200a0;


        public static final int i8_safecenter_confirm = 0x7f0200a1;


        public static final int i8_safecenter_email_bind = 0x7f0200a2;


        public static final int i8_safecenter_email_unbind = 0x7f0200a3;


        public static final int i8_safecenter_go = 0x7f0200a4;


        public static final int i8_safecenter_key = 0x7f0200a5;


        public static final int i8_safecenter_mobile_bind = 0x7f0200a6;


        public static final int i8_safecenter_mobile_unbind = 0x7f0200a7;


        public static final int i8_safecenter_more = 0x7f0200a8;


        public static final int i8_safecenter_question_bind = 0x7f0200a9;


        public static final int i8_safecenter_question_unbind = 0x7f0200aa;


        public static final int i8_safecenter_service1 = 0x7f0200ab;


        public static final int i8_safecenter_service2 = 0x7f0200ac;


        public static final int i8_safecenter_service3 = 0x7f0200ad;


        public static final int i8_safecenter_service4 = 0x7f0200ae;


        public static final int i8_safecenter_submit = 0x7f0200af;


        public static final int i8_safecenter_submit_yellow = 0x7f0200b0;


        public static final int i8_usercenter_payother = 0x7f0200b1;


        public static final int i8_wallet_autologin = 0x7f0200b2;


        public static final int i8_wallet_avatar = 0x7f0200b3;


        public static final int i8_wallet_back = 0x7f0200b4;


        public static final int i8_wallet_bean = 0x7f0200b5;


        public static final int i8_wallet_bindbean = 0x7f0200b6;


        public static final int i8_wallet_checkrecharge = 0x7f0200b7;


        public static final int i8_wallet_close = 0x7f0200b8;


        public static final int i8_wallet_modifypw = 0x7f0200b9;


        public static final int i8_wallet_moneychecked = 0x7f0200ba;


        public static final int i8_wallet_moneyunchecked = 0x7f0200bb;


        public static final int i8_wallet_open = 0x7f0200bc;


        public static final int i8_wallet_paynow = 0x7f0200bd;


        public static final int i8_wallet_qq = 0x7f0200be;


        public static final int i8_wallet_rechargebean = 0x7f0200bf;


        public static final int i8_wallet_safe = 0x7f0200c0;


        public static final int i8_wallet_selector = 0x7f0200c1;


        public static final int i8_wallet_shells = 0x7f0200c2;


        public static final int i8_wallet_tochange = 0x7f0200c3;


        public static final int i8_wallet_torecharge = 0x7f0200c4;


        public static final int i8_webview_meng_bg = 0x7f0200c5;


        /**
         * Each plain i8_webview_menu_ id is followed by its _selected partner one higher, e.g. bbs
         * 0x7f0200c6 and 0x7f0200c7, cs 0x7f0200c8 and 0x7f0200c9. i8_webview_menu_hasnew at
         * 0x7f0200cc has no partner, and the pairs resume after it at home, 0x7f0200cd.
         */
        public static final int i8_webview_menu_bbs = 0x7f0200c6;


        public static final int i8_webview_menu_bbs_selected = 0x7f0200c7;


        public static final int i8_webview_menu_cs = 0x7f0200c8;


        public static final int i8_webview_menu_cs_selected = 0x7f0200c9;


        public static final int i8_webview_menu_gift = 0x7f0200ca;


        public static final int i8_webview_menu_gift_selected = 0x7f0200cb;


        public static final int i8_webview_menu_hasnew = 0x7f0200cc;


        public static final int i8_webview_menu_home = 0x7f0200cd;


        public static final int i8_webview_menu_home_selected = 0x7f0200ce;


        public static final int i8_webview_menu_menu = 0x7f0200cf;


        public static final int i8_webview_menu_menu_selected = 0x7f0200d0;


        public static final int i8_webview_menu_message = 0x7f0200d1;


        public static final int i8_webview_menu_message_selected = 0x7f0200d2;


        public static final int i8_webview_menu_user = 0x7f0200d3;


        public static final int i8_webview_menu_user_selected = 0x7f0200d4;


        public static final int i8_welcome_page = 0x7f0200d5;


        public static final int i8_welcome_page_l = 0x7f0200d6;


        public static final int i8wan_home_ads_view = 0x7f0200d7;


        public static final int i8wan_home_back_selector = 0x7f0200d8;


        public static final int i8wan_home_bookmark_shape = 0x7f0200d9;


        public static final int i8wan_home_bookmark_shape_login = 0x7f0200da;


        public static final int i8wan_home_bookmark_shape_login_muchang = 0x7f0200db;


        public static final int i8wan_home_bookmark_shape_register = 0x7f0200dc;


        public static final int i8wan_home_page_selector = 0x7f0200dd;


        public static final int i8wan_home_personal_selector = 0x7f0200de;


        public static final int i8wan_home_refresh_selector = 0x7f0200df;


        public static final int i8wan_jiayuan_account = 0x7f0200e0;


        public static final int i8wan_jiayuan_back = 0x7f0200e1;


        public static final int i8wan_jiayuan_bookmarks2 = 0x7f0200e2;


        public static final int i8wan_jiayuan_not = 0x7f0200e3;


        public static final int i8wan_main = 0x7f0200e4;


        public static final int i8wan_ppwindow = 0x7f0200e5;


        public static final int i8wan_updata_scroll = 0x7f0200e6;


        public static final int i8wan_wv_progressbar = 0x7f0200e7;


        public static final int ic_launcher = 0x7f0200e8;


        public static final int ic_top_bar_category = 0x7f0200e9;


        public static final int jaiyuan_check = 0x7f0200ea;


        public static final int jiayuan_account = 0x7f0200eb;


        public static final int jiayuan_arrow = 0x7f0200ec;


        public static final int jiayuan_back = 0x7f0200ed;


        public static final int jiayuan_back_press = 0x7f0200ee;


        public static final int jiayuan_bg = 0x7f0200ef;


        public static final int jiayuan_bg1 = 0x7f0200f0;


        public static final int jiayuan_bg2 = 0x7f0200f1;


        public static final int jiayuan_bookmark = 0x7f0200f2;


        public static final int jiayuan_bookmark_icon = 0x7f0200f3;


        public static final int jiayuan_bookmarks = 0x7f0200f4;


        public static final int jiayuan_bookmarks2 = 0x7f0200f5;


        public static final int jiayuan_close = 0x7f0200f6;


        public static final int jiayuan_colse3 = 0x7f0200f7;


        public static final int jiayuan_daosanjiao = 0x7f0200f8;


        public static final int jiayuan_down_line = 0x7f0200f9;


        public static final int jiayuan_email = 0x7f0200fa;


        public static final int jiayuan_error = 0x7f0200fb;


        public static final int jiayuan_exit = 0x7f0200fc;


        public static final int jiayuan_float_view_hide_left = 0x7f0200fd;


        public static final int jiayuan_float_view_hide_right = 0x7f0200fe;


        public static final int jiayuan_float_view_nomal = 0x7f0200ff;


        public static final int jiayuan_float_view_nomal4 = 0x7f020100;


        public static final int jiayuan_float_view_press = 0x7f020101;


        public static final int jiayuan_home = 0x7f020102;


        public static final int jiayuan_home_icon = 0x7f020103;


        public static final int jiayuan_home_press = 0x7f020104;


        public static final int jiayuan_hook = 0x7f020105;


        public static final int jiayuan_img = 0x7f020106;


        public static final int jiayuan_left_back = 0x7f020107;


        public static final int jiayuan_marks = 0x7f020108;


        public static final int jiayuan_menu_icon = 0x7f020109;


        public static final int jiayuan_page1 = 0x7f02010a;


        public static final int jiayuan_page2 = 0x7f02010b;


        public static final int jiayuan_page3 = 0x7f02010c;


        public static final int jiayuan_personal = 0x7f02010d;


        public static final int jiayuan_personal_press = 0x7f02010e;


        public static final int jiayuan_plus_icon = 0x7f02010f;


        public static final int jiayuan_quit = 0x7f020110;


        public static final int jiayuan_red_point = 0x7f020111;


        public static final int jiayuan_renovate = 0x7f020112;


        public static final int jiayuan_renovate_icon = 0x7f020113;


        public static final int jiayuan_renovate_press = 0x7f020114;


        public static final int jiayuan_renovateicon = 0x7f020115;


        public static final int jiayuan_right_back = 0x7f020116;


        public static final int jiayuan_sanjiao = 0x7f020117;


        public static final int jiayuan_setup = 0x7f020118;


        public static final int jiayuan_shuqian = 0x7f020119;


        public static final int jiayuan_splash1 = 0x7f02011a;


        public static final int jiayuan_text = 0x7f02011b;


        public static final int jiayuan_tianjia = 0x7f02011c;


        public static final int jiayuan_tool = 0x7f02011d;


        public static final int jiayuan_xiaosanjiao = 0x7f02011e;


        public static final int jpush_ic_richpush_actionbar_back = 0x7f02011f;


        public static final int jpush_ic_richpush_actionbar_divider = 0x7f020120;


        public static final int jpush_notification_icon = 0x7f020121;


        public static final int jpush_richpush_btn_selector = 0x7f020122;


        public static final int jpush_richpush_progressbar = 0x7f020123;


        public static final int listview_backgroud = 0x7f020124;


        public static final int login_bg2 = 0x7f020125;


        public static final int mofahuayuan_icon = 0x7f020126;


        public static final int mofahuayuan_login_bg = 0x7f020127;


        public static final int mofahuayuan_login_logo = 0x7f020128;


        public static final int mofahuayuan_splash = 0x7f020129;


        public static final int pop_listview_backgroud = 0x7f02012a;


        public static final int recorder = 0x7f02012b;


        /**
         * ViewIds.red_point is 0x7f09020e; this drawable id is 0x7f02012c.
         */
        public static final int red_point = 0x7f02012c;


        public static final int roundbutton_press = 0x7f02012d;


        public static final int textview_border = 0x7f02012e;


        public static final int textview_cancle_border = 0x7f02012f;


        public static final int think_btnopen = 0x7f020130;


        public static final int title = 0x7f020131;


        public static final int title_background = 0x7f020132;


        public static final int v1 = 0x7f020133;


        public static final int v2 = 0x7f020134;


        public static final int v3 = 0x7f020135;


        public static final int v4 = 0x7f020136;


        public static final int v5 = 0x7f020137;


        public static final int v6 = 0x7f020138;


        public static final int v7 = 0x7f020139;


        public static final int voice_to_short = 0x7f02013a;

    } /* DrawableIds */

    /**
     * Forty-nine ids, 0x7f080000 to 0x7f080030, one per line in ASCII name order. For the I8d
     * names the digits carry no positional meaning: I8d10 is 0x7f080002 and I8d2 is 0x7f080006,
     * because as text '10' sorts before '2'.
     */
    public static final class DimenIds {
        public static final int I8d0 = 0x7f080000;


        public static final int I8d1 = 0x7f080001;


        /**
         * Third id, 0x7f080002: as text I8d10 falls right after I8d1, ahead of I8d12, I8d14 and
         * I8d15.
         */
        public static final int I8d10 = 0x7f080002;


        public static final int I8d12 = 0x7f080003;


        public static final int I8d14 = 0x7f080004;


        public static final int I8d15 = 0x7f080005;


        /**
         * 0x7f080006 follows I8d0 and the five names beginning I8d1 (I8d1, I8d10, I8d12, I8d14,
         * I8d15), so its value is 6.
         */
        public static final int I8d2 = 0x7f080006;


        public static final int I8d20 = 0x7f080007;


        public static final int I8d25 = 0x7f080008;


        public static final int I8d280 = 0x7f080009;


        public static final int I8d3 = 0x7f08000a;


        public static final int I8d30 = 0x7f08000b;


        public static final int I8d300 = 0x7f08000c;


        public static final int I8d330 = 0x7f08000d;


        public static final int I8d35 = 0x7f08000e;


        public static final int I8d360 = 0x7f08000f;


        public static final int I8d39 = 0x7f080010;


        public static final int I8d4 = 0x7f080011;


        public static final int I8d45 = 0x7f080012;


        public static final int I8d5 = 0x7f080013;


        public static final int I8d50 = 0x7f080014;


        public static final int I8d6 = 0x7f080015;


        public static final int I8d60 = 0x7f080016;


        public static final int I8d8 = 0x7f080017;


        public static final int I8d80 = 0x7f080018;


        public static final int I8d9 = 0x7f080019;


        public static final int I8d90 = 0x7f08001a;


        public static final int activity_horizontal_margin = 0x7f08001b;


        public static final int activity_vertical_margin = 0x7f08001c;


        public static final int home_margin = 0x7f08001d;


        public static final int i8_badge_number_text_size = 0x7f08001e;


        public static final int i8_button_text_size_19 = 0x7f08001f;


        public static final int i8_edit_text_size = 0x7f080020;


        public static final int i8_edit_text_size_16 = 0x7f080021;


        public static final int i8_float_menu_margin_bottom = 0x7f080022;


        public static final int i8_float_menu_margin_top = 0x7f080023;


        public static final int i8_get_captcha_text_size_15 = 0x7f080024;


        public static final int i8_login_accountLogin_content = 0x7f080025;


        public static final int i8_login_captcha_content = 0x7f080026;


        public static final int i8_login_mobileLogin_content = 0x7f080027;


        public static final int i8_login_padding_left_right = 0x7f080028;


        public static final int i8_login_regaccount_content = 0x7f080029;


        public static final int i8_main_now_text_size_24 = 0x7f08002a;


        public static final int i8_text_size_18 = 0x7f08002b;


        public static final int i8_tip_text_size_13 = 0x7f08002c;


        public static final int i8_title_height = 0x7f08002d;


        public static final int i8_title_text_size_20 = 0x7f08002e;


        /**
         * A dimen id, not an attribute: AttrIds.shadowWidth (0x7f01000f) is the element
         * StyleableIds.SlidingMenu holds in slot 9.
         */
        public static final int shadow_width = 0x7f08002f;


        /**
         * Last dimen id, 0x7f080030 = 48, so counting from zero the holder has 49 values.
         */
        public static final int slidingmenu_offset = 0x7f080030;

    } /* DimenIds */

    /**
     * Values 0x7f070000 to 0x7f070069 follow the sorted declarations one by one, except five names
     * that hold the top values 0x7f07006a to 0x7f07006e: the four common_ signin text names with
     * no state suffix, and i8_text_selector. Their suffixed siblings (_default, _disabled,
     * _focused, _pressed) stay in the in-order run, so a base name and its first sibling are never
     * adjacent in value.
     */
    public static final class ColorIds {
        public static final int TextColorBlack = 0x7f070000;


        public static final int TextColorGray = 0x7f070001;


        public static final int TextColorWhite = 0x7f070002;


        public static final int ToastBgColor = 0x7f070003;


        public static final int bgColor = 0x7f070004;


        public static final int btnColor = 0x7f070005;


        public static final int c9 = 0x7f070006;


        public static final int colorPrimaryDark = 0x7f070007;


        public static final int common_action_bar_splitter = 0x7f070008;


        /**
         * Valued 0x7f07006a, outside the in-order run; the sequence skips it and gives 0x7f070009
         * to the _default name on the next line, continuing from common_action_bar_splitter at
         * 0x7f070008.
         */
        public static final int common_google_signin_btn_text_dark = 0x7f07006a;


        public static final int common_google_signin_btn_text_dark_default = 0x7f070009;


        public static final int common_google_signin_btn_text_dark_disabled = 0x7f07000a;


        public static final int common_google_signin_btn_text_dark_focused = 0x7f07000b;


        public static final int common_google_signin_btn_text_dark_pressed = 0x7f07000c;


        /**
         * Like the dark base name, this light base name sits above the run at 0x7f07006b, while
         * its _default sibling takes 0x7f07000d.
         */
        public static final int common_google_signin_btn_text_light = 0x7f07006b;


        public static final int common_google_signin_btn_text_light_default = 0x7f07000d;


        public static final int common_google_signin_btn_text_light_disabled = 0x7f07000e;


        public static final int common_google_signin_btn_text_light_focused = 0x7f07000f;


        public static final int common_google_signin_btn_text_light_pressed = 0x7f070010;


        /**
         * 0x7f07006c, the third of the five out-of-run ids; its _default sibling is 0x7f070011.
         */
        public static final int common_plus_signin_btn_text_dark = 0x7f07006c;


        public static final int common_plus_signin_btn_text_dark_default = 0x7f070011;


        public static final int common_plus_signin_btn_text_dark_disabled = 0x7f070012;


        public static final int common_plus_signin_btn_text_dark_focused = 0x7f070013;


        public static final int common_plus_signin_btn_text_dark_pressed = 0x7f070014;


        /**
         * 0x7f07006d, the fourth out-of-run id; its _default sibling is 0x7f070015.
         */
        public static final int common_plus_signin_btn_text_light = 0x7f07006d;


        public static final int common_plus_signin_btn_text_light_default = 0x7f070015;


        public static final int common_plus_signin_btn_text_light_disabled = 0x7f070016;


        public static final int common_plus_signin_btn_text_light_focused = 0x7f070017;


        public static final int common_plus_signin_btn_text_light_pressed = 0x7f070018;


        public static final int copyBackgroud = 0x7f070019;


        public static final int copy_change = 0x7f07001a;


        public static final int dialog_tiltle_blue = 0x7f07001b;


        public static final int downLoadBackFocus = 0x7f07001c;


        public static final int downLoadBackNomal = 0x7f07001d;


        public static final int downLoadBackPressed = 0x7f07001e;


        public static final int downLoadTextNomal = 0x7f07001f;


        public static final int downLoadTextPressed = 0x7f070020;


        public static final int i8_bind_account_tip = 0x7f070021;


        public static final int i8_black = 0x7f070022;


        public static final int i8_charge_info_text = 0x7f070023;


        public static final int i8_charge_line = 0x7f070024;


        public static final int i8_color_login_box_gb = 0x7f070025;


        public static final int i8_color_read_all_msg_disable = 0x7f070026;


        public static final int i8_color_read_all_msg_enable = 0x7f070027;


        public static final int i8_dark_grey = 0x7f070028;


        public static final int i8_dialog_bg = 0x7f070029;


        public static final int i8_error_msg_color = 0x7f07002a;


        public static final int i8_findpassword_head_background = 0x7f07002b;


        public static final int i8_grey = 0x7f07002c;


        public static final int i8_help_chapter_first_level_title = 0x7f07002d;


        public static final int i8_help_chapter_second_level_title = 0x7f07002e;


        public static final int i8_henp_chapter_sencond_level_content = 0x7f07002f;


        public static final int i8_henp_chapter_sencond_level_title = 0x7f070030;


        public static final int i8_hint = 0x7f070031;


        public static final int i8_info_bg = 0x7f070032;


        public static final int i8_info_button = 0x7f070033;


        public static final int i8_info_hint_text = 0x7f070034;


        public static final int i8_info_line = 0x7f070035;


        public static final int i8_info_text = 0x7f070036;


        public static final int i8_info_title_text = 0x7f070037;


        public static final int i8_info_title_text_choosed = 0x7f070038;


        public static final int i8_light_black = 0x7f070039;


        public static final int i8_light_grey = 0x7f07003a;


        public static final int i8_login_back_btn_pressed = 0x7f07003b;


        public static final int i8_login_background_grey = 0x7f07003c;


        public static final int i8_login_black = 0x7f07003d;


        public static final int i8_login_blue = 0x7f07003e;


        public static final int i8_login_edit_hint = 0x7f07003f;


        public static final int i8_login_grey = 0x7f070040;


        public static final int i8_login_light_grey = 0x7f070041;


        public static final int i8_login_line = 0x7f070042;


        public static final int i8_message_content_unread = 0x7f070043;


        public static final int i8_message_title_unread = 0x7f070044;


        public static final int i8_recharge_help_color = 0x7f070045;


        public static final int i8_recharge_help_item_pressed = 0x7f070046;


        public static final int i8_recharge_orange = 0x7f070047;


        public static final int i8_recharge_yellow = 0x7f070048;


        public static final int i8_recommend_item_bg = 0x7f070049;


        public static final int i8_retrieve_font_blue = 0x7f07004a;


        public static final int i8_retrieve_font_grey = 0x7f07004b;


        public static final int i8_select_account_blue = 0x7f07004c;


        public static final int i8_select_account_red = 0x7f07004d;


        /**
         * Highest color id, 0x7f07006e; i8_text_status on the next line is 0x7f07004e, one above
         * i8_select_account_red, which shows the in-order run skipping this name.
         */
        public static final int i8_text_selector = 0x7f07006e;


        public static final int i8_text_status = 0x7f07004e;


        public static final int i8_title_button_choosed = 0x7f07004f;


        public static final int i8_title_button_tag = 0x7f070050;


        public static final int i8_title_button_unchoosed = 0x7f070051;


        public static final int i8_title_color = 0x7f070052;


        public static final int i8_transparent = 0x7f070053;


        public static final int i8_ucenter_bg = 0x7f070054;


        public static final int i8_ucenter_btn_text = 0x7f070055;


        public static final int i8_ucenter_info_text = 0x7f070056;


        public static final int i8_ucenter_msg_read = 0x7f070057;


        public static final int i8_ucenter_msg_unread = 0x7f070058;


        public static final int i8_ucenter_navi_text_color_normal = 0x7f070059;


        public static final int i8_ucenter_navi_text_color_pressed = 0x7f07005a;


        public static final int i8_ucenter_title_bg = 0x7f07005b;


        public static final int i8_webview_head_menu_bg = 0x7f07005c;


        /**
         * Distinct from white (0x7f070069) at the end of the holder; the two names are separate
         * ids.
         */
        public static final int i8_white = 0x7f07005d;


        public static final int listviewBackgroud = 0x7f07005e;


        public static final int listview_content_color = 0x7f07005f;


        public static final int listview_divider = 0x7f070060;


        public static final int pop_listview_copy = 0x7f070061;


        public static final int popuBackgroud = 0x7f070062;


        public static final int scrollball = 0x7f070063;


        public static final int secondbtntextColor = 0x7f070064;


        public static final int textColor = 0x7f070065;


        public static final int textColorforCheckBox = 0x7f070066;


        public static final int textColorforItemTitle = 0x7f070067;


        public static final int translucent_background = 0x7f070068;


        /**
         * Ends the in-order run at 0x7f070069 = 105; the five out-of-run ids occupy the next five
         * values directly above it.
         */
        public static final int white = 0x7f070069;

    } /* ColorIds */

    /**
     * Twenty-eight ids covering 0x7f010000 to 0x7f01001b once each, declared alphabetically but
     * valued in the order the StyleableIds arrays list them: LoadingImageView's three take 0x00 to
     * 0x02, SignInButton's 0x03 to 0x05, SlidingMenu's 0x06 to 0x13, ToggleButton's 0x14 to 0x1a,
     * and StyleableIds.line takes 0x1b. Changing a value here changes an array element there, and
     * the index constants remain right only while each element keeps its slot.
     */
    public static final class AttrIds {
        public static final int behindOffset = 0x7f010009;


        public static final int behindScrollScale = 0x7f01000b;


        public static final int behindWidth = 0x7f01000a;


        public static final int buttonSize = 0x7f010003;


        public static final int circleCrop = 0x7f010002;


        public static final int colorScheme = 0x7f010004;


        public static final int fadeDegree = 0x7f010011;


        public static final int fadeEnabled = 0x7f010010;


        public static final int imageAspectRatio = 0x7f010001;


        public static final int imageAspectRatioAdjust = 0x7f010000;


        /**
         * Declared between imageAspectRatioAdjust and orientation but valued 0x7f010006, the first
         * id of the SlidingMenu range and the value that sets its minus-6 slot arithmetic.
         */
        public static final int mode = 0x7f010006;


        /**
         * Highest attribute id, 0x7f01001b, and the only element of StyleableIds.line.
         */
        public static final int orientation = 0x7f01001b;


        public static final int scopeUris = 0x7f010005;


        public static final int selectorDrawable = 0x7f010013;


        public static final int selectorEnabled = 0x7f010012;


        public static final int shadowDrawable = 0x7f01000e;


        public static final int shadowWidth = 0x7f01000f;


        /**
         * Alphabetical order puts tbAnimate and tbAsDefaultOn first among the tb names, but they
         * hold the two highest ToggleButton ids, 0x7f010019 and 0x7f01001a, matching slots 5 and
         * 6.
         */
        public static final int tbAnimate = 0x7f010019;


        public static final int tbAsDefaultOn = 0x7f01001a;


        /**
         * Holds 0x7f010014, the lowest ToggleButton id, although two tb names are declared above
         * it.
         */
        public static final int tbBorderWidth = 0x7f010014;


        public static final int tbOffBorderColor = 0x7f010015;


        public static final int tbOffColor = 0x7f010016;


        public static final int tbOnColor = 0x7f010017;


        public static final int tbSpotColor = 0x7f010018;


        /**
         * touchModeAbove and touchModeBehind hold 0x7f01000c and 0x7f01000d, in the middle of the
         * SlidingMenu range, even though they are declared near the end of this holder.
         */
        public static final int touchModeAbove = 0x7f01000c;


        public static final int touchModeBehind = 0x7f01000d;


        /**
         * viewAbove (0x7f010007) and viewBehind (0x7f010008) are declared last yet hold the second
         * and third SlidingMenu ids, right after mode.
         */
        public static final int viewAbove = 0x7f010007;


        public static final int viewBehind = 0x7f010008;

    } /* AttrIds */

    /**
     * Four ids, 0x7f040000 to 0x7f040003, in declaration order: the two from_ names take 0 and 1,
     * the two to_ names 2 and 3.
     */
    public static final class AnimIds {
        public static final int i8_from_left = 0x7f040000;


        public static final int i8_from_right = 0x7f040001;


        public static final int i8_to_left = 0x7f040002;


        public static final int i8_to_right = 0x7f040003;

    } /* AnimIds */

} /* AppResources */
