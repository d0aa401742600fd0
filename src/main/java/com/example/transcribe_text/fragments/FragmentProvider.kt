/*
 * Wraps one fixed Fragment as a no-argument function that returns it on every call.
 */
package com.example.transcribe_text.fragments

import androidx.fragment.app.Fragment

internal class FragmentProvider(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
