package com.moengage.cards.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.moengage.cards.core.model.CardData
import com.moengage.cards.ui.adapter.CardListAdapter
import com.moengage.cards.ui.internal.NewUpdateHandler
import com.moengage.cards.ui.internal.adapter.DefaultCardAdapter
import com.moengage.cards.ui.internal.repository.CardUiRepository
import com.moengage.cards.ui.internal.repository.local.LocalRepositoryImpl
import com.moengage.core.internal.SdkInstanceManager
import com.moengage.core.internal.model.SdkInstance

/**
 * One category's cards: a list that pull-to-refresh syncs again, an empty view and a retry view.
 */
class CategoryFragment : Fragment() {

    private val logTag = "CardsUI_2.2.0_CategoryFragment"

    internal lateinit var sdkInstance: SdkInstance
    internal lateinit var category: String
    internal lateinit var viewModel: CategoryViewModel
    internal var cardsView: RecyclerView? = null
    internal var emptyView: View? = null
    internal var retryView: View? = null
    internal var swipeRefreshLayout: SwipeRefreshLayout? = null
    internal var cardAdapter: CardListAdapter? = null
    private val updateListener = CategoryUpdateListener(this)

    /** True between the views' creation and their destruction. */
    internal var isUiReady = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appId = requireArguments().getString("moe_app_id")
        sdkInstance = (if (appId.isNullOrEmpty()) SdkInstanceManager.defaultInstance else SdkInstanceManager.getInstance(appId))
            ?: throw IllegalStateException("SDK not initialised with given App-id")
        category = requireArguments().getString("category", "")
        val repository = CardUiRepository(LocalRepositoryImpl(requireContext().applicationContext, sdkInstance), sdkInstance)
        viewModel = ViewModelProvider(this, ViewModelFactory(repository))[CategoryViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.moe_fragment_category, container, false)
        swipeRefreshLayout = root.findViewById(R.id.swipeRefresh)
        cardsView = root.findViewById(R.id.cardList)
        emptyView = root.findViewById(R.id.emptyView)
        retryView = root.findViewById(R.id.retryView)
        cardAdapter = CardListAdapter(requireContext(), DefaultCardAdapter(sdkInstance))
        cardsView?.layoutManager = LinearLayoutManager(requireContext())
        cardsView?.adapter = cardAdapter
        swipeRefreshLayout?.setOnRefreshListener(CategoryRefreshListener(this))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isUiReady = true
        viewModel.cardsLiveData.observe(viewLifecycleOwner, CategoryCardsObserver(this))
        viewModel.cardsForCategory(category)
    }

    override fun onStart() {
        super.onStart()
        sdkInstance.logger.log { onStartLog() }
        NewUpdateHandler.listeners[sdkInstance.instanceMeta.instanceId] = updateListener
    }

    override fun onStop() {
        super.onStop()
        // Only this fragment's own listener: a category started since then keeps its slot.
        NewUpdateHandler.listeners.remove(sdkInstance.instanceMeta.instanceId, updateListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isUiReady = false
    }

    internal fun showEmptyState() {
        cardsView?.visibility = View.GONE
        emptyView?.visibility = View.VISIBLE
    }

    /** After a pull-to-refresh sync: stop the spinner and load the category again. */
    internal fun initViewsObserver(): Observer<Any> = Observer {
        CategoryStateRunnable(this, 0).run()
        viewModel.cardsForCategory(category)
    }

    internal fun messageObserverLog(cardData: CardData) = "$logTag onChanged() : $cardData"

    internal fun updateUiNoCards() = "$logTag onChanged() : no cards in $category"

    internal fun updateUiWithCards() = "$logTag onChanged() : showing the cards of $category"

    internal fun logUpdateUiError() = "$logTag onChanged() : "

    internal fun initViewsRefreshLog() = "$logTag onRefresh() : will sync $category"

    internal fun onStartLog() = "$logTag onStart() : $category"

    companion object {
        fun getInstance(instanceId: String, category: String): CategoryFragment = CategoryFragment().apply {
            arguments = Bundle().apply {
                putString("moe_app_id", instanceId)
                putString("category", category)
            }
        }
    }
}
