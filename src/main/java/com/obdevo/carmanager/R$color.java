package com.obdevo.carmanager;

/**
 * Color resource IDs use type byte 0x07. For example, black = 2131165188 = 0x7f070004, which is
 * entry 4.
 */
public final class R$color {
    public static final int base_end_color_default = 2131165184;
    public static final int base_end_color_pressed = 2131165185;
    public static final int base_start_color_default = 2131165186;
    public static final int base_start_color_pressed = 2131165187;
    public static final int black = 2131165188;
    public static final int common_bg = 2131165189;
    public static final int dialog_btn_seg_line = 2131165190;
    public static final int dialog_title = 2131165191;
    public static final int gray = 2131165192;
    public static final int green = 2131165193;
    public static final int light_green = 2131165194;
    public static final int line_gray = 2131165195;
    public static final int lipei = 2131165196;
    public static final int lv_divider = 2131165197;
    public static final int red = 2131165198;
    public static final int selected_tabtext = 2131165199;
    public static final int text_gray = 2131165200;
    public static final int transparent = 2131165201;
    public static final int umeng_fb_color_btn_normal = 2131165202;
    public static final int umeng_fb_color_btn_pressed = 2131165203;
    public static final int umeng_socialize_color_group = 2131165204;
    public static final int umeng_socialize_comments_bg = 2131165205;
    public static final int umeng_socialize_divider = 2131165206;
    public static final int umeng_socialize_edit_bg = 2131165207;
    public static final int umeng_socialize_grid_divider_line = 2131165208;
    public static final int umeng_socialize_list_item_bgcolor = 2131165209;
    public static final int umeng_socialize_list_item_textcolor = 2131165210;
    public static final int umeng_socialize_text_friends_list = 2131165211;
    public static final int umeng_socialize_text_share_content = 2131165212;
    public static final int umeng_socialize_text_time = 2131165213;
    public static final int umeng_socialize_text_title = 2131165214;
    public static final int umeng_socialize_text_ucenter = 2131165215;
    public static final int umeng_socialize_ucenter_bg = 2131165216;
    public static final int unselected_tabtext = 2131165217;
    public static final int white = 2131165218;
    /**
     * tab_text_color is listed last with entry 0x23, after white at 0x22. The entries are
     * therefore not in strict alphabetical order, and a name's position says nothing about its
     * index.
     */
    public static final int tab_text_color = 2131165219;
}
