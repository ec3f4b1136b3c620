package com.obdevo.carmanager;

/**
 * Animation resource IDs. Each value packs three fields into 0xPPTTEEEE: package 0x7f, type 0x04,
 * then the entry index. For example, accelerate_interpolator = 2130968576 = 0x7f040000, which is
 * entry 0. Entries run in steps of one up to 0x7f040012.
 */
public final class R$anim {
    /**
     * These fields are static final int constants, so javac copies each value into every class
     * that reads it. If an ID changes, every user must be recompiled, or it will keep the old
     * number.
     */
    public static final int accelerate_interpolator = 2130968576;
    public static final int activity_enter = 2130968577;
    public static final int activity_exit = 2130968578;
    public static final int activity_keep_state = 2130968579;
    public static final int decelerate_interpolator = 2130968580;
    public static final int msgtxt_change = 2130968581;
    public static final int msgtxt_finish = 2130968582;
    public static final int popup_menu_enter = 2130968583;
    public static final int popup_menu_exit = 2130968584;
    /**
     * The umeng_* entries share the same type byte and index range as the app's own animations.
     * Nothing but the name prefix tells them apart.
     */
    public static final int umeng_fb_slide_in_from_left = 2130968585;
    public static final int umeng_fb_slide_in_from_right = 2130968586;
    public static final int umeng_fb_slide_out_from_left = 2130968587;
    public static final int umeng_fb_slide_out_from_right = 2130968588;
    public static final int umeng_socialize_fade_in = 2130968589;
    public static final int umeng_socialize_fade_out = 2130968590;
    public static final int umeng_socialize_shareboard_animation_in = 2130968591;
    public static final int umeng_socialize_shareboard_animation_out = 2130968592;
    public static final int umeng_socialize_slide_in_from_bottom = 2130968593;
    public static final int umeng_socialize_slide_out_from_bottom = 2130968594;
}
