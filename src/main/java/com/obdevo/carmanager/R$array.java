package com.obdevo.carmanager;

/**
 * Array resource IDs use type byte 0x06. For example, areas = 2131099648 = 0x7f060000, and
 * photoNames is entry 3.
 */
public final class R$array {
    public static final int areas = 2131099648;
    public static final int insucomLevel = 2131099649;
    public static final int insuranceCompany = 2131099650;
    public static final int photoNames = 2131099651;
}
