/*
 * Shows a no-internet screen as a full dialog themed with NextGenDialogTheme, inflating its view
 * through a view binding and wiring the settings and try-again texts to NoNetworkClickListener
 * instances. Each listener gets this dialog and a button index, 0 for settings and 1 for try
 * again, which it switches on.
 */
package com.garrinor.nextgen.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.core.databinding.FragmentNextGenNoInternetBinding
import com.garrinor.R

class NextGenNoNetworkScreenDialog : DialogFragment() {

    companion object {
        const val BUTTON_INDEX = 0
    }

    private lateinit var binding: FragmentNextGenNoInternetBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireActivity(), R.style.NextGenDialogTheme) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Blocks dismissal by back press or outside touch, so the dialog stays until code closes
        // it.
        setCancelable(false)
        binding = FragmentNextGenNoInternetBinding.bind(inflater.inflate(
            com.core.R.layout.fragment_next_gen_no_internet, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            settingsText.setOnClickListener(NoNetworkClickListener(this@NextGenNoNetworkScreenDialog, BUTTON_INDEX))
            tryAgainText.setOnClickListener(NoNetworkClickListener(this@NextGenNoNetworkScreenDialog, BUTTON_INDEX + 1))
        }
    }
}
