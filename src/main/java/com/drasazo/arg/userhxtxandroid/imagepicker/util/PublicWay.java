/*
 * Holds static shared state: an int num that starts at 9 and a mutable list of Activity objects.
 */
package com.drasazo.arg.userhxtxandroid.imagepicker.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件名：PublicWay
 * 描    述：数据保存类
 */
public class PublicWay {
	public static int num = 9;
	public static List<Activity> activityList = new ArrayList<>();
}
