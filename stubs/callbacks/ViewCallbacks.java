// Stand-in for the bottom-sheet library's view callbacks.
package callbacks;

public final class ViewCallbacks {
    /** A callback the sheet keeps. */
    public interface Callback {
    }
}
