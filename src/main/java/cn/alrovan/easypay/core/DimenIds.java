/*
 * Holds integer ids for dimension resources as static constants: 138 entries whose values rise by
 * one from 0x7f060000 to 0x7f060089 in declaration order. Names sharing a prefix sit next to each
 * other, and suffixes such as mLeft, mTop or pBottom are kept as they stand.
 */
package cn.alrovan.easypay.core;

public final class DimenIds {
    /**
     * The first nineteen entries, up to support_success at 0x7f060012, form an alphabetical run of
     * lowercase names.
     */
    public static final int activity_horizontal_margin = 0x7f060000;
    public static final int activity_vertical_margin = 0x7f060001;
    public static final int font_big = 0x7f060002;
    public static final int font_grand = 0x7f060003;
    public static final int font_huge = 0x7f060004;
    public static final int font_medium = 0x7f060005;
    public static final int font_mini = 0x7f060006;
    public static final int font_small = 0x7f060007;
    public static final int pay_finish = 0x7f060008;
    public static final int pay_summary_pay_amount = 0x7f060009;
    public static final int pay_summary_pay_money = 0x7f06000a;
    public static final int pp_dialog_button_height = 0x7f06000b;
    public static final int pp_header_height = 0x7f06000c;
    public static final int pp_padding_edit = 0x7f06000d;
    public static final int pp_padding_layout = 0x7f06000e;
    public static final int pp_padding_text = 0x7f06000f;
    public static final int pp_row_height = 0x7f060010;
    public static final int summary_size = 0x7f060011;
    public static final int support_success = 0x7f060012;
    /**
     * Capitalised names start here at 0x7f060013; since Java names are case-sensitive,
     * Button_bill_pay_mBottom and button_bill_pay_mBottom (0x7f060028) are two separate constants
     * with different values.
     */
    public static final int Button_bill_pay_mBottom = 0x7f060013;
    public static final int Button_bill_pay_mLeft = 0x7f060014;
    public static final int Button_bill_pay_mRight = 0x7f060015;
    public static final int Button_bill_pay_mTop = 0x7f060016;
    /**
     * The nine InputLayoutStyle_input_box entries occupy 0x7f060017 to 0x7f06001f; picking the
     * wrong prefix, such as LayoutStyle_input_box_height (0x7f060020) instead of
     * InputLayoutStyle_input_box_height (0x7f060017), still compiles and yields a different id.
     */
    public static final int InputLayoutStyle_input_box_height = 0x7f060017;
    public static final int InputLayoutStyle_input_box_mLeft = 0x7f060018;
    public static final int InputLayoutStyle_input_box_mRight = 0x7f060019;
    public static final int InputLayoutStyle_input_box_mTop = 0x7f06001a;
    public static final int InputLayoutStyle_input_box_pBottom = 0x7f06001b;
    public static final int InputLayoutStyle_input_box_pLeft = 0x7f06001c;
    public static final int InputLayoutStyle_input_box_pRight = 0x7f06001d;
    public static final int InputLayoutStyle_input_box_pTop = 0x7f06001e;
    public static final int InputLayoutStyle_input_box_width = 0x7f06001f;
    public static final int LayoutStyle_input_box_height = 0x7f060020;
    public static final int Layout_edittext_identity_verification_mLeft = 0x7f060021;
    public static final int Layout_edittext_identity_verification_mRight = 0x7f060022;
    /**
     * Lowercase names resume here at 0x7f060023 and run alphabetically to the end of the class.
     */
    public static final int button_add_next_mBottom = 0x7f060023;
    public static final int button_add_next_mLeft = 0x7f060024;
    public static final int button_add_next_mRight = 0x7f060025;
    public static final int button_add_next_mTop = 0x7f060026;
    public static final int button_bankcard_pay_mBottom = 0x7f060027;
    /**
     * Lowercase twin of the Button_bill_pay group: same suffixes, but values 0x7f060028 to
     * 0x7f06002b against 0x7f060013 to 0x7f060016.
     */
    public static final int button_bill_pay_mBottom = 0x7f060028;
    public static final int button_bill_pay_mLeft = 0x7f060029;
    public static final int button_bill_pay_mRight = 0x7f06002a;
    public static final int button_bill_pay_mTop = 0x7f06002b;
    public static final int button_bill_pay_minHeight = 0x7f06002c;
    public static final int button_bill_pay_transport_mBottom = 0x7f06002d;
    public static final int button_click_pay_mBottom = 0x7f06002e;
    public static final int button_click_pay_mLeft = 0x7f06002f;
    public static final int button_click_pay_mRight = 0x7f060030;
    public static final int button_click_pay_mTop = 0x7f060031;
    public static final int button_confirmation_mLeft = 0x7f060032;
    public static final int button_dialog_height = 0x7f060033;
    public static final int button_finish_pay_mBottom = 0x7f060034;
    public static final int button_finish_pay_mLeft = 0x7f060035;
    public static final int button_finish_pay_mRight = 0x7f060036;
    public static final int button_finish_pay_mTop = 0x7f060037;
    /**
     * This name and the minHeight entry after it differ only after the final underscore; the
     * shorter name sorts first, at 0x7f060038.
     */
    public static final int button_identification_verificate_m = 0x7f060038;
    public static final int button_identification_verificate_minHeight = 0x7f060039;
    public static final int button_pay_height = 0x7f06003a;
    public static final int button_pay_second_mBottom = 0x7f06003b;
    public static final int button_pay_second_mLeft = 0x7f06003c;
    public static final int button_pay_second_mRight = 0x7f06003d;
    public static final int button_pay_second_mTop = 0x7f06003e;
    public static final int button_pay_success_mBottom = 0x7f06003f;
    public static final int button_pay_success_mLeft = 0x7f060040;
    public static final int button_pay_success_mRight = 0x7f060041;
    public static final int button_pay_success_mTop = 0x7f060042;
    public static final int button_submit_success_mBottom = 0x7f060043;
    public static final int button_submit_success_mLeft = 0x7f060044;
    public static final int button_submit_success_mRight = 0x7f060045;
    public static final int button_submit_success_mTop = 0x7f060046;
    /**
     * A separate entry from button_identification_verificate_minHeight: 0x7f060047 here against
     * 0x7f060039 there.
     */
    public static final int button_verificat_but_minHeight = 0x7f060047;
    public static final int checkbox_mBottom = 0x7f060048;
    public static final int checkbox_mLeft = 0x7f060049;
    public static final int checkbox_mRight = 0x7f06004a;
    public static final int checkbox_mTop = 0x7f06004b;
    public static final int image_bankcard_add_mRight = 0x7f06004c;
    public static final int image_bankcard_information_mRight = 0x7f06004d;
    public static final int image_header_tip_mLeft = 0x7f06004e;
    public static final int imageview_bankcard_height = 0x7f06004f;
    public static final int imageview_bankcard_mLeft = 0x7f060050;
    public static final int imageview_bankcard_mTop = 0x7f060051;
    public static final int imageview_bankcard_width = 0x7f060052;
    public static final int input_box_edit_mLeft = 0x7f060053;
    public static final int input_box_edit_mRight = 0x7f060054;
    public static final int input_box_title_pLeft = 0x7f060055;
    public static final int layout_bankcard_add_height = 0x7f060056;
    public static final int layout_bankcard_information_height = 0x7f060057;
    public static final int layout_bind_information_mLeft = 0x7f060058;
    public static final int layout_bind_information_mRight = 0x7f060059;
    public static final int layout_bind_information_mTop = 0x7f06005a;
    public static final int layout_commodity_name_mTop = 0x7f06005b;
    public static final int layout_header_layout_height = 0x7f06005c;
    public static final int layout_pay_amount_mTop = 0x7f06005d;
    public static final int layout_pay_finish_miniHeight = 0x7f06005e;
    public static final int layout_pay_success_list_mLeft = 0x7f06005f;
    public static final int layout_pay_success_list_mRight = 0x7f060060;
    public static final int layout_pay_success_list_mTop = 0x7f060061;
    public static final int layout_product_mBottom = 0x7f060062;
    public static final int layout_title_mLeft = 0x7f060063;
    public static final int layout_title_mRight = 0x7f060064;
    public static final int layout_title_textview_mLeft = 0x7f060065;
    public static final int layout_title_textview_mRight = 0x7f060066;
    public static final int layout_verification_input_box_mLeft = 0x7f060067;
    public static final int layout_verification_input_box_mRight = 0x7f060068;
    /**
     * The three mTop variants take 0x7f060069, 0x7f06006a and 0x7f06006b in the order first,
     * second, thrid, which is also their alphabetical order.
     */
    public static final int layout_verification_input_box_mTop_first = 0x7f060069;
    public static final int layout_verification_input_box_mTop_second = 0x7f06006a;
    public static final int layout_verification_input_box_mTop_thrid = 0x7f06006b;
    /**
     * line_gray_height sits at 0x7f06006c, apart from line_gray in ColorIds (0x7f050012); the two
     * classes reuse name parts without sharing values.
     */
    public static final int line_gray_height = 0x7f06006c;
    public static final int listview_bankcard_pay_mBottom = 0x7f06006d;
    public static final int listview_bankcard_pay_mLeft = 0x7f06006e;
    public static final int listview_bankcard_pay_mRight = 0x7f06006f;
    public static final int listview_bankcard_pay_mTop = 0x7f060070;
    public static final int listview_pay_second_mBottom = 0x7f060071;
    public static final int listview_pay_second_mLeft = 0x7f060072;
    public static final int listview_pay_second_mRight = 0x7f060073;
    public static final int listview_pay_second_mTop = 0x7f060074;
    public static final int pp_btn_height = 0x7f060075;
    public static final int pp_info_tv_mLeft = 0x7f060076;
    public static final int pp_info_tv_mTop = 0x7f060077;
    public static final int pp_layout_padding_bottom = 0x7f060078;
    public static final int pp_padding = 0x7f060079;
    public static final int select_protocol_box_mLeft = 0x7f06007a;
    public static final int select_protocol_box_mTop = 0x7f06007b;
    public static final int text_submit_success_mRight = 0x7f06007c;
    public static final int textview_bankcard_add_mLeft = 0x7f06007d;
    public static final int textview_bankcard_information_mLeft = 0x7f06007e;
    public static final int textview_bankcard_information_mTop = 0x7f06007f;
    public static final int textview_header_mRight = 0x7f060080;
    public static final int textview_identification_verificate_mBottom = 0x7f060081;
    public static final int textview_identification_verificate_mLeft = 0x7f060082;
    public static final int textview_identification_verificate_mTop = 0x7f060083;
    public static final int textview_pay_amount_mLeft = 0x7f060084;
    public static final int textview_pay_amount_mTop = 0x7f060085;
    public static final int textview_pay_success_tips_mTop = 0x7f060086;
    public static final int textview_product_name_mBottom = 0x7f060087;
    public static final int textview_product_name_mLeft = 0x7f060088;
    /**
     * Last and highest value, 0x7f060089; it is entry 138 because the run starts at offset zero
     * and 0x89 is 137.
     */
    public static final int textview_product_name_mTop = 0x7f060089;
}
