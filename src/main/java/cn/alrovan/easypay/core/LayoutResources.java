package cn.alrovan.easypay.core;

public final class LayoutResources {
    public static final int  activity_bind_bankcard                = R.layout.activity_bind_bankcard;
    public static final int  activity_bankcard_protocol            = R.layout.activity_bankcard_protocol;
    public static final int  activity_identity_verification        = R.layout.activity_identity_verification;
    public static final int  activity_pay_bankcard_new             = R.layout.activity_pay_bankcard_new;
    public static final int  activity_pay_bankcard_old             = R.layout.activity_pay_bankcard_old;
    public static final int  activity_pay_second             = R.layout.activity_pay_second;
    public static final int  activity_bill_pay               = R.layout.activity_bill_pay;
    public static final int  view_summary                 = R.layout.view_summary;
    public static final int  view_card_info               = R.layout.view_card_info;
    public static final int  activity_pay_success         = R.layout.activity_pay_success;
    public static final int  view_pay_finish         = R.layout.view_pay_finish;
    public static final int  view_pay_success         = R.layout.view_pay_success;
    public static final int  view_bankcard_add                     = R.layout.view_bankcard_add;
    public static final int  view_bankcard_info                    = R.layout.view_bankcard_info;
    public static final int  view_dialog_warning                   = R.layout.view_dialog_warning;
    public static final int  view_bill_pay                   = R.layout.view_bill_pay;
    public static final int  view_bankcard_pay                     = R.layout.view_bankcard_pay;
    public static final int  view_bankcard_information             = R.layout.view_bankcard_information;
    public static final int  view_dialog_bancard_info              = R.layout.view_dialog_bancard_info;
    public static final int  view_identity_verification            = R.layout.view_identity_verification;

    public static final int view_new_verification = R.layout.view_new_verification;

    public static final int  view_pay_second                       = R.layout.view_pay_second;
    /**
     *header layout
     */
    public static final int view_header                             = R.layout.view_header;
    public static final int view_dialog_choice = R.layout.view_dialog_choice;
    public static final int view_dialog_loading = R.layout.view_dialog_loading;
    public static final int view_waiting                            = R.layout.view_waiting;
}
