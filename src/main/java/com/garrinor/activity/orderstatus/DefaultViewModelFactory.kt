/*
 * Returns the activity's default view-model provider factory each time it is invoked, as a
 * function of no arguments.
 */
package com.garrinor.activity.orderstatus

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class DefaultViewModelFactory(private val activity: ComponentActivity) : (() -> ViewModelProvider.Factory) {
    override  operator fun invoke(): ViewModelProvider.Factory  = activity.defaultViewModelProviderFactory
}
