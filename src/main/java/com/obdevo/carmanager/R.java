package com.obdevo.carmanager;

public final class R {
}
