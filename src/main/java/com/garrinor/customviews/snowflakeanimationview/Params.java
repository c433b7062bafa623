package com.garrinor.customviews.snowflakeanimationview;

import android.graphics.Bitmap;

/**
 * The settings every snowflake of one SnowflakeView shares: the view's size, up to three flake
 * images and the ranges that each flake's alpha, angle, size and speed are drawn from.
 */
public class Params {
	public int width;
	public int height;
	public Bitmap bitmap1;
	public Bitmap bitmap2;
	public Bitmap bitmap3;
	public int minAlpha;
	public int maxAlpha;
	public int maxAngle;
	public int minSize;
	public int maxSize;
	public int minSpeed;
	public int maxSpeed;
	public boolean fadeWithDistance;
	public boolean startAboveScreen;
}
