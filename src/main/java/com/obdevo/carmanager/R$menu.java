package com.obdevo.carmanager;

/**
 * Menu resource IDs use type byte 0x0b. The only entry is main = 2131427328 = 0x7f0b0000.
 */
public final class R$menu {
    public static final int main = 2131427328;
}
