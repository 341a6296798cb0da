/* Stand-ins for the library types of locals that SuspendStateMachine spills and Repository.execute does not use (aw3, zv3, of4): plain classes. */
package unnamed

class aw3

class zv3

class of4
