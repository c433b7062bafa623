package com.core.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Declares no fields, constructor or bind method of its own, only the ViewBinding type.
 */
public final class DialogNextGenInfoMsgBinding implements ViewBinding {
}
