/*
 * Shows the user's profile screen: the name, mobile number and email come from stored preferences,
 * the saved-cards row depends on the base config and a login flag, and a wallet label comes from
 * WalletViewModel. onCreate binds the views, makes this activity the click listener for every row,
 * and observes the wallet LiveData. onResume requests fresh wallet data, and the observer saves
 * the balance and reports it to analytics before updating the label. Each row click opens another
 * screen or the chat, logs a profile event with the shared NordaNoDataInitializer.source, and then
 * sets that source back to "Profile Screen". Logout goes through a confirmation dialog whose
 * callback clears local state, and a successful return from the edit screen reloads the profile
 * fields.
 */
package com.garrinor.activity.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import com.core.data.models.BaseConfigResponse
import com.core.data.models.WalletDataModel
import com.core.database.CartORM
import com.core.database.ComboCustomizationORM
import com.core.database.SavedAddressORM
import com.core.network.Status
import com.core.preferances.PrefUtil
import com.nordano.NordaNoDataInitializer
import com.nordano.amplitude.helper.AmpProfileEventsHelper
import com.nordano.amplitude.setAmplitudeUserId
import com.nordano.amplitude.setAmplitudeUserProperties
import com.nordano.amplitude.trackBackNavigation
import com.nordano.amplitude.trackHomeNavigation
import com.nordano.moengage.helper.MoEBaseEventsHelper
import com.nordano.moengage.helper.MoEUserSpecificEventsHelper
import com.garrinor.MyApplication
import com.garrinor.R
import com.garrinor.activity.BaseActivity
import com.garrinor.activity.editprofile.EditProfileActivity
import com.garrinor.activity.menu.MenuActivity
import com.garrinor.activity.order.OrderHistoryActivity
import com.garrinor.activity.wallet.WalletActivity
import com.garrinor.controllers.AddressController
import com.garrinor.controllers.GenericApiController
import com.garrinor.databinding.ActivityProfileBinding
import com.garrinor.interfaces.AlertDialogclickListener
import com.garrinor.interfaces.OnAddressFetched
import com.garrinor.nextgen.activities.location_and_address.NextGenAddressListActivity
import com.garrinor.react.AmazonPayActivity
import com.garrinor.utils.DialogUtil
import com.garrinor.utils.Util
import com.garrinor.viewmodels.WalletViewModel

/**
 * Serves as the click listener for all profile rows and as the dialog listener for the logout
 * confirmation.
 */
