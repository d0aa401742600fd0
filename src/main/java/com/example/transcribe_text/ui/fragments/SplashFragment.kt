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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        binding?.apply {

            startButton.invisible()
            // Posted to the main looper because the callback changes views.
            val h = Handler(Looper.getMainLooper())
            // Keeps the start button hidden and the loading text shown for 6000 ms (6 s) after the
            // view is created.
            h.postDelayed({
                startButton.visible()
                textViewLoading.invisible()
            }, 6000)
            startButton.clickListener {
            }
        }
    }
}
