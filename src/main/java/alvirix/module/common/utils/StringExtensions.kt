@file:JvmName("StringExtensionsKt")

package alvirix.module.common.utils

/** A text as titles show it: the first character in upper case, the rest unchanged. */
fun String.toDisplayText(): String = replaceFirstChar { it.uppercaseChar() }
