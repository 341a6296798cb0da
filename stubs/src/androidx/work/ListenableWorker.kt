/* Stand-in for androidx.work's ListenableWorker (served only as an AAR): its Result, Success or Failure, as a worker's doWork answers. */
package androidx.work

abstract class ListenableWorker {
    abstract class Result {
        class Success : Result()

        class Failure : Result()
    }
}
