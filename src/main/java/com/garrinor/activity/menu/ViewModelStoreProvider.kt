/*
 * Returns the activity's ViewModelStore on each call, which ties ViewModels to the activity's
 * lifetime.
 */
package com.garrinor.activity.menu

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}
