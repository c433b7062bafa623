/*
 * Handles the offer terms response. The progress dialog is closed first for every response,
 * including null. A non-empty terms list then opens an OfferTncBottomSheet with the given header
 * and body texts, while a missing or empty list with status error shows an error dialog.
 */
package com.garrinor.activity.cart

import androidx.lifecycle.Observer
import com.core.data.models.BaseResponseModel
import com.core.utils.StringUtils
import com.garrinor.bottomsheets.OfferTncBottomSheet
import com.garrinor.dialogs.AppAnimatedProgressDialog
import com.garrinor.utils.Util

class CartTncObserver(
    private val activity: CartActivity,
    private val dialog: AppAnimatedProgressDialog,
    private val headerText: String,
    private val bodyText: String
) :
    Observer<BaseResponseModel?> {
    override fun onChanged(baseResponseModel: BaseResponseModel?) {
        try {
            dialog.dismiss()
            if (baseResponseModel == null) {
                return
            }
            val tnc = baseResponseModel.tnc
            if (tnc != null && tnc.isNotEmpty()) {
                val tncList = baseResponseModel.tnc
                val tncHeaderText = headerText
                val tncBodyText = bodyText
                // A non-empty terms list with a null or empty header or body shows nothing, and
                // the error branch is not reached.
                if (!StringUtils.isNullOrEmpty(tncHeaderText) && !StringUtils.isNullOrEmpty(
                        tncBodyText
                    )
                ) {
                    val bottomSheet = OfferTncBottomSheet.newInstance(tncList, tncHeaderText, tncBodyText)
                    bottomSheet.show(activity.supportFragmentManager, bottomSheet.getTag())
                }
            } else if ("error".equals(baseResponseModel.status, ignoreCase = true)) {
                // The status comparison ignores letter case, so both error and ERROR show the
                // dialog.
                Util.showErrorDialog(activity, baseResponseModel.displayMsg, baseResponseModel.header)
            } else {
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
