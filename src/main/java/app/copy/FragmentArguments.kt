package app.copy

import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty

// Kotlin forms of the FragmentArgumentsKt helpers, for `by fragmentArgument()` in Kotlin fragments.

/** Fragment argument stored under the property's name; reading it before it is set throws. */
fun <T : Any> fragmentArgument(): ReadWriteProperty<Fragment, T> = FragmentArgumentsKt.fragmentArgument()

/** Fragment argument stored under the property's name; null when absent, and null removes it. */
fun <T> nullableFragmentArgument(): ReadWriteProperty<Fragment, T?> = FragmentArgumentsKt.nullableFragmentArgument()
