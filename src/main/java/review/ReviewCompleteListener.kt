/*
 * Completion handler for a ReviewInfo request. On success it stores the result on the InAppReview
 * owner. When launchFlow is set, it also starts the review flow on the given context, which must
 * then be an Activity. A failed task leaves reviewInfo untouched and launches nothing.
 */
package review

import android.app.Activity
import android.content.ContextWrapper
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.module.inappreview.InAppReview

class ReviewCompleteListener(
    private val owner: InAppReview,
    private val launchFlow: Boolean,
    private val context: ContextWrapper
) : OnCompleteListener<ReviewInfo> {

    override fun onComplete(task: Task<ReviewInfo>) {
        if (task.isSuccessful) {
            owner.reviewInfo = task.result
            if (launchFlow) {
                // The cast throws if context is not an Activity, and a null reviewManager skips
                // the launch without notice.
                val flow = owner.reviewManager?.launchReviewFlow(context as Activity, owner.reviewInfo!!)
                // The flow's end tells nothing (not even whether a review was left).
                flow?.addOnCompleteListener { }
            }
        }
    }
}
