package com.baidu.mobstat;

/**
 * Stand-in for Baidu mobstat (not served by any registry): when collected statistics are sent.
 */
public enum SendStrategyEnum {
	APP_START
}
