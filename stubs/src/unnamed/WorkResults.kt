/* Stand-in for androidx.work's ListenableWorker.Result.Success (gy2) and Failure (fy2) under their obfuscated names. */
package unnamed

class gy2

class fy2
