/*
 * Holds a static relative image path joined with the platform file separator.
 */
package com.ralvozo.image_browse;

import java.io.File;

public class Const {
	public static String SHARE_IMAGES_PATH = "hxtx" + File.separator + "images";
}
