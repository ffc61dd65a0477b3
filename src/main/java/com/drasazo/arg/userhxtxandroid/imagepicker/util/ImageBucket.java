/*
 * Holds one named group of ImageItem entries, with a count field that starts at zero.
 */
package com.drasazo.arg.userhxtxandroid.imagepicker.util;

import java.util.List;

/**
 * 文件名：ImageBucket
 * 描    述：照片实体封装类
 */
public class ImageBucket {
	public int count = 0;
	public String bucketName;
	public List<ImageItem> imageList;
}
