/*
 * Maps a tapped emoji to a rating on the bar. Indexes 0 to 3 select VERY_BAD through GOOD, each
 * with its own image view. Any other index, including a negative one or one above 4, selects
 * AWESOME. Every branch passes the same true and false flags to onRatingSelected.
 */
package com.brirolor

import android.view.View

class EmojiRatingClickListener(private val ratingBar: EmojiRatingBar, private val ratingIndex: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (ratingIndex) {
            0 -> {
                ratingBar.onRatingSelected(
                    ratingBar.binding.ivVeryBad, Ratings.VERY_BAD, true, false
                )
            }
            1 -> {
                ratingBar.onRatingSelected(
                    ratingBar.binding.ivBad, Ratings.BAD, true, false
                )
            }
            2 -> {
                ratingBar.onRatingSelected(
                    ratingBar.binding.ivAverage, Ratings.AVERAGE, true, false
                )

            }
            3 -> {
                ratingBar.onRatingSelected(
                    ratingBar.binding.ivGood, Ratings.GOOD, true, false
                )
            }
            else -> {
                ratingBar.onRatingSelected(
                    ratingBar.binding.ivAwesome, Ratings.AWESOME, true, false
                )
            }

        }
    }
}
