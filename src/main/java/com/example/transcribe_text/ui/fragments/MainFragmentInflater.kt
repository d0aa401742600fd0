/*
 * Stores FragmentMainBinding::inflate as a function value that takes an inflater, an optional
 * parent and an attach flag.
 */
package com.example.transcribe_text.ui.fragments

import android.view.LayoutInflater
import android.view.ViewGroup

import com.example.transcribe_text.databinding.FragmentMainBinding

internal val mainFragmentInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentMainBinding =
    FragmentMainBinding::inflate
