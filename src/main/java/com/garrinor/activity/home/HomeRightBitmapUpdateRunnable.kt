/*
 * Runnable that gives the target's snowflake view the first two cached bitmaps and no third.
 */
package com.garrinor.activity.home

class HomeRightBitmapUpdateRunnable(val target: HomeRightBitmapUpdateTarget) : Runnable {

    override fun run() {
        target.snowflakeView.setBitmaps(target.activity.cachedBitmap1,target.activity.cachedBitmap2,null)
    }
}
