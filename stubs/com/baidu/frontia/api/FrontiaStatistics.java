package com.baidu.frontia.api;

import com.baidu.mobstat.SendStrategyEnum;

/**
 * Stand-in for Baidu Frontia / mobstat statistics (not served by any registry): keeps nothing and
 * sends nothing.
 */
public class FrontiaStatistics {

	public static class Event {
		public Event(String eventId, String label) {
		}
	}

	public void setAppDistributionChannel(String channel, boolean withLocation) {
	}

	public void setSessionTimeout(int seconds) {
	}

	public void enableExceptionLog() {
	}

	public void start(SendStrategyEnum strategy, int initialDelay, int interval, boolean onlyWifi) {
	}

	public void pageviewStart(Object page, String name) {
	}

	public void pageviewEnd(Object page, String name) {
	}

	public void logEvent(Event event) {
	}
}
