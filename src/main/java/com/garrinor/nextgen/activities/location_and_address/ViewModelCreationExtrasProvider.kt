/*
 * Function object that returns view-model creation extras for the given activity. It uses
 * extrasProvider when that yields extras, and otherwise falls back to the activity's
 * defaultViewModelCreationExtras.
 */
package com.garrinor.nextgen.activities.location_and_address

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasProvider(
    private val activity: ComponentActivity
) : () -> CreationExtras {

    private val extrasProvider: (() -> CreationExtras)? = null

    override fun invoke(): CreationExtras =
        extrasProvider?.invoke() ?: activity.defaultViewModelCreationExtras
}
