package com.garrinor.customviews.snowflakeanimationview;

import java.util.Random;

public class Randomizer
{
	public Random random;

	/**
	 * based on nextGaussian. Scales to a more user-friendly range and rerolls
	 * if outside legal values. Should result in a narrow bell shaped range
	 * between -1 and +1.
	 * 
	 * @return next double in range -1 to +1.
	 */
	public final double nextBoundedGaussian ()
	{
		final double scale = 3.0;
		final double next = random.nextGaussian () / scale;
		// Cutting at three standard deviations rerolls only about 0.3% of draws.
		if (next <= -1.0 || next >= 1.0)
			return nextBoundedGaussian ();
		return next;
	}

	/**
	 * get next random integer in range
	 * 
	 * @param lo
	 *            low end, inclusive
	 * @param hi
	 *            high end, inclusive
	 * @param gaussian
	 *            true to get a more normal distribution. Note, if true, no very
	 *            rare high or low values.
	 * @return next random integer in range
	 */
	public final int nextIntInRange (final int lo, final int hi, final boolean gaussian)
	{
		// The absolute value lies in [0, 1), so the result stays within lo..hi but clusters near
		// lo; e.g. lo 2, hi 8 and 0.5 give 2 + 3 = 5.
		return lo + (gaussian
				? (int) (Math.abs (nextBoundedGaussian ()) * (hi - lo + 1))
				: (random.nextInt (hi - lo + 1)));
	}
}
