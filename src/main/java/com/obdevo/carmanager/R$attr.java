package com.obdevo.carmanager;

/**
 * This class has no constants, so code cannot reference any attribute ID through it.
 */
public final class R$attr {
}
