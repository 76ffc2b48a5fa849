/*
 * Maps source names to indexes counted from 1, and indexes back to labels, through the Source
 * enum. The order of the constants therefore fixes the numbers: android is 1 and web is 2.
 */
package com.lanveria.tpm.planner.licenses.json;

/**
 * The sources a license entry can come from, with their short labels.
 */
public final class LicenseSources {

    /** The sources that licenses.json names, in the order of their indexes (from 1). */
    enum Source {
        android("Android"),
        web("Web");

        final String label;

        Source(String label) {
            this.label = label;
        }
    }

    private LicenseSources() {
    }

    /** The index of the named source; an unknown name throws IllegalArgumentException. */
    public static int indexOf(String name) {
        // valueOf matches the constant name exactly, so "android" gives 1 while "Android" throws.
        return Source.valueOf(name).ordinal() + 1;
    }

    /** The short label of the source with this index. */
    public static String label(int index) {
        // An index below 1 or above the number of sources throws ArrayIndexOutOfBoundsException.
        // For example, label(2) gives "Web".
        return Source.values()[index - 1].label;
    }
}
