/*
 * Supplies CreationExtras for ViewModel creation. No producer is ever set, so every call returns
 * the activity's default extras.
 */
package com.garrinor.activity.menu

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasProvider(private val activity: ComponentActivity) : () -> CreationExtras {
    private val extrasProducer: (() -> CreationExtras?)? = null

    override fun invoke() = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
