/* Stand-ins for Compose UI's alignment lines under the names ActionHandler uses: AlignmentLine, NodeCoordinator, AlignmentLinesOwner and the AlignmentLines collector (LinesState holds an owner's lines). */
package unnamed

/** AlignmentLine: a horizontal line (a y position) or a vertical one, and how two positions of it merge. */
class LineKey(@JvmField val horizontal: Boolean, private val merger: (Int, Int) -> Int) {
    fun merge(first: Int, second: Int): Int = merger(first, second)
}

/** NodeCoordinator: its parent, its offset in the parent, and the alignment lines it provides. */
class CoordinatorNode(@JvmField val parent: CoordinatorNode?, @JvmField val x: Int, @JvmField val y: Int) {
    @JvmField
    val lines = HashMap<LineKey, Int>()
}

/** AlignmentLinesOwner. */
interface LineOwner {
    val placeOrder: Int
    val lines: LinesState
    val innerCoordinator: CoordinatorNode

    fun layoutChildren()
}

/** AlignmentLines: the lines the owner's children give, in the owner's inner coordinates. */
class LineCollector(@JvmField val owner: LineOwner) {
    @JvmField
    val collected = HashMap<LineKey, Int>()

    /** Moves the position up to the owner, then merges it with what the line has. */
    fun addLine(line: LineKey, position: Int, coordinator: CoordinatorNode) {
        var value = position
        var node: CoordinatorNode? = coordinator
        while (node != null && node != owner.innerCoordinator) {
            value += if (line.horizontal) node.y else node.x
            node = node.parent
        }
        collected[line] = collected[line]?.let { line.merge(it, value) } ?: value
    }

    fun linesOf(coordinator: CoordinatorNode): Map<LineKey, Int> = coordinator.lines

    fun positionOf(coordinator: CoordinatorNode, line: LineKey): Int = coordinator.lines.getValue(line)
}
