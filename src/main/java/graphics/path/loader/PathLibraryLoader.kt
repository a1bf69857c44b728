package graphics.path.loader

/**
 * Loads androidx.graphics.path library.
 */
internal abstract class PathLibraryLoader {

    private companion object {
        /**
         * Upon abstract class loading, attempt to load the JNI-based library.
         */
        init {
            // Runs once, on first class load; a missing library throws UnsatisfiedLinkError here.
            System.loadLibrary("androidx.graphics.path")
        }
    }
}
