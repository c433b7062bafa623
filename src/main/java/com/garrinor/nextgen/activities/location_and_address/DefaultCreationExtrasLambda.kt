/*
 * Supplies CreationExtras for ViewModel creation, using the activity's default extras when no
 * producer gives a value.
 */
package com.garrinor.nextgen.activities.location_and_address

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class DefaultCreationExtrasLambda(private val activity: ComponentActivity) :
    Function0<CreationExtras> {
    private val extrasProducer: (() -> CreationExtras)? = null

    override fun invoke(): CreationExtras {
        // The elvis falls back to the activity's defaults whenever the producer is absent or
        // returns null.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
