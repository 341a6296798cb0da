/* Stand-in for Compose UI graphics' Brush and Shape under their real names: the same types as sv and unnamed.Shape. */
package androidx.compose.ui.graphics

typealias Brush = unnamed.sv

typealias Shape = unnamed.Shape
