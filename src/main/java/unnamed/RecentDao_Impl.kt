package unnamed

class RecentDao_Impl(private val db: ym4) : RecentDao
