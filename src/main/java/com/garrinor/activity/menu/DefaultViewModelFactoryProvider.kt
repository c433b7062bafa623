/*
 * Supplies the activity's default ViewModel factory as a function object, reading it again on each
 * call.
 */
package com.garrinor.activity.menu

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
