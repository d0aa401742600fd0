/*
 * Declares one module-wide mutable map from string keys to integer values.
 */
package com.example.transcribe_text.ui.adapter

import java.util.HashMap

internal val speakerColorMap: HashMap<String, Int> = HashMap()
