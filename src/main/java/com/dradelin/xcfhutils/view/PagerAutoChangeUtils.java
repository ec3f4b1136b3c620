/*
 * Advances each registered ViewPager to its next page on a fixed delay, wrapping to the first
 * page, using one background task. getInstance lazily builds the single instance, the static pager
 * list and map, a Handler bound to the calling thread's looper with the instance as its callback,
 * and a cached thread pool, which it recreates whenever it finds the pool shut down. addPager
 * submits the instance as a Callable only when no earlier task is still running. call() sleeps and
 * then posts one message per pager, carrying the target index in what and the pager in obj.
 * handleMessage runs on the Handler's thread and does the actual scrolling.
 */
package com.dradelin.xcfhutils.view;

import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 轮播控件工具类
 * 
 */
public class PagerAutoChangeUtils implements Handler.Callback,
		Callable<Integer> {
	/**
	 * 自动轮播工具类实例
	 */
	private static PagerAutoChangeUtils instance = null;
	/**
	 * 线程池
	 */
	public static ExecutorService THREAD_POOL = null;
	/**
	 * 需要自动翻页的pager们
	 */
	private static ArrayList<ViewPager> pagers;
	/**
	 * 每个pager相应的位置
	 */
	private static HashMap<ViewPager, Integer> pagerPositions;
	/**
	 * 主线程的handler执行消息传递
	 */
	private static Handler handler = null;
	/**
	 * 翻页延时
	 */
	private int delay = 3;
	/**
	 * 暂停延时
	 */
	private int pauseDelay = delay;
	/**
	 * 轮播任务的执行结果
	 */
	private Future<Integer> future = null;
	/**
	 * 是否被暂停
	 */
	private boolean paused = false;

	/**
	 * 获取轮播类的唯一实例,初始化线程池和线程相关结构
	 * 
	 * @return PagerAutoChangeUtils实例
	 */
	public static PagerAutoChangeUtils getInstance() {
		if (instance == null) {
			instance = new PagerAutoChangeUtils();
			// 初始化线程池和其他相关结构
			THREAD_POOL = Executors.newCachedThreadPool();
			pagers = new ArrayList<ViewPager>();
			pagerPositions = new HashMap<ViewPager, Integer>();
			handler = new Handler(instance);
		}
		// 如果线程池已经shutdown,再次初始化
		if (THREAD_POOL.isShutdown() || THREAD_POOL.isTerminated()) {
			THREAD_POOL = Executors.newCachedThreadPool();
		}
		return instance;
	}

	/**
	 * 添加需要自动轮播的ViewPager
	 * 
	 * @param pager
	 *            需要轮播的ViewPager
	 */
	public void addPager(ViewPager pager) {
		// 已经有了,再次添加只移动到末尾
		if (pagers.indexOf(pager) != -1) {
			// 移动到pagers的末尾
			pagers.remove(pager);
		}
		// 添加到末尾
		pagers.add(pager);
		// 任务为空或者任务已完成
		if (future == null || future.isDone()) {
			// 初始化轮播任务并启动
			future = THREAD_POOL.submit(this);
		}
	}

	/**
	 * 销毁线程池和其他引用
	 */
	public void destroy() {
		// Emptying the list makes the running call() loop exit once its current sleep ends; a
		// later getInstance call rebuilds the pool that shutdown stops.
		pagers.clear();
		pagerPositions.clear();
		THREAD_POOL.shutdown();
	}

	/**
	 * 移除某个pager
	 * 
	 * @param pager
	 *            需要移除的pager
	 */
	public void removePager(ViewPager pager) {
		pagers.remove(pager);
	}

	/**
	 * 设置翻页延时
	 * 
	 * @param delay
	 *            延时,单位：秒
	 */
	public void setDelay(int delay) {
		this.delay = delay;
	}

	/**
	 * 设置暂停后的停住延时
	 * 
	 * @param delay
	 *            停住延时,单位：秒
	 */
	public void setPause(int delay) {
		this.pauseDelay = delay;
	}

	/**
	 * 暂停本次轮播
	 */
	public void pause() {
		// 开启标记位
		paused = true;
	}

	/**
	 * Repeats until the list is empty. delay and pauseDelay are re-read on each pass in seconds. A
	 * pause() made during the pause sleep starts another pause sleep. Example with an adapter
	 * count of 5: current item 2 gives target 3, and current item 4 gives 4+1<5 false, so the
	 * target wraps to 0.
	 */
	@Override
	public Integer call() throws InterruptedException {
		// 如果没有pager了,直接结束
		while (pagers.size() > 0) {
			// 延时之后翻页
			Thread.sleep(delay * 1000);
			// 如果被暂停
			while (paused) {
				// 关闭标记位,让接下来的翻页延时执行更久一些
				paused = false;
				// 等待暂停延时
				Thread.sleep(pauseDelay * 1000);
			}
			// 遍历所有的pager
			for (ViewPager pager : pagers) {
				// 调整位置,让pager自动翻页
				int currentIndex = pager.getCurrentItem() + 1 < pager
						.getAdapter().getCount() ? pager.getCurrentItem() + 1
						: 0;
				// 消息附带对应的pager
				Message msg = handler.obtainMessage(currentIndex);
				msg.obj = pager;
				// 发送给主线程调整位置
				handler.sendMessage(msg);
			}
		}
		// 轮播结束,返回剩余的pager数量
		return pagers.size();
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Messages whose obj is not a ViewPager are ignored. Returning true stops the Handler from
		// running its own handleMessage.
		if (msg.obj != null && msg.obj instanceof ViewPager) {
			// 平滑滚动到目标页
			((ViewPager) msg.obj).setCurrentItem(msg.what, true);
		}
		return true;
	}
}
