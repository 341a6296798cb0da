/* Stand-in for Compose UI's alignment lines of one layout (LayoutNodeAlignmentLines) under the name ActionHandler uses: the lines by AlignmentLine, and whether they need laying out again. */
package unnamed;

import java.util.HashMap;

public final class LinesState {
    public boolean dirty;
    public final HashMap values = new HashMap();
}
