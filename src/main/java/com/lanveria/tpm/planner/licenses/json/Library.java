package com.lanveria.tpm.planner.licenses.json;

import a8.c_2;

import androidx.appcompat.widget.w0_2;

import app.escape.a_2;

import csv.d_2;

import g8.r_2;

import java.util.ArrayList;
import java.util.List;

import l8.f_2;
import l8.g_2;

public class Library implements Comparable<Library> {

    private String id;

    private String name;

    private String version;

    private String description;

    private String copyright;

    private String repositoryUrl;

    private String licenseName;

    private String licenseUrl;

    private String licenseText;

    private List<String> source;

    public Library(final String name, final String version, final String description, final String copyright,
                   final String repositoryUrl,
                   final String licenseName, final String licenseUrl, final String licenseText, final List<String> source) {
        this.id = name + "@" + version;
        this.name = name;
        this.version = version;
        final d_2 escaper = a_2.b;
        this.description = escaper.b(description);
        this.copyright = escaper.b(copyright);
        this.repositoryUrl = repositoryUrl;
        this.licenseName = normalizeLicense(licenseName);
        this.licenseUrl = licenseUrl;
        this.licenseText = escaper.b(licenseText);
        this.source = source;
    }

    public String getLicenseAndCopyrightHtml() {
        final var copyr = getCopyright();
        final var md = String.format("[%s](%s)", licenseName, licenseUrl) + (c_2.e(copyr) ? " - " + copyr : "");
        return getHtmlFromMarkDown(md);
    }

    public String getMinimizedSourceString() {
        final var listNew = new ArrayList<String>();
        // source must not be null, or the loop throws.
        for (var item : source) {
            int resource = 0;
            // A thrown exception or a 0 result keeps the entry text unchanged; any other result
            // replaces it with the value looked up for it.
            try {
                resource = w0_2.m(item);
            } catch (Exception ignore) {
            }
            if (resource != 0) {
                item = w0_2.a(resource);
            }
            listNew.add(item);
        }
        // Entries "a" and "b" give "a, b".
        return c_2.f(", ", listNew.toArray());
    }

    /**
     * Null input throws NullPointerException from the switch; unknown names pass through
     * unchanged. "apache2" and "Apache-2.0" both become "Apache 2.0".
     */
    private static String normalizeLicense(final String licenseName) {
        switch (licenseName) {
            case "epl1" -> {
                return "Eclipse Public License 1.0";
            }
            case "Apache-2.0", "apache2" -> {
                return "Apache 2.0";
            }
            case "Unlicense" -> {
                return "UNLICENSED";
            }
            case "android_software_development_kit_license" -> {
                return "Android Software Development Kit License";
            }
        }

        return licenseName;
    }

    @Override
    public int compareTo(final Library o) {
        if (o != null) {
            // Both names must be non-null.
            return getName().compareTo(o.getName());
        }
        return -1;
    }

    public String getCopyright() {
        return copyright;
    }

    public String getDescription() {
        return description;
    }

    public String getDescriptiontHtml() {
        return getHtmlFromMarkDown(description);
    }

    public String getId() {
        return id;
    }

    public String getLicenseName() {
        return licenseName;
    }

    public String getLicenseText() {
        return licenseText;
    }

    public String getLicenseTextHtml() {
        return getHtmlFromMarkDown(licenseText);
    }

    public String getLicenseUrl() {
        return licenseUrl;
    }

    public String getName() {
        return name;
    }

    public String getRepositoryUrl() {
        return repositoryUrl;
    }

    public List<String> getSource() {
        return source;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Returns the input unchanged when the check fails or any exception occurs; errors are only
     * printed, never rethrown.
     */
    public static String getHtmlFromMarkDown(String original) {
        String html = original;
        try {
            if (c_2.e(original)) {
                final var options = new h8.c_2.a_2();
                final var parser = new h8.c_2(options);
                final r_2 document = parser.a(original);
                final var renderer = new f_2(new f_2.b_2());
                if (document == null) {
                    throw new NullPointerException("node must not be null");
                }
                final var output = new StringBuilder();
                // Render the document with the renderer registered for its node type
                final var nodeRenderer = (k8.a_2) renderer.new c_2(new g_2(output)).c.a.get(document.getClass());
                // With no renderer registered for the exact document class, the result is an empty
                // string.
                if (nodeRenderer != null) {
                    nodeRenderer.d(document);
                }
                html = output.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return html;
    }

    /**
     * other must not be null. Version, id and source are ignored, so two releases with identical
     * license data do not differ.
     */
    public boolean licenseDiffers(final Library other) {
        return !c_2.a(name, other.name) || !c_2.a(copyright, other.copyright)
                || !c_2.a(licenseName, other.licenseName) ||
                !c_2.a(licenseText, other.licenseText) || !c_2.a(licenseUrl, other.licenseUrl) ||
                !c_2.a(repositoryUrl, other.repositoryUrl) || !c_2.a(description, other.description);
    }
}
