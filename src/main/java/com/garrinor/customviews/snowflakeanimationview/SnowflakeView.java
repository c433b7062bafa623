/*
 * Animates falling flakes whose sizes, speeds, alphas and bitmaps come from styled attributes.
 * createFlakes builds maxFlakes SnowFlake objects sharing one Params. Each onDraw paints the
 * flakes still in play, then posts one movement step that ends with postInvalidateOnAnimation,
 * which triggers the next onDraw. Active flakes respawn at the top, and setTimer clears active so
 * they fall out. Once none remain, the view hides itself, and going GONE resets and reactivates
 * every flake.
 */
package com.garrinor.customviews.snowflakeanimationview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import com.garrinor.R;

import java.util.ArrayList;
import java.util.Random;

/**
 * View that displays the snowfall animation
 */
public class SnowflakeView extends View
{
	public Bitmap flakeBitmap1;
	public Bitmap flakeBitmap2;
	public Bitmap flakeBitmap3;
	public final int minAlpha;
	public final int maxAlpha;
	public final int maxAngle;
	public final int minSize;
	public final int maxSize;
	public final int minSpeed;
	public final int maxSpeed;
	public final boolean fadeWithDistance;
	public final boolean startAboveScreen;
	public final int maxFlakes;
	public UpdateSnowflakesThread updateThread;

	public ArrayList<SnowFlake> snowFlakes = new ArrayList<> ();

	public SnowflakeView (final Context context, @Nullable final AttributeSet attrs)
	{
		super (context, attrs);

		final TypedArray array = context.obtainStyledAttributes (attrs, R.styleable.SnowfallView);

		try
		{

			// The integer at this index, 200 if absent, becomes maxFlakes, the number of flakes
			// createFlakes builds.
			final int alpha = array.getInt (12, 200);

			maxFlakes = alpha;

			final Drawable snowflake1 = array.getDrawable (3);
			if (snowflake1 != null)
				flakeBitmap1 = ((BitmapDrawable) snowflake1).getBitmap ();


			final Drawable snowflake2 = array.getDrawable (4);
			if (snowflake2 != null)
				flakeBitmap2 = ((BitmapDrawable) snowflake2).getBitmap ();


			final Drawable snowflake3 = array.getDrawable (5);
			if (snowflake3 != null)
				flakeBitmap3 = ((BitmapDrawable) snowflake3).getBitmap ();


			minAlpha = array.getInt (1, 150);

			maxAlpha = array.getInt (0, 250);

			maxAngle = array.getInt (2, 10);

			// Size defaults are scaled by density and truncated: at density 2.75 they give 5 px
			// and 22 px.
			minSize = array.getDimensionPixelSize (7, (int) (2 * (getResources ().getDisplayMetrics ().density)));

			maxSize = array.getDimensionPixelSize (6, (int) (8 * (getResources ().getDisplayMetrics ().density)));

			minSpeed = array.getInt (9, 2);

			maxSpeed = array.getInt (8, 8);

			fadeWithDistance = array.getBoolean (11, false);

			startAboveScreen = array.getBoolean (10, false);
		}
		finally
		{
			array.recycle ();
		}
	}

	/**
	 * A flake counts as falling while it is active. Once inactive, it counts only while positionY
	 * is strictly between 0 and the view height, so flakes parked below the bottom drop out.
	 */
	private ArrayList<SnowFlake> getFallingSnowFlakes ()
	{
		final ArrayList<SnowFlake> acc = new ArrayList<> ();
		for (final SnowFlake snowFlake : snowFlakes)
		{
			if (snowFlake.active || (snowFlake.positionY > 0 && snowFlake.positionY < snowFlake.params.height))
				acc.add (snowFlake);
		}
		return acc;
	}

