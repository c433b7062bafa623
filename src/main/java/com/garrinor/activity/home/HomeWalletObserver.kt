/*
 * Applies a wallet response. When wallet data is present, it saves the total balance to
 * preferences and to the application object, reports balance and points events to MoEngage,
 * refreshes the left menu and wires the wallet click. It then shows or hides the wallet according
 * to the config. A null response or null data hides the wallet view.
 */
package com.garrinor.activity.home

import android.view.View
import androidx.lifecycle.Observer
import com.core.data.models.WalletDataModel
import com.core.network.Resource
import com.core.preferances.PrefUtil
import com.nordano.moengage.helper.MoEBaseEventsHelper
import com.nordano.moengage.helper.MoEUserSpecificEventsHelper
import com.garrinor.MyApplication
import com.garrinor.adapters.LeftMenuAdapter
import com.garrinor.utils.Util

class HomeWalletObserver(val activity: HomeActivity) : Observer<Resource<Any?>?> {

    override fun onChanged(walletResponse: Resource<Any?>?) {
        if (walletResponse != null) {
            val response = walletResponse.data as WalletDataModel?
            if (response != null) {
                PrefUtil.putValue(activity, "wallet_balance", response.totalBalance)

                // store wallet balance globally
                MyApplication.getInstance().storedAmount = response.totalBalance

                MoEUserSpecificEventsHelper.trackCashbackBalance(activity)
                MoEUserSpecificEventsHelper.trackTotalPoints(activity, response.totalBalance)

                MoEBaseEventsHelper.trackWalletBalance(activity, "Home Screen")

                try {
                    // The cast and refresh are guarded so that a missing or different adapter does
                    // not stop the rest of the update.
                    val adpHome = activity.leftMenuList.adapter as LeftMenuAdapter?
                    adpHome?.notifyDataSetChanged()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                activity.flWallet.setOnClickListener(HomeMenuClickListener(activity, 1)
                )

                //reset visibility of wallet when config value comes true
                val configResponse = Util.getConfigResponse(activity)
                // With no config the balance is shown; otherwise is_wallet_points decides between
                // showing the balance and hiding the wallet.
                if (configResponse == null) {
                    activity.updateWalletBalance()
                } else {
                    if (configResponse.is_wallet_points) {
                        activity.updateWalletBalance()
                    } else {
                        activity.flWallet.setVisibility(View.GONE)
                    }
                }
                // Returns early, so the hide step below runs only when no wallet data arrived.
                return
            }
        }

        activity.flWallet.setVisibility(View.GONE)
    }
}
