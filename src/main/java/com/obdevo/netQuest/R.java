package com.obdevo.netQuest;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class drawable {
        public static final int ic_launcher=0x7f020098;
    }
    public static final class string {
        public static final int app_name=0x7f090066;
    }
}
