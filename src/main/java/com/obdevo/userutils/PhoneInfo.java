/*
 * Reads two network identities of the device: the Wi-Fi MAC address through the system
 * WifiManager, and the first non-loopback address found by walking every network interface; each
 * method returns null when it finds nothing.
 */
package com.obdevo.userutils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * 手机网络信息
 */
public class PhoneInfo {

	/**
	 * WLAN的MAC地址, 得不到时为null
	 */
	public static String getLocalMacAddress(Context context) {
		WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		// A missing Wi-Fi service or missing connection info yields null instead of throwing.
		WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
		return info == null ? null : info.getMacAddress();
	}

	/**
	 * 本机第一个非回环的IP地址, 得不到时为null
	 */
	public static String getLocalIpAddress() {
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
				for (Enumeration<InetAddress> addrs = en.nextElement().getInetAddresses(); addrs.hasMoreElements();) {
					InetAddress address = addrs.nextElement();
					// The first non-loopback address wins, IPv4 or IPv6, in the order the
					// interfaces are enumerated.
					if (!address.isLoopbackAddress()) {
						return address.getHostAddress();
					}
				}
			}
		} catch (SocketException e) {
			e.printStackTrace();
		}
		// Reached when every address is loopback or the enumeration failed.
		return null;
	}
}
