/*
 * Function object that returns the activity's default view-model factory. The factory is read from
 * the activity anew on every invocation.
 */
package com.garrinor.nextgen.activities.location_and_address

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory =
        activity.defaultViewModelProviderFactory
}
