/*
 * Gives fragments a view binding built by the constructor's inflate function, which lives only
 * from onCreateView to onDestroyView, and a TranscriptionViewModel shared with the host activity
 * through Koin. It also keeps the host as a drawer listener while attached.
 */
package com.example.transcribe_text.ui.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.example.transcribe_text.ui.viewmodel.TranscriptionViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

abstract class BaseFragment<VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : Fragment() {

    private var _binding: VB? = null

    private var drawerListener: DrawerLayout.DrawerListener? = null

    /**
     * Null before onCreateView and after onDestroyView, so callers must handle a missing view.
     */
    val binding: VB?
        get() = _binding

    // Shared with the host activity
    val mTranscriptionViewModel: TranscriptionViewModel by sharedViewModel()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays null when the host activity does not implement DrawerListener.
        if (context is DrawerLayout.DrawerListener) {
            drawerListener = context
        }
    }




    // utils functions
    fun backPress(callback: () -> Unit) {
        isFragmentVisible {
            // Using the fragment as lifecycle owner removes the callback when the fragment is
            // destroyed, but each call adds another callback.
            requireActivity().onBackPressedDispatcher.addCallback(this, object
                : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    callback()
                }
            })
        }
    }

    fun isFragmentVisible(doWork: () -> Unit) {
        if (isAdded && !isDetached) {
            doWork()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false leaves attaching the root to the fragment manager.
        _binding = inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        if (drawerListener != null) {
            drawerListener = null
        }
    }
}
