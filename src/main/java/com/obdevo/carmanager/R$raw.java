package com.obdevo.carmanager;

/**
 * Raw resource IDs use type byte 0x05. chinacity = 2131034112 = 0x7f050000 is the only raw entry.
 */
public final class R$raw {
    public static final int chinacity = 2131034112;
}
