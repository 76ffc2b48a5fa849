/*
 * Wraps a list of CookpadLibrary entries; the constructor and setter keep the caller's list
 * reference rather than copying it.
 */
package com.lanveria.tpm.planner.licenses.json;

import java.util.List;

public class CookpadLibraries {
    private List<CookpadLibrary> libraries;

    public CookpadLibraries(List<CookpadLibrary> libraries){
        this.libraries = libraries;
    }

    public List<CookpadLibrary> getLibraries() {
        return libraries;
    }

    public void setLibraries(List<CookpadLibrary> libraries) {
        this.libraries = libraries;
    }

}
