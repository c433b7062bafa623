/*
 * Runs the post-order NPS/CSAT feedback screen. The activity reads the order id, entry source and
 * any rating from the intent, and loads the card order (csatSequence) from the stored app config.
 * It then asks the view model for the template and turns the response into an ordered list of
 * TemplateRes cards shared with NpsCsatAdapter. The card view holders report user input through
 * the INpsCsatCallBacks methods, which store it in activity fields or the view model and call
 * viewModel.setLoading with hasChanges. The view model's loading LiveData is observed into
 * setSubmitEnabled. Results return through LiveData: a validated feedbackEvent calls
 * submitFeedback, submitEvent shows a thank-you dialog whose OK finishes the screen, and
 * currentApiName lets onDismiss retry the last request.
 */
package com.garrinor.npscsat.ui

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.core.data.models.BaseConfigResponse
import com.core.data.models.ErrorResponseModel
import com.core.data.models.ValidationError
import com.core.data.models.nps_cast.ItemsRes
import com.core.data.models.nps_cast.TemplateRes
import com.core.data.models.nps_cast.request.BrandItem
import com.core.data.models.nps_cast.request.FoodItem
import com.core.extensions.finishWithAnimation
import com.core.extensions.findViewHolderByType
import com.core.extensions.hideKeyboard
import com.core.extensions.isNetworkAvailable
import com.core.network.constants.ApiNameConstants
import com.core.network.constants.nextgen.NextGenNetworkConstants.NetworkConstants
import com.core.preferances.PrefUtil
import com.core.ui.base.NextGenBaseActivity
import com.core.ui.dialogs.NextGenAnimatedProgressDialog
import com.core.ui.dialogs.NextGenInfoMessageDialog
import com.core.utils.DateUtils
import com.nordano.NordaNoDataInitializer
import com.nordano.amplitude.clearGenericEventData
import com.nordano.amplitude.helper.AmpBaseEventsHelper
import com.nordano.amplitude.mapOrderTypeEnumName
import com.google.android.datatransport.runtime.RuntimeUtils
import com.garrinor.npscsat.INpsCsatCallBacks
import com.garrinor.npscsat.R
import com.garrinor.npscsat.data.NpsCsatNetworkHelper
import com.garrinor.npscsat.databinding.ActivityNpsCsatBinding
import com.garrinor.npscsat.ui.viewholders.NpsCsatFeedbackViewHolder

class NpsCsatActivity : NextGenBaseActivity(), INpsCsatCallBacks {
    /**
     * Allowed card types, copied from the config's csatSequence in onCreate; templateEvent drops
     * any CSAT card whose prefixed type is not in this list.
     */
    private val csatTypes = arrayListOf<String>()

    val viewModel: NpsCsatViewModel by viewModels()
    /**
     * Created in onCreate over the same items list, so changes to items reach the screen only when
     * the adapter is notified.
     */
    private lateinit var mNpsCsatAdapter: NpsCsatAdapter

    /**
     * The NPS score; -1 means no score has been chosen yet.
     */
    var selectedRating = -1

    /**
     * Parsed from the stored config JSON in onCreate; its csatSequence both filters the cards and
     * sets their order.
     */
    var appConfig: BaseConfigResponse? = null

    /**
     * Comments card taken out of items while no rating is chosen; selectedTemplateIndex is where
     * it sat, so onRatingChanged can put it back at the same place (-1 if there was none).
     */
    var selectedTemplate: TemplateRes? = null
    var selectedTemplateIndex = -1
    /**
     * Only ever set to true in this class, by the rating, tag and food callbacks; it keeps submit
     * enabled when the comment is emptied or consent is turned off.
     */
    var hasChanges = false

    /**
     * Submit is enabled by a non-empty comment or any earlier change; clearing the only input
     * disables it again.
     */
    override fun onCommentsChanged(comments: String?) {
        if (!comments.isNullOrEmpty() || hasChanges) {
            setSubmitEnabled(true)
        } else {
            setSubmitEnabled(false)

        }
        viewModel.feedbackText = comments
        // Comments shorter than 30 characters keep the validation error visible
        if (comments != null && (comments.isEmpty() || comments.length >= 30)) {
            if (binding.tvError.isVisible) {
                binding.tvError.isVisible = false
            }
        }
    }

