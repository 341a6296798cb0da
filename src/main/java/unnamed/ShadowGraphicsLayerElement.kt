package unnamed

class ShadowGraphicsLayerElement(
    val shape: Shape,
    val clip: Boolean,
    val ambientColor: Long,
    val spotColor: Long,
) : ModifierNodeElementBase() {

    /**
     * Both creation and f build the block with the same arguments.
     */
    override fun d(): Modifier.Node {
        return BlockGraphicsLayerModifier(se3(this, 23.toByte()))
    }

    /**
     * Colors compare as their packed Long values.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShadowGraphicsLayerElement) return false

        // The elevation is fixed, so both sides compare the same value
        return DpUtils.equalsDp(3f, 3f)
                && shape == other.shape
                && clip == other.clip
                && ambientColor == other.ambientColor
                && spotColor == other.spotColor
    }

    /**
     * The node keeps the newest block; the extra call runs only when layerNode.node.isAttached holds.
     */
    override fun f(node: Modifier.Node) {
        val layerNode = node as BlockGraphicsLayerModifier
        val updated = se3(this, 23.toByte())
        layerNode.layerBlock = updated

        if (layerNode.node.isAttached) {
            val wrapper = DelegatableNodeKt.requireCoordinator(layerNode, 2)
            wrapper.wrapped?.updateLayerBlock(updated, true)
        }
    }

    override fun hashCode(): Int {
        // The constant folds in the hash of the fixed elevation
        var result = ((shape.hashCode() - 943718400) * 31 + clip.hashCode()) * 31
        result = (result + ambientColor.hashCode()) * 31
        return spotColor.hashCode() + result
    }

    /**
     * Elevation always prints as 3.
     */
    override fun toString(): String {
        return "ShadowGraphicsLayerElement(" +
                "elevation=${DpUtils.toStringDp(3f)}, " +
                "shape=${shape}, " +
                "clip=${clip}, " +
                "ambientColor=${Colors.toString(ambientColor)}, " +
                "spotColor=${Colors.toString(spotColor)})"
    }
}
