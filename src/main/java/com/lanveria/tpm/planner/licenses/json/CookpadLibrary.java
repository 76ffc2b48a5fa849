/*
 * Reads one library license record into public fields through a single Gson instance, which the
 * static block builds when the class loads, before either parse method can run. The JsonElement
 * overload reads the tree directly, without turning it back into text.
 */
package com.lanveria.tpm.planner.licenses.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

import com.google.gson.internal.Primitives;
import com.google.gson.internal.bind.JsonTreeReader;
import com.google.gson.reflect.TypeToken;

public class CookpadLibrary{

    public String libraryName;

    public String copyrightHolder;

    public String license;

    public String normalizedLicense;

    public String url;

    public ArtifactId artifactId;

    public String licenseUrl;

    private final static Gson gson;

    public static CookpadLibrary parse(JsonElement element) {
        final TypeToken<CookpadLibrary> type = TypeToken.get(CookpadLibrary.class);
        // A null element yields null without calling Gson, and the cast below lets that null
        // through, so callers get null instead of an exception.
        final Object parsed = element == null ? null : gson.fromJson(new JsonTreeReader(element), type);
        return (CookpadLibrary) Primitives.wrap(CookpadLibrary.class).cast(parsed);
    }

    public static CookpadLibrary parse(String json) {
        return (CookpadLibrary) gson.fromJson(json, CookpadLibrary.class);
    }

    static {
        final var b = new GsonBuilder();
        b.disableHtmlEscaping();

        gson = b.create();
    }
}
