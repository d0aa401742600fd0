package com.example.transcribe_text.fragments

import android.view.LayoutInflater
import android.view.ViewGroup
import com.example.transcribe_text.databinding.FragmentTranscribeResultBinding

// Inflate Binding
private val BindingInflater:
        (LayoutInflater, ViewGroup?, Boolean) -> FragmentTranscribeResultBinding =
    FragmentTranscribeResultBinding::inflate
