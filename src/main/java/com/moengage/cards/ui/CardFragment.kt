/*
 * Shows a card inbox screen for one SDK instance, picked by the app id in the fragment arguments
 * or, failing that, the default instance. onCreate resolves that instance and reports the card
 * section as loaded. onCreateView builds the category names, optionally prefixed with "All", and
 * shows one of three things: an empty view, a single category, or a tab strip whose selection
 * swaps a CategoryFragment into the container. onStop reports the section as unloaded. The
 * sdkInstance field is set in onCreate and read by the callbacks that log or load after it, so
 * onCreate must run before them.
 */
package com.moengage.cards.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.moengage.cards.core.MoECardHelper
import com.moengage.cards.core.internal.CardInstanceProvider
import com.moengage.cards.ui.internal.NewUpdateHandler
import com.moengage.core.internal.SdkInstanceManager
import com.moengage.core.internal.model.SdkInstance

/**
 * This fragment will offer you ready-made user interface to help you get started with Cards feature.
 * Card fragment has a clean, out of the box user interface, which categorises cards based on the
 * categories you have created.
 */
class CardFragment : Fragment() {

    private val logTag = "CardsUI_2.2.0_CardFragment"

    /**
     * Assigned only in onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sdkInstance: SdkInstance

    internal companion object {
        /**
         * Index of the tab that starts selected and of the category shown first.
         */
        const val INITIAL_TAB_POSITION = 0

        /**
         * Stores appId under the "moe_app_id" key that onCreate reads back.
         */
        fun newInstance(appId: String): CardFragment = CardFragment().apply {
            arguments = Bundle().apply { putString("moe_app_id", appId) }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appId = arguments?.getString("moe_app_id")
        // A null or empty app id falls back to the default instance, and any other id looks up
        // that named instance. If the chosen instance is not initialised, an IllegalStateException
        // is thrown, so the fragment cannot be created.
        sdkInstance = if (appId.isNullOrEmpty()) {
            SdkInstanceManager.defaultInstance
                ?: throw IllegalStateException("Either pass instance Id or initialise default Instance")
        } else {
            SdkInstanceManager.getInstance(appId)
                ?: throw IllegalStateException("SDK not initialised with given App-id")
        }

        sdkInstance.logger.log { "$logTag onCreate(): " }

        val context = requireContext()
        // Hands NewUpdateHandler.cache over with the load notice; onStop pairs this with
        // onCardSectionUnloaded.
        MoECardHelper.onCardSectionLoaded(context, sdkInstance.meta.appId, NewUpdateHandler.cache)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        sdkInstance.logger.log { "$logTag onCreateView(): " }
        val root = inflater.inflate(R.layout.moe_fragment_card, container, false)
        val context = requireContext()

        // The instance is looked up again by app id; if it is no longer registered, the list is
        // empty and the no-cards view is shown.
        var categoryNames: List<String> =
            SdkInstanceManager.getInstance(sdkInstance.meta.appId)?.let {
                MoECardHelper.cardHelper.getCardCategories(context, it)
            } ?: emptyList()

        // prepend the "All" category when it is enabled for this instance
        val instance = SdkInstanceManager.getInstance(sdkInstance.meta.appId)
        if (instance != null && CardInstanceProvider.provideRepository(context, instance)
                .shouldShowAllTab()
        ) {
            // For example, categories [A, B] with the all tab enabled become [All, A, B], so tab 0
            // is "All".
            categoryNames = categoryNames
                .toMutableList()
                .apply {
                    add(0, "All")
                }
                .toList()
        }
        sdkInstance.logger.log { "$logTag onCreateView(): Category Names: $categoryNames" }

        val tabLayout: TabLayout = root.findViewById<TabLayout>(R.id.tabs)!!
        // With zero names, the noCards view is shown and no child fragment is added. With one
        // name, that category is shown without making the tabs visible. With two or more, the tabs
        // are shown.
        when {
            categoryNames.isEmpty() -> {
                val defaultView = root.findViewById<LinearLayout>(R.id.noCards)!!
                defaultView.visibility = View.VISIBLE
                val categoryContainer: FrameLayout = root.findViewById<FrameLayout>(R.id.categoryContainer)!!
                categoryContainer.visibility = View.GONE
            }

            categoryNames.size == 1 -> {
                val categoryFragment =
                    CategoryFragment.getInstance(
                        instanceId = sdkInstance.meta.appId,
                        category = categoryNames[INITIAL_TAB_POSITION]
                    )
                showCategory(categoryFragment)
            }

            else -> {
                tabLayout.visibility = View.VISIBLE
                // The first tab is added as selected before the listener exists, so no callback
                // fires for it; this is why the initial category is shown explicitly below.
                tabLayout.addTab(
                    tabLayout.newTab()
                        .apply { text = categoryNames[INITIAL_TAB_POSITION] },
                    true
                )
                // Tabs are added in list order, so tab.position equals the index into
                // categoryNames, which onTabSelected relies on.
                for (i in 1 until categoryNames.size) {
                    tabLayout.addTab(
                        tabLayout.newTab().apply { text = categoryNames[i] }
                    )
                }
                tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        sdkInstance.logger.log { "$logTag onTabSelected() : ${tab.position}" }
                        val categoryFragment = CategoryFragment.getInstance(
                            instanceId = sdkInstance.meta.appId,
                            category = categoryNames[tab.position]
                        )
                        showCategory(categoryFragment)
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) {}

                    // Reselecting the current tab keeps the fragment already in the container.
                    override fun onTabReselected(tab: TabLayout.Tab?) {}
                })

                val categoryFragment = CategoryFragment.getInstance(
                    instanceId = sdkInstance.meta.appId,
                    category = categoryNames[INITIAL_TAB_POSITION]
                )
                showCategory(categoryFragment)
            }
        }

        return root
    }

    /**
     * Uses the child fragment manager to replace whatever is in categoryContainer. commit() is
     * asynchronous, so the swap happens on a later frame.
     */
    fun showCategory(fragment: CategoryFragment) {
        val fragmentManager = childFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.categoryContainer, fragment).commit()
    }

    override fun onDestroy() {
        super.onDestroy()
        sdkInstance.logger.log { "$logTag onDestroy() : " }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        sdkInstance.logger.log { "$logTag onDestroyView() : " }
    }

    override fun onDetach() {
        super.onDetach()
        sdkInstance.logger.log { "$logTag onDetach() : " }
    }

    override fun onPause() {
        super.onPause()
        sdkInstance.logger.log { "$logTag onPause() : " }
    }

    override fun onResume() {
        super.onResume()
        sdkInstance.logger.log { "$logTag onResume() : " }
    }

    override fun onStart() {
        super.onStart()
        sdkInstance.logger.log { "$logTag onStart() : " }
    }

    override fun onStop() {
        super.onStop()
        sdkInstance.logger.log { "$logTag onStop() : " }
        // requireContext throws if the fragment is detached; onStop runs while it is still
        // attached.
        val context = requireContext()

        // The unload is reported only if the instance is still registered under this app id.
        SdkInstanceManager.getInstance(sdkInstance.meta.appId)?.let { instance ->
            context.let {
                MoECardHelper.cardHelper.onCardSectionUnloaded(instance)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
