/*
 * Shows the user's wallet balance and a single ledger that merges promotion and cashback
 * statements, with a shimmer placeholder while data loads. onPostCreate asks the view model for
 * wallet data. The balance observer then requests a statement list for each enabled wallet tab
 * that has a link. walletState holds three done flags (balance, cashback, promotion), which the
 * balance observer and the two statement observers set. Only when all three are true does the
 * screen replace the shimmer with the ledger or a no-data layout. The errorShown field is shared
 * by the failure branches, so after the first failure most later ones skip their dialog.
 */
package com.garrinor.activity.wallet

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import clicklisteners.ViewActionClickListener
import com.core.data.models.BaseConfigResponse
import com.core.data.models.BaseResponseModel
import com.core.data.models.Faq
import com.core.data.models.WalletDataModel
import com.core.data.models.WalletPassbookModel
import com.core.itemdecorations.VerticalRecyclerViewItemDecoration
import com.core.network.Status
import com.core.network.constants.ApiStatusEnum
import com.core.preferances.PrefUtil
import com.nordano.NordaNoDataInitializer
import com.nordano.amplitude.logGenericEvent
import com.nordano.moengage.helper.MoEBaseEventsHelper
import com.nordano.moengage.helper.MoEUserSpecificEventsHelper
import com.garrinor.MyApplication
import com.garrinor.R
import com.garrinor.activity.BaseActivity
import com.garrinor.adapters.WalletStatementAdapter
import com.garrinor.databinding.ActivityWalletBinding
import com.garrinor.databinding.LayoutNoDataBinding
import com.garrinor.dialogs.AppAnimatedProgressDialog
import com.garrinor.utils.DialogUtil
import com.garrinor.utils.Util
import com.garrinor.viewmodels.WalletViewModel

class WalletActivity : BaseActivity() {

    companion object

    private lateinit var binding: ActivityWalletBinding
    private val walletViewModel: WalletViewModel by viewModels()
    private lateinit var progressDialog: AppAnimatedProgressDialog
    /**
     * Merged statements of both wallet types. It is handed to the adapter in onCreate, and each
     * statement observer changes it and then notifies the adapter.
     */
    private val statementsList: ArrayList<WalletPassbookModel.Data> = ArrayList()

    private lateinit var walletStatementsAdapter: WalletStatementAdapter
    /**
     * Filled from the wallet model's howItWorks. Whether it is empty decides whether the FAQ
     * button shows once loading is done.
     */
    val faqList: ArrayList<Faq> = ArrayList()
    private var baseConfig: BaseConfigResponse? = null
    /**
     * Set by every failure branch. The promotion and cashback failure branches, and the balance
     * failure without a response body, show a dialog only while this is false, so at most one of
     * those dialogs appears.
     */
    private var errorShown = false

    private lateinit var noDataBinding: LayoutNoDataBinding
    /**
     * Tab titles recorded by the balance observer before the statement requests go out. They are
     * stamped on every statement of the matching type.
     */
    private var promotionTitle = ""
    private var cashbackTitle = ""


