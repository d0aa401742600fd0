/*
 * Function object of arity three that forwards a layout inflater, an optional parent and an attach
 * flag to FragmentMainBinding.inflate. This lets the binding factory be passed wherever a
 * (LayoutInflater, ViewGroup?, Boolean) -> FragmentMainBinding is expected. The
 * FunctionReferenceImpl base records the target's owner class, name and JVM signature.
 */
package com.example.transcribe_text.fragments

import android.view.LayoutInflater
import android.view.ViewGroup
import com.example.transcribe_text.databinding.FragmentMainBinding
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl

private object MainFragmentInflater :
    FunctionReferenceImpl(3, FragmentMainBinding::class.java, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/example/transcribe_text/databinding/FragmentMainBinding;", 0),
    Function3<LayoutInflater, ViewGroup?, Boolean, FragmentMainBinding> {
    override fun invoke(
        p0: LayoutInflater,
        p1: ViewGroup?,
        p2: Boolean
    ): FragmentMainBinding {
        return FragmentMainBinding.inflate(p0, p1, p2)
    }
}
