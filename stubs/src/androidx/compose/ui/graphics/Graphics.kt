/* Stand-in for Compose UI graphics' Brush and Shape under their real names: the same types as sv and hy4. */
package androidx.compose.ui.graphics

typealias Brush = unnamed.sv

typealias Shape = unnamed.hy4
