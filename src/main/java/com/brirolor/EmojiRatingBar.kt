/*
 * Shows a row of five tappable rating stars inside a ConstraintLayout, and reads its starting
 * rating and display flags from XML attributes. A tap goes through EmojiRatingClickListener to
 * onRatingSelected. That method re-pins the chosen star, enlarges it, plays a scale beat, may
 * vibrate, repaints every star through setCurrentRateStatus and then calls OnRateChangeListener.
 * setSelectedRate takes the same path with no vibration and no listener call. With isIndicator
 * set, taps reach only OnRateClickListener. The textualStar and showRatingArrow flags choose
 * images and constraints in most methods, so they are read once in init, before any painting.
 */
package com.brirolor

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.airbnb.lottie.LottieAnimationView
import com.brirolor.emojiratingbar.R
import com.brirolor.emojiratingbar.databinding.LayoutEmojiRatingbarBinding

@SuppressLint("ResourceType")
class EmojiRatingBar(context: Context, attributeSet: AttributeSet) : LinearLayout(context, attributeSet) {

    /**
     * Public so callers can reach the inflated child views directly; it is bound to the view
     * returned by inflating into this layout.
     */
    val binding: LayoutEmojiRatingbarBinding
    private var rateChangeListener: OnRateChangeListener? = null
    private var rateClickListener: OnRateClickListener? = null
    /**
     * When true, a small indicator view below the selected star is shown, and the selected star is
     * anchored only at the top.
     */
    private var showRatingArrow: Boolean = false
    /**
     * When true, user taps leave the stars unchanged and only report the tapped ordinal to
     * rateClickListener.
     */
    private var isIndicator: Boolean = false
    /**
     * Switches every star image between plain drawables (true) and Lottie raw animations for the
     * rated star (false).
     */
    private var textualStar: Boolean = false
    /**
     * The last status passed to setCurrentRateStatus, or the rating set by setSelectedRate just
     * before it repaints.
     */
    private var currentRating: Ratings = Ratings.EMPTY

