/*
 * Shows a fixed help sheet: onCreateView inflates the layout into binding, and onViewCreated,
 * which runs after it, wires the close icon.
 */
package com.garrinor.bottomsheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.garrinor.databinding.BottomsheetHelpBinding

class HelpBottomSheet : BottomSheetDialogFragment() {

    private lateinit var binding: BottomsheetHelpBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = BottomsheetHelpBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Tapping the close icon closes the dialog, and nothing is passed back to the host.
        binding.ivClose.setOnClickListener{dismiss( )}


    }
}
