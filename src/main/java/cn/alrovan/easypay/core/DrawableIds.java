/*
 * Holds integer ids for drawable resources as static constants: 69 entries rising by one from
 * 0x7f020000 to 0x7f020044, with names sorted as plain strings.
 */
package cn.alrovan.easypay.core;

public final class DrawableIds {
    public static final int ad_close_img = 0x7f020000;
    public static final int arrow_one = 0x7f020001;
    public static final int bankcard_conner = 0x7f020002;
    public static final int bg_keyboard = 0x7f020003;
    public static final int butshape = 0x7f020004;
    public static final int button = 0x7f020005;
    public static final int button_pay = 0x7f020006;
    /**
     * The three button_pay_ variants follow button_pay (0x7f020006) in the order disabled, normal,
     * pressed.
     */
    public static final int button_pay_disabled = 0x7f020007;
    public static final int button_pay_normal = 0x7f020008;
    public static final int button_pay_pressed = 0x7f020009;
    public static final int heshape = 0x7f02000a;
    public static final int hide_keyboard_landscape = 0x7f02000b;
    public static final int ic_launcher = 0x7f02000c;
    public static final int ico_back = 0x7f02000d;
    public static final int ico_close = 0x7f02000e;
    public static final int ico_right = 0x7f02000f;
    public static final int icon_card = 0x7f020010;
    public static final int iconc_dailog = 0x7f020011;
    public static final int input = 0x7f020012;
    public static final int input_focused = 0x7f020013;
    public static final int input_style = 0x7f020014;
    public static final int jbshape = 0x7f020015;
    /**
     * key00 to key09 take consecutive values, so key0N is 0x7f020016 plus N; for example key05 is
     * 0x7f02001b.
     */
    public static final int key00 = 0x7f020016;
    public static final int key01 = 0x7f020017;
    public static final int key02 = 0x7f020018;
    public static final int key03 = 0x7f020019;
    public static final int key04 = 0x7f02001a;
    public static final int key05 = 0x7f02001b;
    public static final int key06 = 0x7f02001c;
    public static final int key07 = 0x7f02001d;
    public static final int key08 = 0x7f02001e;
    public static final int key09 = 0x7f02001f;
    public static final int keyboard_backup_portrait = 0x7f020020;
    public static final int keyboard_bg_confirm_but = 0x7f020021;
    public static final int keydel = 0x7f020022;
    public static final int keyfin = 0x7f020023;
    public static final int loading_close = 0x7f020024;
    public static final int loading_logo = 0x7f020025;
    public static final int loading_rainbow = 0x7f020026;
    public static final int logo = 0x7f020027;
    public static final int logo_big = 0x7f020028;
    public static final int logo_dialog = 0x7f020029;
    public static final int logo_small = 0x7f02002a;
    public static final int order_message = 0x7f02002b;
    public static final int password_gray = 0x7f02002c;
    public static final int pp_password_white = 0x7f02002d;
    public static final int shape_dotted_line = 0x7f02002e;
    public static final int shape_dotted_line_orange = 0x7f02002f;
    public static final int shape_rectangle_button_orange = 0x7f020030;
    public static final int shape_rectangle_button_white = 0x7f020031;
    public static final int shape_rectangle_white = 0x7f020032;
    public static final int shape_top_rectangle = 0x7f020033;
    public static final int shapeitem = 0x7f020034;
    /**
     * A separate drawable id from AnimationIds.spinner (0x7f040002); the two share a name, not a
     * value.
     */
    public static final int spinner = 0x7f020035;
    /**
     * The frames are sorted as strings, not numbers: spinner_10 (0x7f020038) and spinner_11
     * (0x7f020039) come before spinner_2 (0x7f02003a), so stepping through these values in order
     * does not visit frames 0 to 11 in sequence.
     */
    public static final int spinner_0 = 0x7f020036;
    public static final int spinner_1 = 0x7f020037;
    public static final int spinner_10 = 0x7f020038;
    public static final int spinner_11 = 0x7f020039;
    public static final int spinner_2 = 0x7f02003a;
    public static final int spinner_3 = 0x7f02003b;
    public static final int spinner_4 = 0x7f02003c;
    public static final int spinner_5 = 0x7f02003d;
    public static final int spinner_6 = 0x7f02003e;
    public static final int spinner_7 = 0x7f02003f;
    public static final int spinner_8 = 0x7f020040;
    public static final int spinner_9 = 0x7f020041;
    public static final int zsht_arrow_gray = 0x7f020042;
    public static final int zsht_btn_title_back_normal = 0x7f020043;
    public static final int zsht_conner = 0x7f020044;
}
