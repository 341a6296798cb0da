/* Stand-in for Compose UI graphics' Brush and Shape under their real names: the same types as unnamed.Brush and unnamed.Shape. */
package androidx.compose.ui.graphics

typealias Brush = unnamed.Brush

typealias Shape = unnamed.Shape