	public final ArrayList createFlakes ()
	{
		// With no bitmap at all the list is empty, so the next onDraw finds nothing falling and
		// hides the view.
		if (flakeBitmap1 == null && flakeBitmap2 == null && flakeBitmap3 == null)
			return new ArrayList (); // empty list
		final ArrayList snowflakes = new ArrayList ();
		// One Params object is shared by every flake, so later edits to it reach all of them;
		// width and height come from the current layout.
		final Params params = new Params ();
		params.width = getWidth ();
		params.height = getHeight ();
		params.bitmap1 = flakeBitmap1;
		params.bitmap2 = flakeBitmap2;
		params.bitmap3 = flakeBitmap3;
		params.minAlpha = minAlpha;
		params.maxAlpha = maxAlpha;
		params.maxAngle = maxAngle;
		params.minSize = minSize;
		params.maxSize = maxSize;
		params.minSpeed = minSpeed;
		params.maxSpeed = maxSpeed;
		params.fadeWithDistance = fadeWithDistance;
		params.startAboveScreen = startAboveScreen;

		for (int i = 1; i <= this.maxFlakes; i++)
		{
			final SnowFlake s = new SnowFlake ();
			s.active = true;
			s.wrapped = false;
			s.size = 0;
			s.alpha = 255;
			s.params = params;
			synchronized (s)
			{
				s.paint = new Paint (Paint.ANTI_ALIAS_FLAG);
				s.paint.setColor (Color.rgb (255, 255, 255));
				s.paint.setStyle (Paint.Style.FILL);
			}

			// Each flake gets its own Randomizer over a new Random, and reset(0) then randomizes
			// its size, bitmap, speed, angle, alpha and position.
			final Randomizer randomizer = new Randomizer ();
			randomizer.random = new Random ();
			s.randomizer = randomizer;
			s.reset (0);
			// random y value
			snowflakes.add (s);
		}
		return snowflakes;
	}

	/**
	 * Method the recreate the the falling snow flakes based on given bitmaps
	 *
	 * @param bitmap1 bitmap 1
	 * @param bitmap2 bitmap 2
	 * @param bitmap3 bitmap 3
	 */
	@SuppressWarnings ("unchecked")
	public final void setBitmaps (final Bitmap bitmap1, final Bitmap bitmap2,
	                        final Bitmap bitmap3)
	{
		// Missing slots are filled from the supplied bitmaps: only bitmap2 puts it in all three
		// slots, while bitmap1 and bitmap3 put bitmap1 in slot 2. If all three are null, the
		// fields keep their old values.
		if (bitmap1 != null)
		{
			flakeBitmap1 = bitmap1;
		}
		else if (bitmap1 == null && bitmap2 != null)
		{
			flakeBitmap1 = bitmap2;
		}
		else if (bitmap1 == null && bitmap2 == null && bitmap3 != null)
		{
			flakeBitmap1 = bitmap3;
		}
		if (bitmap2 != null)
		{
			flakeBitmap2 = bitmap2;
		}
		else if (bitmap1 != null && bitmap2 == null)
		{
			flakeBitmap2 = bitmap1;
		}
		else if (bitmap1 == null && bitmap2 == null && bitmap3 != null)
		{
			flakeBitmap2 = bitmap3;
		}
		if (bitmap3 != null)
		{
			flakeBitmap3 = bitmap3;
		}
		else if (bitmap1 != null && bitmap3 == null)
		{
			flakeBitmap3 = bitmap1;
		}
		else if (bitmap1 == null && bitmap2 != null && bitmap3 == null)
		{
			flakeBitmap3 = bitmap2;
		}
		if (snowFlakes != null && snowFlakes.size () > 0)
		{
			for (SnowFlake snowflake : snowFlakes)
			{
				snowflake.params.bitmap1 = flakeBitmap1;
				snowflake.params.bitmap2 = flakeBitmap2;
				snowflake.params.bitmap3 = flakeBitmap3;
				snowflake.reset (0);
			}
		}
		else
		{
			snowFlakes = createFlakes ();
			for (SnowFlake snowflake : snowFlakes)
				snowflake.reset (0);
		}
		// Making the view visible and invalidating it restarts the onDraw loop after it has hidden
		// itself.
		setVisibility (VISIBLE);
		invalidate ();
	}

	public void setTimer (long time)
	{
		// Only the finish matters: after time milliseconds every flake in the current list is
		// marked inactive, so flakes stop respawning and fall off the bottom.
		new CountDownTimer (time, 500)
		{
			@Override
			public void onTick (long millisUntilFinished)
			{
			}

			@SuppressWarnings ("unchecked")
			@Override
			public void onFinish ()
			{
				for (SnowFlake snowflake : snowFlakes)
				{
					snowflake.active = false;
				}
			}
		}.start ();

	}