    // Done flags: wallet data, cashback statements, promotion statements
    private val walletState = MutableLiveData<Triple<Boolean, Boolean, Boolean>>()
    /**
     * Sets the source value before the default back handling, so it is in place before the
     * activity finishes.
     */
    override fun onBackPressed() {
        NordaNoDataInitializer.source = "My Wallet Screen"
        super.onBackPressed()
    }
    /**
     * Builds the views and the statement list. Data loading starts later, in onPostCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWalletBinding.inflate(layoutInflater)
        noDataBinding = binding.noDataLayout
        setContentView(binding.root)
        NordaNoDataInitializer.defaultSource = "My Wallet Screen"
        binding.toolbar.title = getString(R.string.text_garrinor_wallet)
        binding.toolbar.setNavigationIcon(R.drawable.ic_toolbar_back_arrow)
        setupToolbar(binding.toolbar)
        progressDialog = AppAnimatedProgressDialog(this)

        walletStatementsAdapter = WalletStatementAdapter()
        walletStatementsAdapter.items = statementsList
        baseConfig = Util.getConfigResponse(this)

        val llm = LinearLayoutManager(this)
        binding.rvLedger.layoutManager = llm
        binding.rvLedger.adapter = walletStatementsAdapter
        val paddingTop: Int = resources.getDimensionPixelSize(R.dimen.margin6)
        binding.rvLedger.addItemDecoration(VerticalRecyclerViewItemDecoration(paddingTop))

        binding.btnFaq.isActivated = true
        binding.btnFaq.isEnabled = true
        // The caption is replaced only when the config supplies non-empty text; otherwise the
        // layout's own text stays.
        val ledgerPointsText = baseConfig?.walletInfo?.ledgerPointsText
        if (ledgerPointsText.orEmpty().isNotEmpty()) binding.tvCaptionOnePointIsOneRs.text =
            ledgerPointsText
        binding.btnFaq.setOnClickListener(ViewActionClickListener(this, 6))
        logGenericEvent(null)

    }
    /**
     * The toolbar's home arrow behaves like back. The superclass result is still returned for
     * every item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Starts the shimmer and the wallet request, then wires the observers that turn results into
     * walletState flags and list contents.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        binding.shimmerViewContainer.startShimmer()
        walletViewModel.requestWalletData()
        walletViewModel.statusLiveData.observe(this) {
            val apiStatusEnum = it.code
            val isLoading = it.status
            when (apiStatusEnum) {
                // The snackbar shows only on the no-internet emission whose status flag is false.
                ApiStatusEnum.INTERNET -> {
                    if (!isLoading) DialogUtil.showSnackbar(
                        this@WalletActivity,
                        resources.getString(R.string.no_internet)
                    )
                }

                // The status flag drives the progress dialog: true shows it, false dismisses it.
                ApiStatusEnum.LOADING -> {
                    if (isLoading) {
                        progressDialog.show()
                    } else {
                        progressDialog.dismiss()
                    }

                }

                else -> {}
            }
        }

        walletState.observe(this, Observer { state ->
            val (walletBalanceDone, cashbackDone, promotionDone) = state
            // Nothing changes until the balance, cashback and promotion flags are all true, so a
            // slow statement request keeps the shimmer up.
            if (walletBalanceDone && promotionDone && cashbackDone) {
                binding.shimmerViewContainer.visibility = View.GONE
                binding.shimmerViewContainer.stopShimmer()
                // With statements, the ledger shows and the FAQ button follows faqList. With none,
                // the no-data layout shows and the FAQ button is hidden.
                if (statementsList.isNotEmpty()) {
                    noDataBinding.root.visibility = View.GONE
                    binding.clData.visibility = View.VISIBLE
                    if (faqList.isNotEmpty()) {
                        binding.btnFaq.visibility = View.VISIBLE
                    } else {
                        binding.btnFaq.visibility = View.GONE
                    }
                } else {
                    noDataBinding.tvNoData.text = getString(R.string.text_no_saved_address)
                    noDataBinding.tvDataDesc.text = getString(R.string.text_no_wallet)
                    noDataBinding.noDataIcon.setImageResource(R.drawable.stars)
                    noDataBinding.tvAdd.visibility = View.GONE
                    binding.clData.visibility = View.GONE
                    noDataBinding.root.visibility = View.VISIBLE
                    binding.btnFaq.visibility = View.GONE
                }
            } else {
                // While any flag is false, the no-data layout stays hidden behind the shimmer.
                noDataBinding.root.visibility = View.GONE
            }
        })

        // Handles the main wallet response and decides which statement requests to send and which
        // done flags can be set at once.
        walletViewModel.walletBalance.observe(this) { result ->
            when (result.status) {
                Status.SUCCESS -> {
                    val response: WalletDataModel? =
                        result.data as WalletDataModel?
                    if ("SUCCESS".equals(response?.status, true)) {
                        if (result.data != null) {
                            val model: WalletDataModel =
                                result.data as WalletDataModel
                            // The balance is saved to preferences and to the application instance,
                            // and reported to the tracking helpers, before the UI is updated.
                            PrefUtil.saveValue(
                                this,
                                "wallet_balance",
                                model.totalBalance
                            )
                            val totalPoints = model.totalBalance
                            MyApplication.getInstance().storedAmount = totalPoints
                            MoEUserSpecificEventsHelper.trackTotalPoints(
                                this,
                                totalPoints
                            )
                            MoEUserSpecificEventsHelper.trackCashbackBalance(this)
                            MoEBaseEventsHelper.trackWalletBalance(this, "My Wallet Screen")

                            val balance: Int = model.totalBalance.toInt()
                            // Only a balance above 1 uses the plural string. For example, 5
                            // formats with s_points, while 1 or 0 formats with s_point.
                            if (balance > 1) {
                                binding.tvPoints.text =
                                    java.lang.String.format(getString(R.string.s_points), balance.toString())
                            } else binding.tvPoints.text =
                                java.lang.String.format(getString(R.string.s_point), balance.toString())

                            if (!model?.howItWorks.isNullOrEmpty()) model?.howItWorks?.let {
                                faqList.addAll(it)
                            }

                            // Empty or missing tab data means no statement requests, so every flag
                            // is set at once below.
                            if (!model?.data.isNullOrEmpty()) {
                                var promotionRequested = false
                                var cashbackRequested = false
                                model?.data?.forEach { walletTab ->
                                    if (walletTab?.enabled == true) {
                                        // Only the first link of a tab's CTA is used, and only
                                        // when its href is non-empty.
                                        if (!walletTab.cta?.links.isNullOrEmpty() && !walletTab.cta?.links?.get(
                                                0
                                            )?.href.isNullOrEmpty()
                                        ) {
                                            walletTab.cta?.links?.get(0)?.href?.let {
                                                val walletType = walletTab.type
                                                val walletTitle = walletTab.title
                                                // A type other than PROMOTION or CASHBACK still gets
                                                // a statement request, but records no title and no
                                                // flag.
                                                when (walletType) {
                                                    "PROMOTION" -> {
                                                        promotionTitle = walletTitle
                                                        promotionRequested = true
                                                    }

                                                    "CASHBACK" -> {
                                                        cashbackTitle = walletTitle
                                                        cashbackRequested = true
                                                    }
                                                }
                                                // The href and the tab type are passed through, and
                                                // the result comes back on the matching statements
                                                // LiveData.
                                                walletViewModel.requestWalletStatements(
                                                    it,
                                                    walletType
                                                )
                                            }
                                        }
                                    } else {
                                        // A disabled tab sends no request, so its type counts as
                                        // done straight away.
                                        when (walletTab?.type) {
                                            "PROMOTION" -> hasPromotion = true
                                            "CASHBACK" -> hasCashback = true
                                        }
                                    }
                                }
                                // hasPromotion and hasCashback are set when no statement request
                                // goes out for that type (disabled, absent or without a link), so
                                // its done flag must be set here. If neither is requested, the
                                // loading state ends at once and any error carried in the model is
                                // shown.
                                if (!promotionRequested) hasPromotion = true
                                if (!cashbackRequested) hasCashback = true
                                // Example: if promotion is requested and cashback is disabled,
                                // hasCashback alone is true, so the next branch sets (true, true,
                                // false). The promotion observer later completes the triple. If
                                // both are requested, nothing is set here, and the statement
                                // observers set the balance flag themselves.
                                if (hasPromotion && hasCashback) {
                                    model.error?.let {
                                        showError(
                                            it.displayMsg,
                                            it.header
                                        )
                                    }
                                    walletState.value = Triple(true, true, true)
                                } else if (hasPromotion) {
                                    // The existing cashback flag is kept, so a cashback result
                                    // that already arrived is not undone.
                                    walletState.value =
                                        Triple(true, walletState.value?.second ?: false, true)
                                } else if (hasCashback) {
                                    // The existing promotion flag is kept for the same reason.
                                    walletState.value =
                                        Triple(true, true, walletState.value?.third ?: false)
                                }
                            } else
                                walletState.value = Triple(true, true, true)
                        } else
                            walletState.value = Triple(true, true, true)
                    } else {
                        // A non-success status ends loading with all flags set. The ledger stays
                        // empty and the no-data layout shows.
                        walletState.value = Triple(true, true, true)
                        showError(
                            response?.message,
                            response?.header
                        )
                    }
                }

                // If the failure carries a response body, its message is shown even when an
                // earlier error was shown. The generic error is shown only when none has been
                // shown yet.
                Status.FAILURE -> {
                    val failure = result.data as BaseResponseModel?
                    if (failure != null) {
                        errorShown = true
                        showError(
                            failure.displayMsg,
                            failure.header
                        )
                    } else if (!errorShown) {
                        showError(
                            result.error?.displayMsg,
                            result.error?.header
                        )
                    }
                    errorShown = true
                    // All flags are set so the shimmer stops and the no-data layout replaces it.
                    walletState.value = Triple(true, true, true)
                }

                else -> {}
            }
        }

        // Merges promotion statements into the ledger. A failure still marks promotion as done.
        walletViewModel.promotionStatements.observe(this) { result ->
            when (result.status) {
                Status.SUCCESS -> {
                    val statements = (result.data as WalletPassbookModel?)?.data
                    if (!statements.isNullOrEmpty()) {
                        statements.forEach {
                            it.walletType="PROMOTION"
                            it.walletTypeTitle=promotionTitle
                        }
                        // Old promotion entries are removed first, so a repeated emission replaces
                        // them instead of adding duplicates.
                        statementsList.removeAll { it.walletType == "PROMOTION" }
                        statementsList.addAll(statements)
                        if (statementsList.size > 1) {
                            // Sorts newest first by comparing rhs to lhs. compareValues ranks null
                            // below any value, so entries without a date end up last.
                            statementsList.sortWith { lhs, rhs ->
                                compareValues(
                                    rhs.transactionDate,
                                    lhs.transactionDate
                                )
                            }
                        }
                        // Redraws the whole list, since removal, insertion and sorting can move
                        // every row.
                        binding.rvLedger.adapter?.notifyDataSetChanged()
                    }
                }

                Status.FAILURE -> {
                    val failure = result.data as BaseResponseModel?
                    if (failure != null) {
                        // Unlike the balance failure branch, a response-body error here is also
                        // suppressed once any error has been shown.
                        if (!errorShown) {
                            showError(
                                failure.displayMsg,
                                failure.header
                            )
                        }
                    } else if (!errorShown) {
                        showError(
                            result.error?.displayMsg,
                            result.error?.header
                        )
                    }
                    errorShown = true
                }

                else -> {}
            }
            // Runs after every emission of this LiveData, whatever its status. It sets the balance
            // and promotion flags and keeps the cashback flag as it was.
            walletState.value = Triple(true, walletState.value?.second ?: false, true)
        }

        // Mirrors the promotion observer, but for cashback entries and the middle flag.
        walletViewModel.cashbackStatements.observe(this@WalletActivity) { result ->
            when (result.status) {
                Status.SUCCESS -> {
                    val response: WalletPassbookModel? =
                        result.data as WalletPassbookModel?
                    val data = response?.data
                    if (!data.isNullOrEmpty()) {
                        data.forEach {
                            it.walletType="CASHBACK"
                            it.walletTypeTitle=cashbackTitle
                        }
                        // Removing the earlier cashback entries keeps repeated emissions from
                        // duplicating rows. Promotion rows are untouched.
                        statementsList.removeAll { it.walletType == "CASHBACK" }
                        statementsList.addAll(data)
                        if (statementsList.size > 1) {
                            statementsList.sortWith { lhs, rhs ->
                                compareValues(
                                    rhs.transactionDate,
                                    lhs.transactionDate
                                )
                            }
                        }
                        binding.rvLedger.adapter?.notifyDataSetChanged()
                    }

                }

                // A failure is shown only while no earlier error has been shown, whether or not it
                // carries a response body.
                Status.FAILURE -> {
                    val failure = result.data as BaseResponseModel?
                    if (failure != null) {
                        if (!errorShown)
                            showError(
                                failure.displayMsg,
                                failure.header
                            )
                    } else if (!errorShown) {
                        showError(
                            result.error?.displayMsg,
                            result.error?.header
                        )
                    }
                    errorShown = true
                }

                else -> {}
            }
            // Sets the balance and cashback flags after every emission and keeps the promotion
            // flag, so the two statement results can arrive in either order.
            walletState.value = Triple(true, true, walletState.value?.third ?: false)
        }
    }

    /**
     * These are set by the balance observer and are never reset, so a type once marked done stays
     * done for later emissions.
     */
    private var hasPromotion=false
    private var hasCashback = false
    /**
     * Shows a single-button dialog with the given message. A null or empty title falls back to the
     * generic error title.
     */
    fun showError(errorMessage: String?, title: String?) {
        var errorTitle = title
        if (title.isNullOrEmpty()) {
            errorTitle = getString(R.string.text_error)
        }
        DialogUtil.showDefaultDialog(
            this,
            errorTitle,
            errorMessage,
            getString(R.string.text_ok),
            null,
            null,
            0,
            0
        )
    }

}
