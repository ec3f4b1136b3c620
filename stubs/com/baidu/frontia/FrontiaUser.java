package com.baidu.frontia;

/**
 * Stand-in for Baidu Frontia (not served by any registry): a user signed in on a social platform.
 */
public class FrontiaUser {
	private String id;
	private String name;
	private String platform;

	public FrontiaUser(String id, String name, String platform) {
		this.id = id;
		this.name = name;
		this.platform = platform;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPlatform() {
		return platform;
	}
}
