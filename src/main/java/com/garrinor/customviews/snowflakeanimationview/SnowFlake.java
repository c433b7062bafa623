package com.garrinor.customviews.snowflakeanimationview;

import android.graphics.Bitmap;
import android.graphics.Paint;

public class SnowFlake
{
	public boolean wrapped;

	// true while the flake keeps respawning at the top
	public boolean active;

	public Paint paint;

	public Bitmap bitmap;

	/**
	 * effective size of bitmap in pixels
	 */
	public int size;

	public double positionX;

	/**
	 * current position offset in pixels, it can be less than zero i.e, above screen
	 */
	public double positionY;

	public double velocityX;

	public double velocityY;

	/**
	 * Current alpha level of this flake.
	 */
	public int alpha;

	public Params params;

	public Randomizer randomizer;

	/**
	 * Sets the flake instance to a random set of initial parameter values. Basically, randomly initialise.
	 * Note: paint must be ready for use!
	 * 
	 * @param initialPositionY
	 *            the initial value of position y
	 */
	public final void reset (final double initialPositionY)
	{
		// With no bitmap configured the flake is left untouched, including its active flag. Paint
		// must already be set because it gets its alpha below.
		if (params.bitmap1 == null && params.bitmap2 == null && params.bitmap3 == null)
			return;

		active = true;

		final int min_s = params.minSize;
		final int max_s = params.maxSize;
		final Randomizer randomizer = this.randomizer;
		// The gaussian draw biases sizes toward minSize.
		size = randomizer.nextIntInRange (min_s, max_s, true);

		//Determines which bitmap to use
		int image = randomizer.nextIntInRange (1, 3, false);

		Bitmap bt1 = null;
		switch (image)
		{
			case 1:
				bt1 = params.bitmap1;
				if (bt1 != null)
				{
					bt1 = Bitmap.createScaledBitmap (bt1, size, size, false);
				}
				break;
			case 2:
				bt1 = params.bitmap2;
				if (bt1 != null)
				{
					bt1 = Bitmap.createScaledBitmap (bt1, size, size, false);
				}
				break;
			case 3:
				bt1 = params.bitmap3;
				if (bt1 != null)
				{
					bt1 = Bitmap.createScaledBitmap (bt1, size, size, false);
				}
				break;
		}
		// If the chosen slot is empty the previous bitmap stays; a flake that never had one is
		// drawn as a circle.
		if (bt1 != null)
			bitmap = bt1;

		/* Speed scales linearly with size between the minimum and maximum speed */
		final float fractionvelocity = max_s > min_s ? (float) (size - min_s) / (max_s - min_s) : 0f;
		final int max_v = params.maxSpeed, min_v = params.minSpeed;
		// Example: sizes 4..16 and speeds 2..8 give a size-10 flake 0.5 * 6 + 2 = 5 pixels per
		// step.
		double velocity = fractionvelocity * (max_v - min_v) + min_v;

		/*
		* To simulate wind, random angle on the X-axis
		* */
		final int angle = params.maxAngle;
		// The angle is below maxAngle + 1 degrees either side of vertical, e.g. under 11 for 10.
		final double velocityAngle = Math.toRadians (randomizer.random.nextDouble () * (angle + 1) * (randomizer.random.nextBoolean () ? 1 : -1));
		velocityX = velocity * Math.sin (velocityAngle);
		velocityY = velocity * Math.cos (velocityAngle);

		/*
		* random alpha level within the configured range
		* */
		alpha = randomizer.nextIntInRange (params.minAlpha, params.maxAlpha, false);
		paint.setAlpha (alpha);

		final int w = params.width;
		positionX = randomizer.random.nextDouble () * (w + 1);
		// Only a positive start is used; zero or a negative value gets a random height instead.
		if (initialPositionY > 0)
			positionY = initialPositionY;
		else
		{
			positionY = randomizer.random.nextDouble () * (params.height + 1);
			if (!params.startAboveScreen) // display from a space above the viewable screen
				positionY -= params.height + size;
		}
	}
}
