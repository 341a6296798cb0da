/* Stand-in for an R8-merged Compose UI facade under the name ActionHandler uses: createImageBitmap is ImageBitmap(width, height, config), readLocal a modifier node's currentValueOf(local). */
package unnamed

import android.graphics.Bitmap

object ComposeHelpers {
    @JvmStatic
    fun createImageBitmap(width: Int, height: Int, config: Int): BitmapImage =
        BitmapImage(Bitmap.createBitmap(width, height, BitmapUtils.toConfig(config)))

    @JvmStatic
    fun readLocal(node: Modifier.Node, local: CompositionLocalKey): Any? = node.locals.get(local)
}
