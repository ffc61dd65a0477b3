/*
 * Wraps one private SharedPreferences file, named at construction, and keeps a single Editor for
 * all writes. Each write commits at once and returns whether the commit succeeded. Reads return an
 * empty string, false or -1 when the key is missing.
 */
package com.drasazo.arg.userhxtxandroid.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class SharedUtils {

	private SharedPreferences sp;
	private SharedPreferences.Editor edit = null;

	@SuppressLint("CommitPrefEdits")
	public SharedUtils(String configname, Context context) {
		sp = context.getSharedPreferences(configname, Context.MODE_PRIVATE);
		// One shared editor serves every write, so edits left pending by one call are committed by
		// the next commit.
		edit = sp.edit();
	}

	/**
	 * 添加或编辑文件内容
	 * @param key  关键字
	 * @param content  内容
	 * @return 是否提交成功
	 */
	public boolean addOrUpdateText(String key, Object content) {
		// Only Integer, String and Boolean values are stored. Any other type puts nothing, but the
		// commit still runs and its result is returned.
		if (content.getClass().equals(Integer.class)) {
			edit.putInt(key, (Integer) content);
		} else if (content.getClass().equals(String.class)) {
			edit.putString(key, content.toString());
		} else if (content.getClass().equals(Boolean.class)) {
			edit.putBoolean(key, (Boolean) content);
		}

		return edit.commit();
	}

	/**
	 * 根据键值获取
	 * @param key
	 * @return
	 */
	public String getStringByKey(String key) {
		return sp.getString(key, "");
	}

	/**
	 * 根据键值获取
	 * @param key
	 * @return
	 */
	public boolean getBoolByKey(String key) {
		return sp.getBoolean(key, false);
	}

	/**
	 * 根据键值获取
	 * @param key
	 * @return
	 */
	public int getIntByKey(String key) {
		// -1 is returned both for a missing key and for a stored -1, so the two cannot be told
		// apart.
		return sp.getInt(key, -1);
	}

	/**
	 * 删除
	 * @param key
	 */
	public void deleteByKey(String key) {
		edit.remove(key);
		edit.commit();
	}

	/**
	 * 清空
	 */
	public void clearShared() {
		edit.clear();
		edit.commit();
	}
}
