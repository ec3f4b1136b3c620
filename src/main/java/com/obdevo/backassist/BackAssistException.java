/*
 * Checked exception thrown by BackAssist.startReport when no session has been started.
 */
package com.obdevo.backassist;

/**
 * 统计助手使用顺序不对时抛出
 */
public class BackAssistException extends Exception {

	public BackAssistException(String message) {
		super(message);
	}
}
