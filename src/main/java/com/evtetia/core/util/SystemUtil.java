/*
 * Static logging switches, with isDebug fixed at false.
 */
package com.evtetia.core.util;

/**
 * <p>Description:系统工具类</p>
 */
public class SystemUtil {

	/**
	 * 是否是开发者模式下的日志
	 */
	public static boolean isDeveloperLog = false;

	/**
	 * 是否debug模式
	 *
	 * @return 始终返回false
	 */
	public static boolean isDebug(){
		return false;
	}

	/**
	 * 是否能够打印日志
	 *
	 * @return 是否能够打印日志
	 */
	public static boolean isCanLog(){
		// Returns the value last given to updateDeveloperLogControl, and false until then.
		return isDeveloperLog;
	}

	/**
	 * 更新开发者模式标志
	 */
	public static void updateDeveloperLogControl(boolean islog){
		isDeveloperLog = islog;
	}

}
