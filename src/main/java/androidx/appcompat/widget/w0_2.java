package androidx.appcompat.widget;

/**
 * String joining and the sources a license entry can come from, with their short labels.
 */
public final class w0_2 {

    /** The sources that licenses.json names, in the order of their indexes (from 1). */
    enum Source {
        android("Android"),
        web("Web");

        final String label;

        Source(String label) {
            this.label = label;
        }
    }

    private w0_2() {
    }

    public static String c(String first, String second) {
        return first + second;
    }

    /** The index of the named source; an unknown name throws IllegalArgumentException. */
    public static int m(String name) {
        return Source.valueOf(name).ordinal() + 1;
    }

    /** The short label of the source with this index. */
    public static String a(int index) {
        return Source.values()[index - 1].label;
    }
}