    /**
     * The score becomes selectedRating, which submitFeedback passes to the request builder.
     */
    override fun onNpsScoreSelected(score: Int) {
        hasChanges = true
        viewModel.setLoading(hasChanges)
        selectedRating = score
    }

    override fun onRatingChanged(rating: Int) {
        // Puts back the comments card that was held back while no rating was chosen
        selectedTemplate?.let {
            if (selectedTemplateIndex != -1) {
                // The contains check keeps a second rating change from inserting the comments card
                // twice.
                if (items.contains(it).not()) items.add(selectedTemplateIndex, it)
            }
        }
        hasChanges = true
        viewModel.setLoading(hasChanges)
        // The scroll listener reads this value to show or hide the feedback card and to pick its
        // title and hint.
        this.rating = rating
        if (binding.tvError.isVisible) {
            binding.tvError.isVisible = false
        }
    }

    /**
     * Dropping the stored tags and template items means tags picked under an earlier overall
     * choice are not sent along with the new currentStep.
     */
    override fun onOverallRatingChanged(overallRating: Int) {
        hasChanges = true
        viewModel.setLoading(hasChanges)
        viewModel.answers.clear()
        viewModel.templateItems.clear()
        viewModel.currentStep = overallRating
    }

    override fun onCommentFieldAttached(text: AppCompatEditText) {
        hideKeyboard(this, text)

    }

    /**
     * Submit is disabled only when nothing has changed and consent is off; the consent value
     * travels to the request as viewModel.isRequesting.
     */
    override fun onConsentChanged(consent: Boolean) {
       if (hasChanges == false && consent == false) {
            setSubmitEnabled(false)
        } else {
            setSubmitEnabled(true)
        }
        viewModel.isRequesting = consent
    }

