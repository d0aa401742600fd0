/*
 * Click handler that ignores the clicked view and opens the main fragment's drawer from the start
 * edge, which is the left side in left-to-right layouts.
 */
package com.example.transcribe_text.fragments

import android.view.Gravity
import android.view.View
import com.example.transcribe_text.databinding.FragmentMainBinding

private class DrawerOpenClickListener(private val binding: FragmentMainBinding) :
    (View) -> Unit {
    override fun invoke(view: View) {
        binding.drawerLayout.openDrawer(Gravity.START)
    }
}
