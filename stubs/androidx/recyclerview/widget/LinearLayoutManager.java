// Stand-in for RecyclerView's LinearLayoutManager: rows in one line.
package androidx.recyclerview.widget;

/**
 * Lays a RecyclerView's rows out in one line (0 horizontal, 1 vertical).
 */
public class LinearLayoutManager {
    final int orientation;

    public LinearLayoutManager(int orientation) {
        this.orientation = orientation;
    }
}
