/*
 * Builds the sheet's content in code rather than from a layout. A padded title sits above a
 * full-width video player with playback controls, both centred horizontally in a vertical
 * LinearLayout. Playback begins on its own once the video is prepared.
 */
package com.garrinor.customviews

import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.MediaController
import android.widget.TextView
import android.widget.VideoView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Plays the video of a deep link in a bottom sheet: argument "url" is the video, "label" its
 * title.
 */
class CustomBottomSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // 16 dp converted to pixels, e.g. 32 px at density 2.0, applied to all four sides of the
        // title.
        val padding = (16 * resources.displayMetrics.density).toInt()
        val title = TextView(context).apply {
            text = arguments?.getString("label")
            textSize = 16f
            setPadding(padding, padding, padding, padding)
        }
        val video = VideoView(context).apply {
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val controller = MediaController(context)
            controller.setAnchorView(this)
            setMediaController(controller)
            // With no url argument no source is set, so nothing is prepared and the start in the
            // listener below never runs.
            arguments?.getString("url")?.let { setVideoURI(Uri.parse(it)) }
            setOnPreparedListener { start() }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            addView(title)
            addView(video)
        }
    }
}
