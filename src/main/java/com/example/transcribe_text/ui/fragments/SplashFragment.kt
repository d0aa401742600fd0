package com.example.transcribe_text.ui.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.example.transcribe_text.databinding.FragmentSplashBinding
import com.example.transcribe_text.utils.extenisons.clickListener
import com.example.transcribe_text.utils.extenisons.invisible
import com.example.transcribe_text.utils.extenisons.visible

class SplashFragment : BaseFragment<FragmentSplashBinding>(FragmentSplashBinding::inflate) {

    private val handler = Handler(Looper.getMainLooper())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        binding?.apply {

            startButton.invisible()
            // Posted to the main looper because the callback changes views.
            // Keeps the start button hidden and the loading text shown for 6000 ms (6 s) after the
            // view is created.
            handler.postDelayed({
                startButton.visible()
                textViewLoading.invisible()
            }, 6000)
            startButton.clickListener {
            }
        }
    }

    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }
}
