package com.drasazo.arg.userhxtxandroid.imagepicker.util;

/**
 * One picture of an ImageBucket.
 */
public class ImageItem {
}
