package com.umeng.update;

/**
 * Stand-in for the Umeng update SDK (not served by any registry): the answer of an update check.
 */
public class UpdateResponse {
	public boolean hasUpdate;

	public UpdateResponse(boolean hasUpdate) {
		this.hasUpdate = hasUpdate;
	}
}
