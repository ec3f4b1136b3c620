package com.obdevo.userutils;

public final class R {}
