package android.os;

/**
 * Seen only outside Robolectric's sandbox, where the test class path's own copy of
 * android.os.Build cannot initialise (its SDK_INT is read from a native call). RxJava 1 probes
 * android.os.Build$VERSION through the system class loader; this copy answers "not Android" there.
 * Inside the sandbox Robolectric loads the real class from android-all.
 */
public class Build {
    public static class VERSION {
        public static final int SDK_INT = 0;
    }
}
