/*
 * A non-cancelable no-network screen shown as a DialogFragment. onCreateDialog supplies a plain
 * Dialog themed with NextGenDialogTheme, and onCreateView inflates the view binding. onViewCreated
 * then wires the settings text to NoNetworkDialogClickListener index 0 and the try-again text to
 * index 1.
 */
package com.core.ui.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.core.R
import com.core.databinding.FragmentNextGenNoInternetBinding
import clicklisteners.NoNetworkDialogClickListener

class NextGenNoNetworkScreenDialog : DialogFragment() {
    /**
     * Never assigned here, so the host must set it before anything reads it. An unassigned read
     * throws UninitializedPropertyAccessException.
     */
    lateinit var listener: NoNetworkCallbackListener
    /**
     * Assigned in onCreateView, so it is only usable from onCreateView onward.
     */
    lateinit var binding: FragmentNextGenNoInternetBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireActivity(), R.style.NextGenDialogTheme) {}
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Set before the dialog is shown, so back presses and outside taps do not dismiss it.
        isCancelable = false
        binding = FragmentNextGenNoInternetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        NoNetworkDialogClickListener(this, DEFAULT_VALUE).also {
            binding.settingsText.setOnClickListener(it)
        }
        NoNetworkDialogClickListener(this, DEFAULT_VALUE + 1).also {
            binding.tryAgainText.setOnClickListener(it)
        }
    }

    interface NoNetworkCallbackListener {
        fun onRetry()
        fun onDismiss()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
