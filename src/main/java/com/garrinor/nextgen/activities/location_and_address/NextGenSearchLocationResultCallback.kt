/*
 * Handles results from screens launched by NextGenSearchLocationActivity, with classId choosing
 * the launcher. For launcher 0, an OK result in edit_address puts the returned AddressModel at the
 * front of the saved list in place of the selected entry. In any other action it forwards the
 * model and action to this activity's caller and closes. Codes 14 and 44 are passed up and close
 * the screen. For other launchers, an OK result closes the screen and reports OK only when opened
 * from cartScreen, while 44 is passed up.
 */
package com.garrinor.nextgen.activities.location_and_address

import android.content.Intent
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.core.data.models.AddressModel
import java.io.Serializable

/** Activity result callback for NextGenSearchLocationActivity; classId selects the handled launcher. */
class NextGenSearchLocationResultCallback(
    val activity: NextGenSearchLocationActivity,
    val classId: Int
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (classId) {
            0 -> {
                if (result.resultCode == -1) {
                    // In edit mode the screen stays open; only the saved list and its adapter
                    // change.
                    if (activity.action == "edit_address") {
                        val data: Intent? = result.data
                        val addressModel =
                            if (data != null) {
                                if (Build.VERSION.SDK_INT >= 33) {
                                    data.getSerializableExtra("address_model", AddressModel::class.java) as AddressModel?
                                } else {
                                    data.getSerializableExtra("address_model") as? AddressModel
                                }
                            } else {
                                null
                            }
                        if (addressModel != null) {
                            val savedAddresses = activity.savedAddresses
                            if (savedAddresses.size > 0) {
                                val size = savedAddresses.size
                                val selectedAddressIndex = activity.selectedAddressIndex
                                // For example, with 4 saved addresses and selectedAddressIndex 1,
                                // entry 1 is removed and the edited model is inserted at 0,
                                // keeping 4 items. An index of -1, or one at or past the size,
                                // leaves the list as it is.
                                if (size > selectedAddressIndex && selectedAddressIndex != -1) {
                                    savedAddresses.removeAt(selectedAddressIndex)
                                    savedAddresses.add(0, addressModel)
                                    activity.addressListAdapter.notifyDataSetChanged()
                                }
                            }
                        }
                    } else {
                        val data = result.data
                        val addressModel =
                            if (data != null) {
                                if (Build.VERSION.SDK_INT >= 33) {
                                    data.getSerializableExtra("address_model", AddressModel::class.java) as AddressModel?
                                } else {
                                    data.getSerializableExtra("address_model") as? AddressModel
                                }
                            } else {
                                null
                            }
                        // With no readable model, no result is set and the screen stays open.
                        if (addressModel != null) {
                            val returnIntent = Intent()
                            // The model and action go back under the address_model and action
                            // keys, which NextGenAddressListResultCallback reads.
                            returnIntent.putExtra("address_model", addressModel as Serializable)
                            returnIntent.putExtra("action", activity.action)
                            activity.setResult(-1, returnIntent)
                            activity.closeScreen()
                        }
                    }
                } else if (result.resultCode == 14) {
                    // The code is relayed unchanged to this screen's caller before closing;
                    // NextGenAddressListResultCallback finishes its activity on either 14 or 44.
                    activity.setResult(14)
                    activity.closeScreen()
                } else if (result.resultCode == 44) {
                    activity.setResult(44)
                    activity.closeScreen()
                }
            }
            else -> {
                if (result.resultCode == -1) {
                    // Only for cartScreen is OK set here; for other callers no result is set
                    // before closing.
                    if (activity.fromScreen == "cartScreen") {
                        activity.setResult(-1)
                    }
                    activity.closeScreen()
                } else if (result.resultCode == 44) {
                    activity.setResult(44)
                    activity.closeScreen()
                }
            }
        }
    }
}