	@Override
	public final void onAttachedToWindow ()
	{
		super.onAttachedToWindow ();
		final UpdateSnowflakesThread autoUpdateThread = new UpdateSnowflakesThread ("SnowflakesComputations");
		// The handler is bound to the main looper, so the movement steps posted from onDraw run on
		// the UI thread.
		autoUpdateThread.handler = new Handler (Looper.getMainLooper ());
		autoUpdateThread.start ();
		this.updateThread = autoUpdateThread;
	}

	@Override
	public final void onDetachedFromWindow ()
	{
		updateThread.quit ();
		super.onDetachedFromWindow ();
	}

	@Override
	public final void onDraw (final Canvas canvas)
	{
		super.onDraw (canvas);

		if (isInEditMode ())
			return;

		// An empty falling set stops the loop: the view goes GONE, and onVisibilityChanged then
		// resets every flake.
		final ArrayList<SnowFlake> falling = getFallingSnowFlakes ();
		Log.e ("Jordan", "Inside on Draw : " + falling.size ());
		if (falling.isEmpty ())
		{
			setVisibility (GONE);
			return;
		}

		for (final SnowFlake snowFlake : falling)
		{
			final Bitmap b = snowFlake.bitmap;
			final Paint p = snowFlake.paint;
			if (b != null)
				canvas.drawBitmap (b, (float) snowFlake.positionX, (float) snowFlake.positionY, p);
			else
				canvas.drawCircle ((float) snowFlake.positionX, (float) snowFlake.positionY, snowFlake.size, p);
		}

		final ArrayList<SnowFlake> stillFalling = getFallingSnowFlakes ();
		if (!stillFalling.isEmpty ())
		{
			updateThread.handler.post (new Runnable ()
			{
				@Override
				public void run ()
				{
					int h = 0;
					for (final SnowFlake snowflake : stillFalling)
					{
						snowflake.positionX += snowflake.velocityX;
						snowflake.positionY += snowflake.velocityY;
						h = snowflake.params.height;
						// A flake past the bottom either respawns or, if inactive, is parked at
						// height plus size and marked wrapped, leaving the falling set.
						if (snowflake.positionY > h)
						{
							if (snowflake.active)
							{
								// Both branches pick a fresh random Y. Passing -size is not
								// positive, so reset treats it like 0 and overwrites the assigned
								// positionY.
								if (snowflake.wrapped)
								{
									snowflake.wrapped = false;
									snowflake.reset (0);
								}
								else
									snowflake.reset (snowflake.positionY = -snowflake.size);
							}
							else
							{
								// inactive: keep it just below the bottom of the screen
								snowflake.positionY = h + snowflake.size;
								snowflake.wrapped = true;
							}
						}
						if (snowflake.params.fadeWithDistance)
						{
							// Alpha falls linearly toward the bottom: with height 1000, positionY
							// 250 and base alpha 200, the paint gets 750 / 1000 * 200 = 150.
							snowflake.paint.setAlpha ((int) ((float) (h - snowflake.positionY) / h * snowflake.alpha));
						}
					}
					postInvalidateOnAnimation ();
				}
			});
		}
	}

	@Override
	public final void onSizeChanged (final int width, final int height, final int oldW, final int oldH)
	{
		super.onSizeChanged (width, height, oldW, oldH);
		// Every size change discards the old flakes and builds new active ones for the new bounds,
		// undoing any earlier setTimer deactivation.
		snowFlakes = createFlakes ();
	}

	@SuppressWarnings ("unchecked")
	@Override
	public final void onVisibilityChanged (final View changedView, final int visibility)
	{
		super.onVisibilityChanged (changedView, visibility);
		// Only this view going GONE resets the flakes. reset sets active back to true, so the
		// snowfall restarts once the view is shown again.
		if (changedView == this && visibility == GONE)
		{
			for (SnowFlake snowflake : snowFlakes)
			{
				snowflake.reset (0);
			}
		}
	}

	/**
	 * Handler thread started with the view; its handler posts the position updates.
	 */
	public class UpdateSnowflakesThread extends HandlerThread
	{
		public Handler handler;

		public UpdateSnowflakesThread (final String name)
		{
			super (name);
		}
	}
}
