/*
 * Run on a worker thread by tryExit: sleeps the activity's threadTime milliseconds, then clears
 * clickExit.
 */
package com.obdevo.carmanager;

public class ExitThread implements Runnable {
	private BaseFragmentActivity activity;
	protected ExitThread(BaseFragmentActivity activity){
		this.activity = activity;
	}
	@Override
	public void run() {
		try {
			Thread.sleep(activity.threadTime);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		activity.clickExit = false;
	}
}
