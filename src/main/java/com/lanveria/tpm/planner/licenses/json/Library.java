/*
 * Describes one third-party library for a license listing. The constructor derives an id,
 * HTML-escapes the free-text fields and normalizes the license name. The Html getters then turn
 * the stored text into HTML through the shared CommonMark helper. Instances sort by name and can
 * be checked for license-relevant changes.
 */
package com.lanveria.tpm.planner.licenses.json;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.text.translate.CharSequenceTranslator;
import org.commonmark.node.Node;
import org.commonmark.parser.Parser;
import org.commonmark.renderer.html.HtmlRenderer;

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
        final CharSequenceTranslator escaper = StringEscapeUtils.ESCAPE_HTML4;
        this.description = escaper.translate(description);
        this.copyright = escaper.translate(copyright);
        this.repositoryUrl = repositoryUrl;
        this.licenseName = normalizeLicense(licenseName);
        this.licenseUrl = licenseUrl;
        this.licenseText = escaper.translate(licenseText);
        this.source = source;
    }

    public String getLicenseAndCopyrightHtml() {
        final var copyr = getCopyright();
        final var md = String.format("[%s](%s)", licenseName, licenseUrl) + (StringUtils.isNotEmpty(copyr) ? " - " + copyr : "");
        return getHtmlFromMarkDown(md);
    }

    public String getMinimizedSourceString() {
        // An entry is replaced by its label only when LicenseSources gives a nonzero index; a
        // lookup that throws, or an index of 0, keeps the entry as it is. The results are joined
        // with a comma and a space.
        final var listNew = new ArrayList<String>();
        for (var item : source) {
            int resource = 0;
            try {
                resource = LicenseSources.indexOf(item);
            } catch (Exception ignore) {
            }
            if (resource != 0) {
                item = LicenseSources.label(resource);
            }
            listNew.add(item);
        }
        return StringUtils.join(listNew.toArray(), ", ");
    }

    private static String normalizeLicense(final String licenseName) {
        // Maps a few identifiers to display names; for example, apache2 and Apache-2.0 both become
        // Apache 2.0. Other names pass through unchanged, and a null name throws because a string
        // switch rejects null.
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
        // Orders by name; a null argument gives -1, which places this instance first.
        if (o != null) {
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
     * Returns the input unchanged when it is null or empty, or when parsing or rendering throws
     * (the stack trace is printed). Otherwise it returns CommonMark HTML; for example, **x**
     * becomes <p><strong>x</strong></p> followed by a newline.
     */
    public static String getHtmlFromMarkDown(String original) {
        String html = original;
        try {
            if (StringUtils.isNotEmpty(original)) {
                final var parser = Parser.builder().build();
                final Node document = parser.parse(original);
                final var renderer = HtmlRenderer.builder().build();
                if (document == null) {
                    throw new NullPointerException("node must not be null");
                }
                final var output = new StringBuilder();
                renderer.render(document, output);
                html = output.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return html;
    }

    /**
     * Uses null-safe equality on the license-related fields only. Version, id and source are
     * ignored, so two releases with the same license data do not differ. A null other throws.
     */
    public boolean licenseDiffers(final Library other) {
        return !StringUtils.equals(name, other.name) || !StringUtils.equals(copyright, other.copyright)
                || !StringUtils.equals(licenseName, other.licenseName) ||
                !StringUtils.equals(licenseText, other.licenseText) || !StringUtils.equals(licenseUrl, other.licenseUrl) ||
                !StringUtils.equals(repositoryUrl, other.repositoryUrl) || !StringUtils.equals(description, other.description);
    }
}
