/*
 * Returns the activity's default ViewModelProvider.Factory each time it is invoked, so ViewModels
 * use the activity's standard factory.
 */
package com.garrinor.nextgen.activities.location_and_address

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelProviderFactoryLambda(private val activity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
