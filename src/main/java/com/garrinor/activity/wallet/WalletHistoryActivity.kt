/*
 * Builds one date-sorted statement list in two stages. First, the wallet-balance answer decides
 * which statement requests are made. Then each statements LiveData replaces its own type's rows in
 * statementsList, and the adapter is told to redraw. walletTitles is the only state the two stages
 * share; each title is written just before its request, so it is ready when that type's rows
 * arrive.
 */
package com.garrinor.activity.wallet

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.core.data.models.WalletDataModel
import com.core.data.models.WalletPassbookModel
import com.core.network.Resource
import com.core.network.Status
import com.garrinor.R
import com.garrinor.activity.BaseActivity
import com.garrinor.adapters.WalletStatementAdapter
import com.garrinor.databinding.ActivityWalletHistoryBinding
import com.garrinor.viewmodels.WalletViewModel

/**
 * The user's wallet statements, opened from the wallet item of the home bottom bar. The statement
 * links come from the wallet data, one per enabled tab, and every tab's rows go into one list,
 * newest first.
 */
class WalletHistoryActivity : BaseActivity() {

    private lateinit var binding: ActivityWalletHistoryBinding
    private val walletViewModel: WalletViewModel by viewModels()
    /**
     * Holds the rows of every wallet type together; addStatements keeps at most one batch per
     * type.
     */
    private val statementsList: ArrayList<WalletPassbookModel.Data> = ArrayList()
    private val walletStatementsAdapter = WalletStatementAdapter()

    // Tab titles by wallet type, read when that tab's statements arrive.
    private val walletTitles = HashMap<String, String?>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWalletHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.title = getString(R.string.text_wallet_history)
        binding.toolbar.setNavigationIcon(R.drawable.ic_toolbar_back_arrow)
        setupToolbar(binding.toolbar)

        walletStatementsAdapter.items = statementsList
        binding.rvLedger.layoutManager = LinearLayoutManager(this)
        binding.rvLedger.adapter = walletStatementsAdapter

        walletViewModel.walletBalance.observe(this) { result ->
            val model = result.data as WalletDataModel?
            if (result.status == Status.SUCCESS && model != null) {
                // A tab is requested only when it is enabled and its first link has a non-empty
                // href; a null data list requests nothing.
                model.data?.forEach { walletTab ->
                    val href = walletTab?.cta?.links?.getOrNull(0)?.href
                    if (walletTab?.enabled == true && !href.isNullOrEmpty()) {
                        walletTitles[walletTab.type] = walletTab.title
                        walletViewModel.requestWalletStatements(href, walletTab.type)
                    }
                }
            }
        }
        walletViewModel.promotionStatements.observe(this) { addStatements(it, "PROMOTION") }
        walletViewModel.cashbackStatements.observe(this) { addStatements(it, "CASHBACK") }
        walletViewModel.requestWalletData()
    }

    private fun addStatements(result: Resource<Any?>, walletType: String) {
        val statements = (result.data as WalletPassbookModel?)?.data
        // A failed or empty answer returns early, so the rows already shown for that type stay as
        // they are.
        if (result.status == Status.SUCCESS && !statements.isNullOrEmpty()) {
            statements.forEach {
                it.walletType = walletType
                it.walletTypeTitle = walletTitles[walletType]
            }
            // Removing the type's old rows first stops a repeated emission from doubling them: 3
            // promotion rows followed by a new batch of 2 leave 2 promotion rows beside the
            // cashback ones.
            statementsList.removeAll { it.walletType == walletType }
            statementsList.addAll(statements)
            // The arguments are swapped so later dates come first; because compareValues ranks
            // null lowest, rows with no transactionDate end up last.
            statementsList.sortWith { lhs, rhs -> compareValues(rhs.transactionDate, lhs.transactionDate) }
            walletStatementsAdapter.notifyDataSetChanged()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