    /**
     * Holds the five stars in left-to-right order; setCurrentRateStatus relies on this order to
     * fill every star before the selected one.
     */
    private lateinit var smileyList: List<Smiley>

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_emoji_ratingbar, this)
        binding = LayoutEmojiRatingbarBinding.bind(view)

        context.theme.obtainStyledAttributes(
            attributeSet,
            R.styleable.EmojiRatingBar,
            0, 0
        )
            .apply {

                try {
                    // The attribute is an index into Ratings.values(), with 0 as the default. An
                    // index past the last entry throws inside the try, and the finally still
                    // recycles the typed array.
                    currentRating = Ratings.values()[getInt(R.styleable.EmojiRatingBar_defaultValue, 0)]
                    showRatingArrow = getBoolean(R.styleable.EmojiRatingBar_showRatingArrow, false)
                    textualStar = getBoolean(R.styleable.EmojiRatingBar_isTextualStar, false)
                    isIndicator = getBoolean(R.styleable.EmojiRatingBar_isIndicator, false)
                } finally {
                    // TypedArray must be recycled after use, so this runs even when a read fails.
                    recycle()
                }
            }
        smileyList = listOf(
            Smiley(binding.ivVeryBad, Ratings.VERY_BAD),
            Smiley(binding.ivBad, Ratings.BAD),
            Smiley(binding.ivAverage, Ratings.AVERAGE),
            Smiley(binding.ivGood, Ratings.GOOD),
            Smiley(binding.ivAwesome, Ratings.AWESOME)
        )
        // The positions index smileyList, so 0 to 4 must stay in the same order as the list above.
        binding.ivVeryBad.setOnClickListener(EmojiRatingClickListener(0))
        binding.ivBad.setOnClickListener(EmojiRatingClickListener(1))
        binding.ivAverage.setOnClickListener(EmojiRatingClickListener(2))
        binding.ivGood.setOnClickListener(EmojiRatingClickListener(3))
        binding.ivAwesome.setOnClickListener(EmojiRatingClickListener(4))

        // Paint the blank stars first, then the indicator, then the attribute's starting rating
        // over them.
        updateStarImages()
        updateIndicatorVisibility(currentRating)
        setCurrentRateStatus(currentRating)

        // Tags are read in onRatingSelected to give the leftmost star zero margin. They are only
        // needed once taps or setSelectedRate can run, so setting them after the first paint
        // works.
        binding.ivVeryBad.tag = Ratings.VERY_BAD
        binding.ivBad.tag = Ratings.BAD
        binding.ivAverage.tag = Ratings.AVERAGE
        binding.ivGood.tag = Ratings.GOOD
        binding.ivAwesome.tag = Ratings.AWESOME
    }

    /**
     * Anchors the chosen star's top to the parent. Its bottom is tied to the parent only when
     * there is neither textual text nor an arrow, so the star is centred vertically. Otherwise the
     * bottom constraint is removed and the star hugs the top.
     */
    private fun setClickedViewConstraints(view: LottieAnimationView) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.clParent)
        constraintSet.connect(view.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
        if (!textualStar && !showRatingArrow) {
            constraintSet.connect(view.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
        } else {
            constraintSet.clear(view.id, ConstraintSet.BOTTOM)
        }
        constraintSet.applyTo(binding.clParent)
    }

    // Pins the selected star to the parent and aligns the other stars vertically to it.
    private fun setupConstraints(view: LottieAnimationView) {
        // Every branch constrains the clicked star first and then aligns the other four to it.
        // Each helper call clones the current layout, so later calls build on the earlier ones.
        when (view.id) {
            R.id.iv_very_bad -> {
                setClickedViewConstraints(binding.ivVeryBad)
                constrainVerticallyTo(binding.ivBad, binding.ivVeryBad)
                constrainVerticallyTo(binding.ivAverage, binding.ivVeryBad)
                constrainVerticallyTo(binding.ivGood, binding.ivVeryBad)
                constrainVerticallyTo(binding.ivAwesome, binding.ivVeryBad)
            }
            R.id.iv_bad -> {
                setClickedViewConstraints(binding.ivBad)
                constrainVerticallyTo(binding.ivVeryBad, binding.ivBad)
                constrainVerticallyTo(binding.ivAverage, binding.ivBad)
                constrainVerticallyTo(binding.ivGood, binding.ivBad)
                constrainVerticallyTo(binding.ivAwesome, binding.ivBad)
            }
            R.id.iv_good -> {
                setClickedViewConstraints(binding.ivGood)
                constrainVerticallyTo(binding.ivBad, binding.ivGood)
                constrainVerticallyTo(binding.ivAverage, binding.ivGood)
                constrainVerticallyTo(binding.ivVeryBad, binding.ivGood)
                constrainVerticallyTo(binding.ivAwesome, binding.ivGood)
            }
            R.id.iv_average -> {
                setClickedViewConstraints(binding.ivAverage)
                constrainVerticallyTo(binding.ivBad, binding.ivAverage)
                constrainVerticallyTo(binding.ivVeryBad, binding.ivAverage)
                constrainVerticallyTo(binding.ivGood, binding.ivAverage)
                constrainVerticallyTo(binding.ivAwesome, binding.ivAverage)
            }
            R.id.iv_awesome -> {
                setClickedViewConstraints(binding.ivAwesome)
                constrainVerticallyTo(binding.ivBad, binding.ivAwesome)
                constrainVerticallyTo(binding.ivAverage, binding.ivAwesome)
                constrainVerticallyTo(binding.ivGood, binding.ivAwesome)
                constrainVerticallyTo(binding.ivVeryBad, binding.ivAwesome)
            }
        }
    }

    /**
     * Returns a drawable id in every case except a rated star with textualStar false, where it
     * returns a raw Lottie id; callers must then use setAnimation instead of setImageResource.
     * Example: (GOOD, true) with textualStar false gives R.raw.good, and (GOOD, false) gives the
     * filled star drawable. EMPTY ignores isRated.
     */
    fun getStarImageResource(ratings: Ratings, isRated: Boolean): Int {
        return when (ratings) {
            Ratings.EMPTY -> if (textualStar) R.drawable.ic_inactive_filled_star_grey_small else R.drawable.ic_star_empty
            Ratings.VERY_BAD -> if (isRated) if (textualStar) R.drawable.ic_star_very_bad else R.raw.very_bad else getFilledStarResourceImage()
            Ratings.BAD -> if (isRated) if (textualStar) R.drawable.ic_star_bad else R.raw.bad else getFilledStarResourceImage()
            Ratings.AVERAGE -> if (isRated) if (textualStar) R.drawable.ic_star_average else R.raw.average else getFilledStarResourceImage()
            Ratings.GOOD -> if (isRated) if (textualStar) R.drawable.ic_star_good else R.raw.good else getFilledStarResourceImage()
            Ratings.AWESOME -> if (isRated) if (textualStar) R.drawable.ic_star_awesome else R.raw.awesome else getFilledStarResourceImage()
        }
    }

    /**
     * EMPTY maps to the leftmost star, so setSelectedRate(EMPTY) lays the row out around
     * ivVeryBad.
     */
    fun getStarView(ratings: Ratings): LottieAnimationView {
        return when (ratings) {
            Ratings.VERY_BAD -> binding.ivVeryBad
            Ratings.BAD -> binding.ivBad
            Ratings.AVERAGE -> binding.ivAverage
            Ratings.GOOD -> binding.ivGood
            Ratings.AWESOME -> binding.ivAwesome
            Ratings.EMPTY -> binding.ivVeryBad
        }
    }

    private fun getFilledStarResourceImage(): Int {
        return if (textualStar) R.drawable.ic_active_filled_star_yellow_small else R.drawable.ic_star_fill
    }

    /**
     * isTimeVibration adds a haptic pulse. isSetRating marks a call from code, which still
     * repaints in indicator mode but does not call rateChangeListener.
     */
    fun onRatingSelected(view: LottieAnimationView, rateStatus: Ratings, isTimeVibration: Boolean, isSetRating: Boolean) {
        // In indicator mode taps change nothing visually; only the click listener hears the ordinal.
        if (!isIndicator || isSetRating) {
            setupConstraints(view)
            // Shrinks all stars to 24 dp with 16 dp spacing (the leftmost gets 0) before the
            // selected star is enlarged, so a star chosen earlier returns to the small size.
            setStarSizes(24, 16)

            if (view.tag != Ratings.VERY_BAD) {
                // The selected star grows to 40 dp. Its left margin stays 16 dp unless it is the
                // leftmost star, which keeps 0 to match setStarSizes.
                setStarLayout(view, Utils.dpToPx(context, 40), 16)
            } else {
                setStarLayout(view, Utils.dpToPx(context, 40), 0)
            }

            val beat1Holder = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.2f)
            val beat2Holder = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.2f)

            ObjectAnimator.ofPropertyValuesHolder(view, beat1Holder, beat2Holder).apply {
                // With repeatCount 1 and REVERSE, the star scales up to 1.2 over 200 ms and back
                // over another 200 ms, giving one beat of about 400 ms.
                repeatCount = 1
                duration = 200
                repeatMode = ObjectAnimator.REVERSE
                start()
            }

            // No smiley has status EMPTY, so this resets all five stars to the blank image. The
            // next call returns right after the selected star, which leaves the stars after it
            // blank.
            setCurrentRateStatus(Ratings.EMPTY)

            if (isTimeVibration) {
                // From API 31 the vibrator comes from VibratorManager; earlier versions use the
                // older VIBRATOR_SERVICE lookup.
                val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    val vibratorManager = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
                    vibratorManager.defaultVibrator
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                } else {
                    context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // One 200 ms pulse at the default strength.
                    vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE))
                } else {
                    // Before API 26 only the duration-based vibrate exists.
                    @Suppress("DEPRECATION")
                    vibrator.vibrate(200)
                }
            }

            // Example: for GOOD, the three stars before it get the filled image, GOOD itself
            // animates or shows its textual image, and AWESOME stays blank from the reset.
            setCurrentRateStatus(rateStatus)

            updateIndicatorVisibility(currentRating)

            if(!isSetRating)
                rateChangeListener?.onRatingChanged(rateStatus.ordinal)

        } else {
            // In indicator mode a tap only reports the tapped rating's ordinal; currentRating and
            // the images stay as they were.
            rateClickListener?.onRatingClicked(rateStatus.ordinal)
        }
    }

    /**
     * Sets all five stars to the blank image for the current mode. It changes neither
     * currentRating nor the indicator views.
     */
    fun updateStarImages() {
        if (textualStar) {
            binding.ivVeryBad.setImageResource(R.drawable.ic_inactive_filled_star_grey_small)
            binding.ivBad.setImageResource(R.drawable.ic_inactive_filled_star_grey_small)
            binding.ivAverage.setImageResource(R.drawable.ic_inactive_filled_star_grey_small)
            binding.ivGood.setImageResource(R.drawable.ic_inactive_filled_star_grey_small)
            binding.ivAwesome.setImageResource(R.drawable.ic_inactive_filled_star_grey_small)
        } else {
            binding.ivVeryBad.setImageResource(R.drawable.ic_star_empty)
            binding.ivBad.setImageResource(R.drawable.ic_star_empty)
            binding.ivAverage.setImageResource(R.drawable.ic_star_empty)
            binding.ivGood.setImageResource(R.drawable.ic_star_empty)
            binding.ivAwesome.setImageResource(R.drawable.ic_star_empty)
        }
    }

    /**
     * Aligns view's top and bottom to view1's, so a star lines up with the anchored star whatever
     * their sizes. Each call clones and applies a full ConstraintSet.
     */
    fun constrainVerticallyTo(view: LottieAnimationView, view1: LottieAnimationView) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.clParent)
        constraintSet.connect(view.id, ConstraintSet.TOP, view1.id, ConstraintSet.TOP, 0)
        constraintSet.connect(view.id, ConstraintSet.BOTTOM, view1.id, ConstraintSet.BOTTOM, 0)
        constraintSet.applyTo(binding.clParent)
    }

    // size is in pixels, margin is in dp
    fun setStarLayout(view: LottieAnimationView, size: Int, margin: Int) {
        (view.layoutParams as ConstraintLayout.LayoutParams).apply {

            height = size
            width = size
            // Only the left margin is set; the other margins keep their layout values.
            leftMargin = Utils.dpToPx(context, margin)
            // Assigning layoutParams again, plus the requestLayout below, makes the new size and
            // margin take effect.
            view.layoutParams = this
        }
        view.requestLayout()
    }

    /**
     * size and margin are both dp here; size is converted before it is passed on. The leftmost
     * star always gets margin 0, so setStarSizes(24, 16) gives five 24 dp stars 16 dp apart with
     * no leading gap.
     */
    fun setStarSizes(size: Int, margin: Int) {
        setStarLayout(binding.ivVeryBad, Utils.dpToPx(context,size), 0)
        setStarLayout(binding.ivBad, Utils.dpToPx(context,size), margin)
        setStarLayout(binding.ivGood, Utils.dpToPx(context,size), margin)
        setStarLayout(binding.ivAwesome, Utils.dpToPx(context,size), margin)
        setStarLayout(binding.ivAverage, Utils.dpToPx(context,size), margin)
    }

    /**
     * Shows exactly one text label for a rated status and hides the other four; EMPTY leaves every
     * label as it was.
     */
    fun updateRateStatusVisibility(rateStatus: Ratings) {
        when (rateStatus) {
            Ratings.VERY_BAD -> {
                binding.tvVeryBad.visibility = View.VISIBLE
                binding.tvBad.visibility = View.GONE
                binding.tvAverage.visibility = View.GONE
                binding.tvGood.visibility = View.GONE
                binding.tvAwesome.visibility = View.GONE
            }

            Ratings.BAD -> {
                binding.tvBad.visibility = View.VISIBLE
                binding.tvVeryBad.visibility = View.GONE
                binding.tvAverage.visibility = View.GONE
                binding.tvGood.visibility = View.GONE
                binding.tvAwesome.visibility = View.GONE
            }

            Ratings.AVERAGE -> {
                binding.tvAverage.visibility = View.VISIBLE
                binding.tvVeryBad.visibility = View.GONE
                binding.tvBad.visibility = View.GONE
                binding.tvGood.visibility = View.GONE
                binding.tvAwesome.visibility = View.GONE
            }

            Ratings.GOOD -> {
                binding.tvGood.visibility = View.VISIBLE
                binding.tvAverage.visibility = View.GONE
                binding.tvVeryBad.visibility = View.GONE
                binding.tvBad.visibility = View.GONE
                binding.tvAwesome.visibility = View.GONE
            }

            Ratings.AWESOME -> {
                binding.tvAwesome.visibility = View.VISIBLE
                binding.tvVeryBad.visibility = View.GONE
                binding.tvBad.visibility = View.GONE
                binding.tvAverage.visibility = View.GONE
                binding.tvGood.visibility = View.GONE
            }

            Ratings.EMPTY -> Unit
        }
    }

    fun updateIndicatorVisibility(ratings: Ratings){
        // Nothing is touched when the arrow is off, so the indicators keep their layout
        // visibility. When it is on, all five are hidden first, so at most one shows, and EMPTY
        // shows none.
        if(showRatingArrow) {
            binding.ivVeryBadIndicator.visibility = View.GONE
            binding.ivBadIndicator.visibility = View.GONE
            binding.ivAverageIndicator.visibility = View.GONE
            binding.ivGoodIndicator.visibility = View.GONE
            binding.ivAwesomeIndicator.visibility = View.GONE
            when (ratings) {
                Ratings.VERY_BAD -> {
                    binding.ivVeryBadIndicator.visibility = View.VISIBLE
                }

                Ratings.BAD -> {
                    binding.ivBadIndicator.visibility = View.VISIBLE
                }

                Ratings.AVERAGE -> {
                    binding.ivAverageIndicator.visibility = View.VISIBLE
                }

                Ratings.GOOD -> {
                    binding.ivGoodIndicator.visibility = View.VISIBLE
                }

                Ratings.AWESOME -> {
                    binding.ivAwesomeIndicator.visibility = View.VISIBLE
                }

                Ratings.EMPTY -> {}
            }
        }
    }

    fun setCurrentRateStatus(ratings: Ratings) {
        // Set before the loop, so the EMPTY test below gives the same result as testing the
        // argument.
        currentRating = ratings
        smileyList.forEach {
            // Walks left to right. Stars before the match get the filled image, the match gets its
            // rated resource, and the return stops the loop, so later stars keep their previous
            // images.
            if (it.status == ratings) {
                it.view.apply {
                    val resource = getStarImageResource(it.status,true)
                    if (textualStar) {
                        setImageResource(resource)
                    } else {
                        // Without textualStar the rated resource is a raw Lottie id, so it has to
                        // be loaded as an animation and started.
                        setAnimation(resource)
                        playAnimation()
                    }
                }
                return
            } else {
                // Reached for every star only when the status is EMPTY, because no smiley matches;
                // all five then get the blank image.
                if (currentRating == Ratings.EMPTY) {
                    it.view.setImageResource(getStarImageResource(Ratings.EMPTY,false))
                }else {
                    val resource = getStarImageResource(it.status,false)
                    it.view.setImageResource(resource)
                }
            }
        }
    }

    companion object {
        const val emptyIndex = 0

        // Maps a 1..5 rating value to its Ratings entry; anything else is EMPTY.
        @JvmStatic
        fun ratingFromValue(value: Int): Ratings {
            // Example: ratingFromValue(4) gives GOOD, and 0 or 6 give EMPTY. This is 1-based,
            // unlike the ordinals sent to the listeners.
            return when (value) {
                1 -> Ratings.VERY_BAD
                2 -> Ratings.BAD
                3 -> Ratings.AVERAGE
                4 -> Ratings.GOOD
                5 -> Ratings.AWESOME
                else -> Ratings.EMPTY
            }
        }
    }

    /**
     * position indexes smileyList. A tap always vibrates and counts as a user change, so
     * rateChangeListener fires unless isIndicator is set.
     */
    inner class EmojiRatingClickListener(val position: Int) : OnClickListener {
        override fun onClick(v: View?) {
            onRatingSelected(smileyList[position].view,smileyList[position].status,true,false)
        }
    }

    /**
     * -2 equals ViewGroup.LayoutParams.WRAP_CONTENT. Unlike setStarSizes, every star, the leftmost
     * included, gets the same margin.
     */
    fun setStarSizeAsWrapContent(margin: Int) {
        setStarLayout(binding.ivBad,-2, margin)
        setStarLayout(binding.ivVeryBad,-2, margin)
        setStarLayout(binding.ivGood,-2,margin)
        setStarLayout(binding.ivAwesome,-2, margin)
        setStarLayout(binding.ivAverage,-2, margin)
    }

    /**
     * Re-anchors the layout around one star without changing images, sizes or currentRating.
     */
    public fun setupConstraintsAccToRating(rateStatus: Ratings){
        val view = getStarView(rateStatus)
        setupConstraints(view)
    }

    /**
     * Runs the full selection path for a rating set from code: it repaints even in indicator mode,
     * does not vibrate and does not call rateChangeListener.
     */
    public fun setSelectedRate(ratings: Ratings){
        val view = getStarView(ratings)
        currentRating = ratings
        onRatingSelected(view,ratings,false,true)
    }

    fun setRateChangeListener(listener: OnRateChangeListener) {
        rateChangeListener = listener
    }

    fun setRateClickListener(listener: OnRateClickListener) {
        rateClickListener = listener
    }

    /**
     * Pairs a star view with the status it stands for; setCurrentRateStatus compares status to
     * choose the image.
     */
    data class Smiley(val view: LottieAnimationView, val status: Ratings)

    /**
     * Receives the selected rating's enum ordinal after a user tap that changes the stars.
     */
    fun interface OnRateChangeListener{
        fun onRatingChanged(rating:Int)
    }

    /**
     * Receives the tapped rating's enum ordinal only while isIndicator is true.
     */
    fun interface OnRateClickListener{
        fun onRatingClicked(rating:Int)
    }
}
