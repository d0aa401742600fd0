package com.example.transcribe_text.ui.fragments
