package unnamed

// Runs the node's offset action with the value in the low 32 bits and returns the low float of the result.
class FloatEmitter(private val owner: NodeHandle) : suspend (Float) -> Float {
    override suspend fun invoke(value: Float): Float {
        val action = owner.node.config.entries.lookup(NodeActionKeys.offsetAction) as (suspend (PackedOffset) -> PackedOffset)?
            ?: throw missingValueError("Required value was null.")
        owner.node.config.valueOf(NodePropertyKeys.axisRange)
        // The mask clears the sign-extended upper half, e.g. -1.0f keeps bits 0xBF800000 with the
        // upper 32 bits zero.
        val bits = value.toRawBits().toLong() and 0xffffffffL
        val result = action(PackedOffset(bits))
        // Only the low 32 bits of the result are read back as the float.
        return Float.fromBits((result.packed and 0xffffffffL).toInt())
    }
}
