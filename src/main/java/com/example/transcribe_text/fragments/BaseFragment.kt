package com.example.transcribe_text.fragments
