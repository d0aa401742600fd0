/*
 * Supplier that returns the fragment it was built with, the same one on each call.
 */
package com.example.transcribe_text.fragments

import androidx.fragment.app.Fragment

private class FragmentOwnerProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
