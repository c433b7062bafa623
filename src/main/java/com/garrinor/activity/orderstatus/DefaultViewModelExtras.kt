/*
 * Supplies view-model creation extras, using the producer's result when it gives one and otherwise
 * the activity's default creation extras.
 */
package com.garrinor.activity.orderstatus

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class DefaultViewModelExtras(private val activity: ComponentActivity) : (() -> CreationExtras) {
    private val producer: (() -> CreationExtras?)? = null
    override operator fun invoke(): CreationExtras {
        return producer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
