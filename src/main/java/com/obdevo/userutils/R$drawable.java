package com.obdevo.userutils;

public final class R$drawable {
    public static final int ic_launcher = 0x7f020098;
}
