package com.garrinor.databinding;

import androidx.viewbinding.ViewBinding;

public final class ItemHomeTextWidgetBinding implements ViewBinding {

}
