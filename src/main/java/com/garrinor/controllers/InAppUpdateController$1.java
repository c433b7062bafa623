/*
 * A dialog click listener that ignores the which argument, so every button gets the same handling.
 */
package com.garrinor.controllers;

import android.content.DialogInterface;

class InAppUpdateController$1 implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // always ends in a NullPointerException
        throw null;
    }
}
