/*
 * Handles results from screens launched by NextGenAddressListActivity, with classId choosing the
 * launcher. An OK result carries an action extra and a serialized AddressModel. Launcher 0 adds
 * the address for add_address, and for edit_address replaces the entry at the selected position by
 * moving the edited one to the front; other launchers handle add_address only. Result codes 14 and
 * 44 both clear the data source and finish the activity, and any other code is ignored.
 */
package com.garrinor.nextgen.activities.location_and_address

import android.content.Intent
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.core.data.models.AddressModel
import com.nordano.NordaNoDataInitializer

/** Activity result callback for NextGenAddressListActivity; classId selects the handled launcher. */
class NextGenAddressListResultCallback(
    val activity: NextGenAddressListActivity,
    val classId: Int
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (classId) {
            0 -> {
                // -1 is Activity.RESULT_OK; an OK result with no action extra changes nothing.
                if (result.resultCode == -1) {
                    val data: Intent? = result.data
                    val action = data?.getStringExtra("action")
                    if (action != null) {
                        if (action == "add_address") {
                            val addressModel =
                                if (data != null) {
                                    // The typed getSerializableExtra overload exists from API 33;
                                    // older versions use the untyped call with a safe cast, so an
                                    // extra of another type yields null.
                                    if (Build.VERSION.SDK_INT >= 33) {
                                        data.getSerializableExtra("address_model", AddressModel::class.java) as AddressModel?
                                    } else {
                                        data.getSerializableExtra("address_model") as? AddressModel
                                    }
                                } else {
                                    null
                                }
                            // The model may be null here when the extra is missing or of another
                            // type; it is passed on as is.
                            activity.addAddressToList(addressModel)
                        } else if (action == "edit_address") {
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
                            val addresses = activity.addresses
                            // The edited entry replaces the one at selectedPosition and moves to
                            // index 0, so the list keeps its size. For example, with 3 addresses
                            // and selectedPosition 2, item 2 is removed and the edited model
                            // becomes item 0, shifting the old items 0 and 1 to 1 and 2. A
                            // position of -1, a position past the end, or a null model leaves the
                            // list unchanged.
                            if (addresses.size > 0) {
                                val size = addresses.size
                                val selectedPosition = activity.selectedPosition
                                if (size > selectedPosition && selectedPosition != -1 && addressModel != null) {
                                    addresses.removeAt(selectedPosition)
                                    addresses.add(0, addressModel)
                                    activity.addressAdapter.notifyDataSetChanged()
                                }
                            }
                        }
                    }
                } else if (result.resultCode == 14) {
                    // Codes 14 and 44 get the same handling: the data source is reset before this
                    // screen finishes.
                    NordaNoDataInitializer.setSource(null)
                    activity.finish()
                } else if (result.resultCode == 44) {
                    NordaNoDataInitializer.setSource(null)
                    activity.finish()
                }
            }

            else -> {
                // Launchers other than 0 ignore edit_address results and only add new addresses.
                if (result.resultCode == -1) {
                    val data: Intent? = result.data
                    val action = data?.getStringExtra("action")
                    if (action != null && action == "add_address") {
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
                        activity.addAddressToList(addressModel)
                    }
                } else if (result.resultCode == 14) {
                    NordaNoDataInitializer.setSource(null)
                    activity.finish()
                } else if (result.resultCode == 44) {
                    NordaNoDataInitializer.setSource(null)
                    activity.finish()
                }
            }
        }
    }
}
