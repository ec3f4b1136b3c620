package com.obdevo.carmanager;

/**
 * Style resource IDs use type byte 0x0a. For example, AppBaseTheme = 2131361792 = 0x7f0a0000.
 * Entries are consecutive through white_text_with_shadow = 0x7f0a0022.
 */
public final class R$style {
    public static final int AppBaseTheme = 2131361792;
    public static final int AppTheme = 2131361793;
    public static final int BaseCustomDialog = 2131361794;
    public static final int BaseDialog = 2131361795;
    public static final int Style_Dialog_Button = 2131361796;
    public static final int Tabs = 2131361797;
    public static final int Theme_Light_FullScreenDialogAct = 2131361798;
    public static final int Theme_UMDefault = 2131361799;
    public static final int Theme_UMDialog = 2131361800;
    public static final int Widget_Button_Toggle = 2131361801;
    public static final int black_text_with_shadow = 2131361802;
    public static final int bottom_btn = 2131361803;
    /**
     * The style dialog (0x7f0a000c) and the drawable dialog (0x7f020075) share a name but belong
     * to different types. APIs that take a style need the R$style value.
     */
    public static final int dialog = 2131361804;
    public static final int large_black_text = 2131361805;
    public static final int large_white_text = 2131361806;
    public static final int lipei_circle = 2131361807;
    public static final int middle_black_text = 2131361808;
    public static final int middle_gray_text = 2131361809;
    public static final int middle_white_text = 2131361810;
    public static final int popup_menu_anmi = 2131361811;
    public static final int small_black_text = 2131361812;
    public static final int small_gray_text = 2131361813;
    public static final int small_white_text = 2131361814;
    public static final int umeng_socialize_action_bar_item_im = 2131361815;
    public static final int umeng_socialize_action_bar_item_tv = 2131361816;
    public static final int umeng_socialize_action_bar_itemlayout = 2131361817;
    public static final int umeng_socialize_dialog_anim_fade = 2131361818;
    public static final int umeng_socialize_dialog_animations = 2131361819;
    public static final int umeng_socialize_divider = 2131361820;
    public static final int umeng_socialize_edit_padding = 2131361821;
    public static final int umeng_socialize_list_item = 2131361822;
    public static final int umeng_socialize_popup_dialog = 2131361823;
    public static final int umeng_socialize_popup_dialog_anim = 2131361824;
    public static final int umeng_socialize_shareboard_animation = 2131361825;
    public static final int white_text_with_shadow = 2131361826;
}
