/*
 * Keeps its own list of Library entries. The constructor and setter copy the given elements into
 * it, but the getter returns that list itself, so edits made through it change this object.
 */
package com.lanveria.tpm.planner.licenses.json;

import java.util.ArrayList;
import java.util.List;

public class Libraries {

    private final List<Library> libraries = new ArrayList<>();

    public Libraries() {

    }

    public Libraries(final List<Library> libraries) {
        this.libraries.addAll(libraries);
    }

    public List<Library> getLibraries() {
        return libraries;
    }

    public void setLibraries(final List<Library> libraries) {
        this.libraries.clear();
        this.libraries.addAll(libraries);
    }
}
