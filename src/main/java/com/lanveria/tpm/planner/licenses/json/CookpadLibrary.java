package com.lanveria.tpm.planner.licenses.json;

import n6.i_2;
import n6.j_2;
import n6.n_2;

import o5.b_2;

import q6.f_2;

import u6.a_2;

public class CookpadLibrary{

    public String libraryName;

    public String copyrightHolder;

    public String license;

    public String normalizedLicense;

    public String url;

    public ArtifactId artifactId;

    public String licenseUrl;

    /**
     * One shared instance, built once in the static block and used by both parse methods.
     */
    private final static i_2 gson;

    public static CookpadLibrary parse(n_2 element) {
        final a_2 type = new a_2<>(CookpadLibrary.class);
        // A null element skips parsing entirely, so parsed stays null.
        final Object parsed = element == null ? null : gson.c(new f_2(element), type);
        return (CookpadLibrary) b_2.Q(CookpadLibrary.class).cast(parsed);
    }

    public static CookpadLibrary parse(String json) {
        return (CookpadLibrary) gson.b(CookpadLibrary.class, json);
    }

    static {
        final var b = new j_2();
        b.i = false;

        gson = b.a();
    }
}
