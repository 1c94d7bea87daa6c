/*
 * Holds integer ids for colour resources as static constants: thirty-three distinct values rising
 * by one from 0x7f050000 to 0x7f050020 in declaration order.
 */
package cn.alrovan.easypay.core;

public final class ColorIds {
    /**
     * From here to type_color the names are sorted alphabetically and the values rise by one with
     * them, e.g. back_orange is the fifth entry, 0x7f050004.
     */
    public static final int back_dark_gray = 0x7f050000;
    public static final int back_gray = 0x7f050001;
    public static final int back_light_gray = 0x7f050002;
    public static final int back_line = 0x7f050003;
    public static final int back_orange = 0x7f050004;
    public static final int bankcard_add = 0x7f050005;
    public static final int bankcard_pay_color = 0x7f050006;
    public static final int btn_background = 0x7f050007;
    public static final int but_back_red = 0x7f050008;
    public static final int dialog_back = 0x7f050009;
    public static final int head_back = 0x7f05000a;
    public static final int key_gray = 0x7f05000b;
    public static final int keyboard_confirm_clicked = 0x7f05000c;
    public static final int keyboard_confirm_normal = 0x7f05000d;
    public static final int keypay_type_color = 0x7f05000e;
    public static final int keypay_zt_back = 0x7f05000f;
    public static final int layout_bankcard_bg = 0x7f050010;
    public static final int layout_summary_bg = 0x7f050011;
    public static final int line_gray = 0x7f050012;
    public static final int list_divider = 0x7f050013;
    public static final int loading_fontcolor = 0x7f050014;
    public static final int pay_successful = 0x7f050015;
    public static final int pp_gray = 0x7f050016;
    public static final int pp_line = 0x7f050017;
    public static final int pp_white = 0x7f050018;
    public static final int summary_color = 0x7f050019;
    public static final int text_divider = 0x7f05001a;
    public static final int type_color = 0x7f05001b;
    /**
     * A second alphabetical run starts here and continues the numbering at 0x7f05001c, so
     * bankcard_add (0x7f050005) and bankcard_add_layout_color are separate ids.
     */
    public static final int bankcard_add_layout_color = 0x7f05001c;
    public static final int bankcard_information_layout_color = 0x7f05001d;
    public static final int bankcard_pay_listview_color = 0x7f05001e;
    public static final int bankcard_pay_textview_color = 0x7f05001f;
    public static final int pay_second_listview_color = 0x7f050020;
}
