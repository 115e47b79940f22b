/*
 * Integer codes shared across the program: lifecycle events are numbered 1 to 6, and channel ids
 * use 0 for no channel while the others fall in the 100 and 200 ranges.
 */
package com.prireza.util;

public class XAConstants {
	//Life Cycle Channel ID
	public static final int onStart = 1;
	public static final int onResume = 2;
	public static final int onPause = 3;
	public static final int onStop = 4;
	public static final int onDestroy = 5;
	public static final int onRestart = 6;
	
	//Channel ID
	public static final int CHANNEL_NONE = 0;
	public static final int CHANNEL_ALIPAY = 102;
	public static final int CHANNEL_WXPAY = 103;
	public static final int CHANNEL_TAPDB = 201;
    public static final int CHANNEL_UCGISM = 209;
}
