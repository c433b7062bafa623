/*
 * Hands out the activity's own view-model store each time it is invoked, scoping view models to
 * that activity.
 */
package com.garrinor.activity.orderstatus

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class DefaultViewModelStore(private val activity: ComponentActivity) : (() -> ViewModelStore) {
    override operator fun invoke(): ViewModelStore = activity.viewModelStore
}
