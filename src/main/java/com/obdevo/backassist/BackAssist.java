/*
 * Singleton around the Frontia statistics object that enforces an order of calls. init keeps the
 * application context and sets the channel; start marks a session started only if init has run;
 * startReport throws BackAssistException unless a session is started. stop clears the flag and
 * resume repeats start, so reporting after a stop needs resume first.
 */
package com.obdevo.backassist;

import android.content.Context;

import com.baidu.frontia.Frontia;
import com.baidu.frontia.api.FrontiaStatistics;
import com.baidu.mobstat.SendStrategyEnum;

/**
 * 统计助手：对百度统计的简单封装。先init，再start，之后才能startReport
 */
public class BackAssist {
	private static BackAssist instance;

	/** 页面及事件统计 */
	public FrontiaStatistics statistics;

	private Context context;
	private boolean started;

	private BackAssist() {
		// The statistics object is fetched once, when the singleton is built, and callers use the
		// public field directly.
		statistics = Frontia.getStatistics();
	}

	public static synchronized BackAssist getInstance() {
		if (instance == null) {
			instance = new BackAssist();
		}
		return instance;
	}

	/**
	 * @param withLocation 统计是否带上位置
	 * @param channel 应用的发布渠道
	 */
	public void init(Context context, boolean withLocation, String channel) {
		// Only the application context is stored, so the singleton holds no reference to the
		// activity passed in.
		this.context = context.getApplicationContext();
		statistics.setAppDistributionChannel(channel, withLocation);
	}

	/** 开始一次统计会话（未init则不开始） */
	public void start() {
		// started depends only on whether init has run; calling start before init leaves it false
		// without any error.
		started = context != null;
	}

	/**
	 * 开始发送统计数据
	 * @param sessionTimeout 会话超时（秒）
	 * @param exceptionLog 是否收集崩溃日志
	 */
	public void startReport(int sessionTimeout, boolean exceptionLog, SendStrategyEnum strategy,
			int initialDelay, int interval, boolean onlyWifi) throws BackAssistException {
		if (!started) {
			throw new BackAssistException("BackAssist.init and start must be called first");
		}
		statistics.setSessionTimeout(sessionTimeout);
		if (exceptionLog) {
			statistics.enableExceptionLog();
		}
		statistics.start(strategy, initialDelay, interval, onlyWifi);
	}

	/** 回到前台时继续会话 */
	public void resume() {
		start();
	}

	/** 进入后台时结束会话 */
	public void stop() {
		started = false;
	}
}
