package cn.alrovan.easypay.core;

public final class StyleResources {
    public static final int Custom              = R.style.Custom;
    public static final int Custom_Theme        = R.style.Custom_Theme;
    public static final int Custom_EditText     = R.style.Custom_EditText;
    public static final int Custom_Theme_Translucent     = R.style.Custom_Theme_Translucent;
    public static final int smart_dialog     = R.style.smart_dialog;
    public static final int Custom_Theme_MyTranslucent = R.style.Custom_Theme_MyTranslucent;

    public static final int pp_keyboard_text_size = R.style.pp_keyboard_text_size;
    public static final int LayoutStyle           = R.style.LayoutStyle;
    public static final int OrderLayoutStyle      = R.style.OrderLayoutStyle;
    public static final int InputLayoutStyle      = R.style.InputLayoutStyle;
    public static final int InvisibleLineStyle    = R.style.InvisibleLineStyle;
    public static final int InputEditTextStyle    = R.style.InputEditTextStyle;

    public static final int InputTitleStyle       = R.style.InputTitleStyle;
    public static final int TitleTextViewStyle    = R.style.TitleTextViewStyle;
    public static final int OrderInfoTextViewStyle= R.style.OrderInfoTextViewStyle;
    public static final int BackgroundScrollViewStyle= R.style.BackgroundScrollViewStyle;
    public static final int button_dialog= R.style.button_dialog;
    public static final int button_dialog_orange= R.style.button_dialog_orange;
    public static final int button_pay= R.style.button_pay;
}
