/* Compose UI's `Int.dp`, over the project's Dp. */
package androidx.compose.ui.unit

val Int.dp: unnamed.Dp get() = unnamed.Dp(toFloat())
