@file:JvmName("JavaInterop")

package tw.com.quavazo.app24h.util

// Java-callable names for the Kotlin library functions whose JVM names are mangled (value-class
// parameters such as Dp, Color, TextUnit): the decompiled Java code calls them through these.