    override fun onSubmitClicked() {

    }
    /**
     * Event data is cleared before the dispatcher handles the back press.
     */
    override fun onBackPressed() {
        clearGenericEventData(null)
        NordaNoDataInitializer.clearData()
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * The close path finishes with an animation and, unlike onBackPressed, does not clear the
     * event data.
     */
    override fun onBackClicked() {
        finishWithAnimation(this)
    }

    /**
     * The map of rated food items is passed to buildSubmitRequest as its last argument.
     */
    override fun onFoodRatingsChanged(ratedFoodItems: LinkedHashMap<String, FoodItem>) {
        hasChanges = true
        viewModel.setLoading(hasChanges)
        viewModel.extraParams = ratedFoodItems
    }

    override fun onItemRatingsChanged(ratedItems: LinkedHashMap<Int, BrandItem>) {

    }

    /**
     * Clearing before adding means each callback replaces the stored answers with the full current
     * selection instead of appending to it.
     */
    override fun onDeliveryTagsSelected(tags: ArrayList<String>, selectedTags: ArrayList<String>) {
        hasChanges = true
        viewModel.setLoading(hasChanges)
        viewModel.answers.clear()
        viewModel.templateItems.clear()
        viewModel.answers.addAll(selectedTags)
        viewModel.templateItems.addAll(tags)
    }

    /**
     * Value of the "from" extra, mapped to a number by getSourceType for event tracking.
     */
    private var source: String? = null
    var deliveryTypeCode: String? = null
    private lateinit var nextGenAnimatedProgressDialog: NextGenAnimatedProgressDialog
    lateinit var binding: ActivityNpsCsatBinding
    /**
     * Without an order id, requestTemplate and submitFeedback send no request.
     */
    private var orderId: String? = null
    /**
     * 0 (INITIAL_STATE) means no overall rating; set from the "rating" extra or from a rating
     * already saved on the server.
     */
    var rating = 0
    private val items = arrayListOf<TemplateRes>()

    /**
     * Set before each request so onDismiss knows which call to retry.
     */
    private var currentApiName: String? = null
    var orderItems: List<ItemsRes> = arrayListOf()


    /**
     * Intent extras and the config are read before requestTemplate, so csatTypes is filled before
     * templateEvent filters the cards.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNpsCsatBinding.inflate(layoutInflater)
        setContentView(binding.root)
        nextGenAnimatedProgressDialog = NextGenAnimatedProgressDialog(this)

        if (intent.hasExtra("order_id")) {
            orderId = intent.getStringExtra("order_id")
        }
        if (intent.hasExtra("from")) {
            source = intent.getStringExtra("from")
        }
        if (intent.hasExtra("rating")) {
            rating = intent.getIntExtra("rating", INITIAL_STATE)
        }
        mNpsCsatAdapter = NpsCsatAdapter(items, listener = this)
        if (appConfig == null) {
            val configJson = PrefUtil.getString(this, "pref_config_response", "")
            if (!configJson.isNullOrEmpty()) {
                appConfig = RuntimeUtils.parseJsonToClass(configJson, BaseConfigResponse::class.java) as BaseConfigResponse?
            }
            // Needs a stored config with a csatSequence; otherwise the !! throws
            // NullPointerException.
            for (csatType in appConfig?.csatSequence!!) {
                csatTypes.add(csatType!!)
            }
        }

        binding.rvCsatItems.layoutManager = LinearLayoutManager(this)
        binding.rvCsatItems.adapter = mNpsCsatAdapter
        binding.rvCsatItems.setOnTouchListener(NpsCsatTouchListener(this))
        binding.toolbar.ivClose.setOnClickListener(NpsCsatClickListener(this,0))
        binding.btnSubmit.setOnClickListener(NpsCsatClickListener(this,1))
        // On every scroll, the visible feedback card is brought in line with the current rating.
        // It is hidden at rating 0. Above 3 the ticket checkbox is unchecked and hidden, and for
        // ratings 1 to 3 it is shown. For example, rating 4 hides the box and looks up ratings[4]
        // for the title and hint.
        binding.rvCsatItems.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                layoutManager?.let {
                    val firstVisible = it.findFirstVisibleItemPosition()
                    val lastVisible = it.findLastVisibleItemPosition()

                    // When nothing is visible both positions are -1, the holder lookup returns
                    // null and the loop does nothing.
                    for (position in firstVisible..lastVisible) {
                        val viewHolder = recyclerView.findViewHolderForAdapterPosition(position)
                        if (viewHolder is NpsCsatFeedbackViewHolder) {
                            if (rating >0) {
                                viewHolder.binding.cardView.isVisible = true
                                if (rating> 3) {
                                    // Unchecking before hiding keeps a hidden box from staying
                                    // checked.
                                    viewHolder.binding.cbRaiseTicket.isChecked = false
                                    viewHolder.binding.cbRaiseTicket.isVisible = false
                                } else {
                                    viewHolder.binding.cbRaiseTicket.isVisible = true
                                }

                                var feedbackMap = viewHolder.ratings
                                var feedback = feedbackMap?.get(rating)
                                feedback?.let {
                                    it.title?.let {
                                        viewHolder.binding.tvTitle.text = it
                                    }
                                    it.subTitle?.let { viewHolder.binding.etFeedback.hint = it }
                                }
                            } else {
                                viewHolder.binding.cardView.isVisible = false
                            }
                        }

                    }
                }
            }
        })
        requestTemplate()
        // Posted to the RecyclerView after each template load.
        val communityRunnable = NpsCsatRatingUpdater(this)

        // Shared by both thank-you dialogs and the already-recorded dialog. OK logs the
        // confirmation event, clears the shared data and finishes; a tracking exception is only
        // printed, so finish still runs.
        var infoMsgListener = object : NextGenInfoMessageDialog.NextGenInfoMessageListeners {
            override fun onFirstActionClick() {

            }

            override fun onSecondActionClick() {
                val flowTypeA = getSourceType()
                try {
                    AmpBaseEventsHelper.trackBaseEvent(
                        context = this@NpsCsatActivity,
                        eventName = "CSAT_confirmation",
                        userAction = "click",
                        sectionName = "CSAT confirmation - OK",
                        screenName = NordaNoDataInitializer.defaultSource,
                        previousScreenName = NordaNoDataInitializer.tabSource,
                        entrySource = when (flowTypeA) {
                            // entrySource follows getSourceType: 1, 2 and 3 name the entry point,
                            // and any other source (-1) falls to the default label.
                            1 -> "homepage_widget"
                            2 -> "order_history"
                            3 -> "CRM_push"
                            else -> "Default(SMS/others)"
                        },

                    )
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                NordaNoDataInitializer.clearData()
                finish()
            }
        }

        // The loading value directly sets whether submit is enabled.
        viewModel.loading.observe(this, {
            setSubmitEnabled(it)
        });
        viewModel.loaderEvent.observe(this, {
            if (it.isShow) {
                nextGenAnimatedProgressDialog.show()
            } else {
                nextGenAnimatedProgressDialog.dismiss()
            }
        })

        // A validated result clears the error and submits. For a comment error, the list is
        // scrolled to its end before the feedback holder found by findViewHolderByType(4, ...) is
        // asked to show its error. Any exception from that lookup is ignored, and the error text
        // below is still shown.
        viewModel.feedbackEvent.observe(this, {
            if (it.isValidated) {
                binding.tvError.isVisible = false
                submitFeedback()
            } else {
                if (it.validationErrorType == ValidationError.FEEDBACK_COMMENT_ERROR) {
                    if (items.size > 0) {
                        binding.rvCsatItems.scrollToPosition(items.size - 1)
                    }

                    try {
                        var vh: NpsCsatFeedbackViewHolder? =
                            findViewHolderByType(4, binding.rvCsatItems) as NpsCsatFeedbackViewHolder?
                        vh?.showError()
                    } catch (e: Exception) {
                    }
                }
                binding.tvError.isVisible = true
                binding.tvError.text = getString(it.validationErrorMessageId)
            }
        })
        viewModel.submitEvent.observe(this, {
            // RESULT_OK is set before the dialog, so the caller sees success even if the user
            // leaves without pressing OK.
            setResult(RESULT_OK)

           // A ticketMessage becomes the dialog's message, otherwise the dialog has none; with no
           // csatFeedbackResponse no dialog is shown.
           it.csatFeedbackResponse?.let { csatFeedbackResponse ->
               csatFeedbackResponse.ticketMessage?.let { ticketMessage ->
                   var infoMessageDialog =
                       NextGenInfoMessageDialog(
                           this@NpsCsatActivity,
                           getString(R.string.thankyou_for_your_feedback),
                           ticketMessage,
                           getString(R.string.text_ok),
                           null,
                           infoMsgListener,
                           false,
                       )
                   infoMessageDialog.show()
               } ?: let {
                   var infoMessageDialog =
                       NextGenInfoMessageDialog(
                           this@NpsCsatActivity,
                           getString(R.string.thankyou_for_your_feedback),
                           null,
                           getString(R.string.text_ok),
                           null,
                           infoMsgListener,
                           false,
                       )
                   infoMessageDialog.show()
               }
           }
        })

        // Hides the shimmer and reads the order details. It logs a screen view when canShowPopup
        // is set and builds the toolbar header. It then filters the CSAT cards, appends the NPS
        // overall card, sorts by csatSequence and holds back the comments card. Last, it shows
        // either the list or an already-recorded dialog.
        viewModel.templateEvent.observe(this) {
            showLoading(false)
            it.csatFeedback?.let { csatFeedback ->
                deliveryTypeCode = csatFeedback.orderDetails?.deliveryOrderType?.deliveryTypeCode
                csatFeedback.orderDetails?.items?.let {
                    orderItems = it
                }
                val orderTypeCode = csatFeedback.orderDetails?.deliveryOrderType?.deliveryTypeCode
                if (canShowPopup) {
                    val flowType3 = getSourceType()
                    try {
                        AmpBaseEventsHelper.trackBaseEvent(
                            context = this@NpsCsatActivity,
                            eventName = "CSAT/NPS_Screen view",
                            userAction = "Screen View",
                            sectionName = "CSAT input form",
                            screenName = NordaNoDataInitializer.defaultSource,
                            previousScreenName = NordaNoDataInitializer.tabSource,
                            entrySource = when (flowType3) {
                                1 -> "homepage_widget"
                                2 -> "order_history"
                                3 -> "CRM_push"
                                else -> "Default(SMS/others)"
                            },
                            orderType = mapOrderTypeEnumName(orderTypeCode),

                            )
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                }

                csatFeedback.template?.let { items ->
                    var date = csatFeedback.orderDetails?.let {
                        // Order time formatted as "dd MMM yyyy"; an empty string when there are no
                        // order details.
                        DateUtils.formatDate(
                            it.orderTimeStamp,
                            "dd MMM yyyy"
                        )
                    } ?: ""
                    var itemText = getString(R.string.s_item)
                    csatFeedback.orderDetails?.let {
                        it.items?.let {
                            // One item uses s_item and two or more use s_items; an absent item
                            // list keeps s_item.
                            if (it.size > 1) itemText = getString(R.string.s_items)
                        }
                    }

                    binding.toolbar.tvToolbarDetail.text =
                        getString(
                            R.string.s_nps_header,
                            csatFeedback.orderDetails?.items?.size,
                            itemText,
                            csatFeedback.orderDetails?.netPrice.toString(),
                            date
                        )

                    // Clearing first means a repeated template load, such as a retry from
                    // onDismiss, rebuilds the list rather than duplicating it.
                    this@NpsCsatActivity.items.clear()
                    if (items.isNotEmpty()) {
                        for ((_, value) in items) {
                            // The type is prefixed in place with CSAT.name so it matches the names
                            // used in csatSequence and NetworkConstants.
                            value.type =
                                NetworkConstants.CSAT.name + value.type
                            if (csatTypes.contains(value.type)) {
                                // The comments card is added only when the saved feedback has no
                                // comments yet.
                                if (value.type == NetworkConstants.CSATCOMMENTS.name) {
                                    if (csatFeedback.feedback?.comments == null) {
                                        this@NpsCsatActivity.items.add(value)
                                    }
                                } else {
                                    this@NpsCsatActivity.items.add(value)
                                }
                            }
                        }
                    }
                    // A saved overall rating above 0 stores the feedback id, so submitFeedback
                    // updates instead of creating. Copying the rating also keeps the comments card
                    // from being held back.
                    csatFeedback.feedback?.overall?.let { overall ->
                        if (overall.rating > 0) {
                            viewModel.templateId = csatFeedback.feedback?.id
                            rating = overall.rating
                        }
                    }
                }
            }
            it.npsFeedback?.let { npsFeedback ->
                val template = npsFeedback.template
                if (template != null && template.isNotEmpty()) {
                    // Only the first template entry of type OVERALL is used; it is retyped
                    // NPSOVERALL and appended after the CSAT cards.
                    template.entries.find { entry ->
                        entry.value.type == NetworkConstants.OVERALL.name
                    }?.let { entry ->
                        entry.value.type = NetworkConstants.NPSOVERALL.name
                        items.add(entry.value)
                    }
                }
            }
            appConfig?.let { config ->
                if (config.csatSequence?.isNotEmpty() == true) {
                    // Cards sort by their index in csatSequence, and types missing from it get -1
                    // and come first. With sequence [A, B], cards B, A, Z end up as Z, A, B.
                    items.sortWith(Comparator { item1, item2 ->
                        val index1 = appConfig?.csatSequence!!.indexOf(item1.type)
                        val index2 = appConfig?.csatSequence!!.indexOf(item2.type)
                        index1.compareTo(index2)
                    })
                }
            }
            if (items.size > 0) {

                // Without a rating the comments card is held back until one is chosen
                if (rating == INITIAL_STATE) {
                    selectedTemplate = items.find { it.type == NetworkConstants.CSATCOMMENTS.name }
                    selectedTemplateIndex = items.indexOf(selectedTemplate)
                    selectedTemplate?.let {
                        items.remove(it)
                    }
                }
                binding.btnSubmit.isVisible = true
                mNpsCsatAdapter.notifyDataSetChanged()
            } else {
                // An empty list means nothing is left to answer, so submit is hidden and OK on the
                // dialog closes the screen.
                binding.btnSubmit.isVisible = false
                var infoMessageDialog = NextGenInfoMessageDialog(
                    this@NpsCsatActivity,
                    getString(R.string.thankyou_your_feedback_already_recorded),
                    null,
                    getString(R.string.text_ok),
                    null,
                    infoMsgListener,
                    false
                )
                infoMessageDialog.show()
            }
            // post queues the updater on the RecyclerView, so it runs after the current work on
            // the main thread, including handling the notifyDataSetChanged above.
            binding.rvCsatItems.post(communityRunnable)
        }
        // API errors stop the shimmer and show the error dialog; a status change shows the
        // no-network dialog.
        viewModel.singleEvent.observe(this, {
            showLoading(false)
            showApiErrorDialog(it as ErrorResponseModel?)
        })
        viewModel.mutableStatus.observe(this, {
            showNoNetworkDialog()
        })

        // Sets the first submit state from hasChanges, which is false at this point.
        viewModel.setLoading(hasChanges)
    }

    /**
     * With network, the request named by currentApiName is sent again before the base dismissal
     * runs. Without network, only the no-internet popup is shown and super.onDismiss is skipped.
     */
    override fun onDismiss() {
        if (isNetworkAvailable()) {
            if (currentApiName == ApiNameConstants.API_NPS_CSAT_SUBMIT_OR_UPDATE_FEEDBACK.name) {
                submitFeedback()
            } else if (currentApiName == ApiNameConstants.API_NPS_CSAT_TEMPLATE.name) {
                requestTemplate()
            }
            super.onDismiss()
        } else {
            showNoInternetPopup()
        }
    }


    override fun onResume() {
        // Set before super.onResume; the tracking calls read it as screenName.
        NordaNoDataInitializer.defaultSource = "Rate And Review Screen"
        super.onResume()
    }

    /**
     * Any failure while finding the feedback holder is ignored.
     */
    fun clearCommentFocus() {
        try {
            var vh: NpsCsatFeedbackViewHolder? =
                findViewHolderByType(4, binding.rvCsatItems) as NpsCsatFeedbackViewHolder?
            vh?.binding?.etFeedback?.clearFocus()
        } catch (e: Exception) {
        }
    }

    /**
     * Both flags are set together so the button's look and clickability always match.
     */
    fun setSubmitEnabled(state: Boolean) {
        binding.btnSubmit.isActivated = state
        binding.btnSubmit.isEnabled = state
    }

    /**
     * Maps the "from" extra to the numbers the tracking calls use; unknown or missing sources give
     * -1.
     */
    fun getSourceType() = when (source) {
        "homeScreen" -> 1
        "orderHistoryScreen" -> 2
        "pushNotification" -> 3
        else -> -1
    }

    companion object{
        /**
         * Rating value meaning no rating chosen; also the default for the "rating" extra.
         */
        const val INITIAL_STATE = 0
    }

    /**
     * The shimmer starts even when there is no order id; currentApiName is only set when a request
     * is actually sent.
     */
    fun requestTemplate() {
        showLoading(true)
        orderId?.let {
            this.currentApiName = ApiNameConstants.API_NPS_CSAT_TEMPLATE.name
           viewModel.requestNpsCsatTemplate(
                mutableMapOf(
                    "orderId" to it,
                    "decoded" to false
                )
           )
        }
    }

    fun submitFeedback() {
        orderId?.let {
            this.currentApiName = ApiNameConstants.API_NPS_CSAT_SUBMIT_OR_UPDATE_FEEDBACK.name
            // Both preference reads fall back to an empty string when nothing is stored.
            val userMobile = PrefUtil.getString(this, "pref_user_mobile", "")
            val userId = PrefUtil.getString(this, "user_id", "")
            // selectedRating is -1 when no NPS score was chosen. rating is 0 (INITIAL_STATE)
            // when no overall rating was chosen.
            val request = NpsCsatNetworkHelper.buildSubmitRequest(
                rating, it, userMobile, userId, selectedRating,
                viewModel.isRequesting, viewModel.feedbackText, viewModel.answers, viewModel.templateItems,
                viewModel.currentStep, viewModel.extraParams
            )
            // An existing feedback id means the feedback is updated instead of newly submitted
            if (!viewModel.templateId.isNullOrEmpty()) {
                viewModel.requestUpdateFeedBack(request, viewModel.templateId!!)
            } else {
                viewModel.requestSubmitFeedBack(request)
            }
        }
    }

   /**
    * The shimmers start after they are made visible and stop before they are hidden.
    */
   fun showLoading(show: Boolean) {
        if (show) {
            binding.toolbar.shimmerToolbar.isVisible = true
            binding.flShimmer.isVisible = true
            binding.flShimmer.startShimmer()
            binding.toolbar.shimmerToolbar.startShimmer()
        } else {
            binding.flShimmer.stopShimmer()
            binding.flShimmer.isVisible = false
            binding.toolbar.shimmerToolbar.stopShimmer()
            binding.toolbar.shimmerToolbar.isVisible = false
        }

    }
}