class ProfileActivity : BaseActivity(), View.OnClickListener, AlertDialogclickListener {
    private lateinit var binding: ActivityProfileBinding
    private val walletViewModel : WalletViewModel by viewModels()
    /**
     * Read once in onCreate; when it is null, populateProfileData hides the saved-cards row.
     */
    var baseConfig: BaseConfigResponse? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // NordaNoDataInitializer holds shared mutable state, so this screen's name stays in effect
        // for later analytics calls until another screen changes it.
        NordaNoDataInitializer.defaultSource="Profile Screen"
        binding = ActivityProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        baseConfig = Util.getConfigResponse(this@ProfileActivity)
        binding.toolbar.title = getString(com.garrinor.R.string.text_profile)
        binding.toolbar.setNavigationIcon(com.garrinor.R.drawable.ic_toolbar_back_arrow)
        setupToolbar(binding.toolbar)
        populateProfileData()
        binding.tvEdit.setOnClickListener(this)
        binding.tvLogout.setOnClickListener(this)
        binding.cvContactUs.setOnClickListener(this)
        binding.cvMyAddress.setOnClickListener(this)
        binding.cvMyFavourite.setOnClickListener(this)
        binding.cvMyWallet.setOnClickListener(this)
        binding.cvMySavedCards.setOnClickListener(this)
        binding.cvOrderHistory.setOnClickListener(this)
        setAmplitudeUserId(null)
        setAmplitudeUserProperties(null)
        // The observer is tied to this activity's lifecycle, so it only gets updates while the
        // screen is active; onResume is what triggers each new value.
        walletViewModel.walletBalance.observe(this) {
            when(it.status){
                Status.SUCCESS->{
                    val data = it.data as WalletDataModel?

                    if ("SUCCESS".equals(data?.status, ignoreCase = true) && data != null){
                        val userWalletBalance = data.totalBalance
                        // The balance is written to the application singleton and to the
                        // "wallet_balance" preference before the MoEngage helpers run, so those
                        // helpers can read the new value.
                        MyApplication.getInstance().storedAmount = userWalletBalance
                        PrefUtil.putDouble(
                            this@ProfileActivity,
                            "wallet_balance",
                            userWalletBalance
                        )
                        MoEUserSpecificEventsHelper.trackTotalPoints(this@ProfileActivity,data.totalBalance)
                        MoEUserSpecificEventsHelper.trackCashbackBalance(this@ProfileActivity)
                        MoEBaseEventsHelper.trackWalletBalance(this@ProfileActivity, "Profile Screen")
                        // A zero or negative balance hides the label instead of showing a zero
                        // amount.
                        if (data.totalBalance > 0.0) {
                            binding.tvWalletAmount.visibility = View.VISIBLE
                            // toInt drops the fraction: 12.9 becomes "12", and 12 selects the
                            // plural form with "12" as the format argument; 0.5 passes the check
                            // above but is shown as "0".
                            val walletAmount = data.totalBalance.toInt().toString()
                            val walletString =
                                this@ProfileActivity.resources.getQuantityString(
                                    R.plurals.s_point_value,
                                    walletAmount.toInt(),
                                    walletAmount
                                )
                            binding.tvWalletAmount.text = walletString
                        } else {
                            binding.tvWalletAmount.visibility = View.GONE
                        }

                    }

                }
                // Failures are ignored, so a failed refresh leaves the previous wallet
                // label in place.
                Status.FAILURE->{

                }
            }
        }
    }

    private fun populateProfileData() {
        if (baseConfig != null){
            // The row is shown only when the config is present, the saved-card feature is not
            // disabled, and the login flag in the app's shared preferences is true; every other
            // case hides it.
            if (!baseConfig!!.isSavedCardFeatureDisabled && getSharedPreferences("dominos_preference", Context.MODE_PRIVATE).getBoolean("is_login", false)){
                binding.cvMySavedCards.visibility = View.VISIBLE
            }else{
                binding.cvMySavedCards.visibility = View.GONE
            }
        }else{
            binding.cvMySavedCards.visibility = View.GONE
        }
        // An empty stored first name falls back to the text_name placeholder string.
        if (PrefUtil.getString(this, "pref_first_name", "").length > 0) {
            binding.tvName.text = PrefUtil.getString(this, "pref_first_name", "")
        } else {
            val name = getString(com.garrinor.R.string.text_name)
            binding.tvName.text = name
        }

        // When no mobile number is stored, tvNumber is not set here and keeps whatever text it
        // already had.
        if (!PrefUtil.getString(this, "pref_user_mobile", "").isNullOrEmpty()) {
            val mobileSt = getString(com.garrinor.R.string.mobile_number_with_prefix)
            // The stored number is inserted into the mobile_number_with_prefix format resource.
            val mobile = String.format(mobileSt, PrefUtil.getString(this, "pref_user_mobile", ""))


            binding.tvNumber.text = mobile
        }

        // An empty stored email falls back to the text_email placeholder string.
        if (PrefUtil.getString(this, "pref_email", "").length > 0) {
            binding.tvEmail.text = PrefUtil.getString(this, "pref_email", "")
        } else {
            val email = getString(com.garrinor.R.string.text_email)
            binding.tvEmail.text = email
        }

    }

    override fun onClick(v: View?) {

        // A null view matches no branch, so the click is ignored.
        when (v?.id) {


            com.garrinor.R.id.tv_logout -> {
                // Only a confirmation is shown here; the logout work runs later, when DialogUtil
                // calls onAlertDialogClick on this activity.
                DialogUtil.showDefaultDialog(this@ProfileActivity,
                    resources.getString(com.garrinor.R.string.text_logout),
                    resources.getString(com.garrinor.R.string.text_logout_message),
                    resources.getString(com.garrinor.R.string.text_yes),
                    resources.getString(com.garrinor.R.string.text_no),this@ProfileActivity,
                    0,
                    108)
            }

            com.garrinor.R.id.tv_edit -> {
                val intent = Intent(this@ProfileActivity, EditProfileActivity::class.java)
                // Request code 132 is the value onActivityResult checks before it reloads the
                // profile.
                startActivityForResult(intent, 132)
                // The event is logged after the next screen starts, and an analytics exception is
                // only printed, so it cannot stop the navigation.
                try {
                    // The tracked source is read before the reset below, so it still holds the
                    // value from before this click.
                    AmpProfileEventsHelper.trackProfileEvent(this@ProfileActivity, "profile-Edit", NordaNoDataInitializer.source)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Each branch ends with this reset so the screen that was just opened does not
                // inherit a stale source.
                NordaNoDataInitializer.source="Profile Screen"
            }

            com.garrinor.R.id.cv_my_favourite -> {
                // MenuActivity receives the category id "0" as a string extra.
                val intent = Intent(this@ProfileActivity, MenuActivity::class.java).putExtra("categoryId", "0")
                startActivity(intent)
                try {
                    AmpProfileEventsHelper.trackProfileEvent(this@ProfileActivity, "my favourites", NordaNoDataInitializer.source)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                NordaNoDataInitializer.source="Profile Screen"
            }

            com.garrinor.R.id.cv_my_wallet -> {
                startActivity(Intent(this@ProfileActivity, WalletActivity::class.java))
                try {
                    AmpProfileEventsHelper.trackProfileEvent(this@ProfileActivity, "my wallet", NordaNoDataInitializer.source)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                NordaNoDataInitializer.source="Profile Screen"
            }

            com.garrinor.R.id.cv_my_address -> {
                startActivity(Intent(this@ProfileActivity, NextGenAddressListActivity::class.java))
                try {
                    AmpProfileEventsHelper.trackProfileEvent(this@ProfileActivity, "my addresses", NordaNoDataInitializer.source)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                NordaNoDataInitializer.source="Profile Screen"
            }

            com.garrinor.R.id.cv_my_saved_cards ->{
                startActivity(Intent(this@ProfileActivity, MySavedCardActivity::class.java))
                try { AmpProfileEventsHelper.trackProfileEvent(this@ProfileActivity,
                    "Saved Cards", NordaNoDataInitializer.source)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                NordaNoDataInitializer.source="Profile Screen"
            }

            com.garrinor.R.id.cv_order_history -> {
                startActivity(Intent(this@ProfileActivity, OrderHistoryActivity::class.java))
                try {
                    AmpProfileEventsHelper.trackProfileEvent(this@ProfileActivity, "order history", NordaNoDataInitializer.source)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                NordaNoDataInitializer.source="Profile Screen"
            }

            com.garrinor.R.id.cv_contact_us -> {
                // Unlike the other rows, this one opens the chat instead of starting an activity,
                // but it uses the same tracking and reset steps.
                openChatBot("",null,null,null,"Profile Screen")
                try {
                    AmpProfileEventsHelper.trackProfileEvent(this@ProfileActivity, "chat with us", NordaNoDataInitializer.source)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                NordaNoDataInitializer.source="Profile Screen"
            }
        }
    }

    // Logout: clears the stored session and local data, then refreshes saved addresses before closing
    override fun onAlertDialogClick(requestType: Int, showType: Int) {
        // requestType and showType are not checked, so any callback this listener receives runs
        // the full logout sequence.
        PrefUtil.clearPreferences(this)
        Util.initMoEngageSession(this)
        AmazonPayActivity.signOut(this)
        CartORM.clearCart(this)
        MyApplication.getInstance().cartItemCount = 0
        MyApplication.getInstance().productQuantities.clear()
        ComboCustomizationORM.clearCustomizations()
        // Anonymous auth is requested after the cart and customization data are cleared.
        GenericApiController.getInstance().fetchAnonymousAuth()
        // Saved addresses of type "D" and "P" are deleted from the database, and then the
        // in-memory list is emptied below.
        SavedAddressORM.deleteSavedAddressesByType("D")
        SavedAddressORM.deleteSavedAddressesByType("P")
        MyApplication.getInstance().savedAddresses.clear()
        GenericApiController.previousOrderProductIds.clear()
        // The screen closes only inside these callbacks, on success or on failure, so it stays
        // open until the address refresh finishes.
        AddressController
            .refreshSavedAddresses(this@ProfileActivity, object : OnAddressFetched {
                override fun onAddressFetched(`object`: Any) {
                    NordaNoDataInitializer.source="Profile Screen"
                    finish()
                }

                override fun onAddressFetchFailed() {
                    NordaNoDataInitializer.source="Profile Screen"
                    finish()
                }
            }, true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK return from the edit screen reloads the fields; a cancelled edit leaves
        // them as they were.
        if (requestCode == 132 && resultCode == RESULT_OK) {
            populateProfileData()
        }
    }

    /**
     * Back navigation and the toolbar home button both log a navigation event and reset the shared
     * source before leaving.
     */
    override fun onBackPressed() {
        trackBackNavigation("Profile Screen")
        NordaNoDataInitializer.source="Profile Screen"
        super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The home item finishes the activity and then still passes the item to the
                // superclass for its result.
                trackHomeNavigation("Profile Screen")
                NordaNoDataInitializer.source="Profile Screen"
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the wallet label also refreshes after returning from
        // another screen; when the login flag is false, no request is made and the label keeps its
        // earlier state.
        if (getSharedPreferences("dominos_preference", Context.MODE_PRIVATE).getBoolean("is_login", false)){
            walletViewModel.requestWalletData()
        }

    }
}
