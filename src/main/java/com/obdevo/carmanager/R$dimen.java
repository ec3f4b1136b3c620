package com.obdevo.carmanager;

/**
 * Dimension resource IDs use type byte 0x08. The declaration order does not follow the index. For
 * example, activity_horizontal_margin = 2131230720 = 0x7f080000 is entry 0, but cd = 2131230746 =
 * 0x7f08001a is entry 26. Sort by value, not by line, to find neighbours or gaps.
 */
public final class R$dimen {
    public static final int cd = 2131230746;
    public static final int clock_height = 2131230747;
    public static final int clock_margin_top = 2131230748;
    public static final int clock_width = 2131230749;
    public static final int cr = 2131230750;
    /**
     * space_super_plus is entry 9 (2131230729), and space_super just below it is entry 8. Related
     * sizes sit at adjacent indices here but are declared apart.
     */
    public static final int space_super_plus = 2131230729;
    public static final int activity_horizontal_margin = 2131230720;
    public static final int activity_vertical_margin = 2131230721;
    public static final int space_super = 2131230728;
    public static final int text_size_super_plus = 2131230739;
    public static final int text_size_super = 2131230738;
    public static final int space_large = 2131230724;
    public static final int space_medium = 2131230725;
    public static final int text_size_large = 2131230734;
    public static final int text_size_medium = 2131230735;
    public static final int space_micro = 2131230726;
    public static final int text_size_micro = 2131230736;
    public static final int space_small = 2131230727;
    public static final int space_extra_micro = 2131230723;
    public static final int text_size_extra_micro = 2131230733;
    public static final int text_size_xxx_micro = 2131230742;
    public static final int text_size_xx_micro = 2131230741;
    public static final int text_size_x_micro = 2131230740;
    public static final int text_size_small = 2131230737;
    public static final int alphabet_size = 2131230722;
    public static final int top_bar_height = 2131230743;
    public static final int umeng_socialize_pad_window_width = 2131230745;
    public static final int umeng_socialize_pad_window_height = 2131230744;
    public static final int line_height = 2131230754;
    public static final int face_top = 2131230752;
    public static final int tab_height = 2131230730;
    public static final int tab_padding_top_bottom = 2131230732;
    public static final int tab_padding_left_right = 2131230731;
    public static final int face_left = 2131230751;
    public static final int li_height = 2131230753;
    public static final int linemagin_top = 2131230755;
    public static final int time_size = 2131230758;
    public static final int time_margin_top = 2131230757;
    public static final int rcmagin_top = 2131230756;
}
