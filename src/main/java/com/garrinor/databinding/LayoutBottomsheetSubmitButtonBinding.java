package com.garrinor.databinding;

import androidx.viewbinding.ViewBinding;

public final class LayoutBottomsheetSubmitButtonBinding implements ViewBinding {

}
