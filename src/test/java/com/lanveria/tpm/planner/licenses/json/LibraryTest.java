/*
 * Checks Library's Markdown-to-HTML rendering, the mapping of license keys to display names, the
 * source summary and which fields licenseDiffers compares. It also checks CookpadLibrary and
 * LicenseCheckerLibrary JSON parsing, with a URL looked up by license name. Last, it checks that
 * Libraries copies the list it is given but refills that copy in place when set.
 */
package com.lanveria.tpm.planner.licenses.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class LibraryTest {

    /**
     * Every test library shares name, version, description, owner and both URLs; only the license
     * key, license text and sources vary.
     */
    private static Library library(String license, String text, List<String> source) {
        return new Library("gson", "2.10", "<b>JSON</b> *library*", "Google", "https://github.com/google/gson",
                license, "https://www.apache.org/licenses/LICENSE-2.0", text, source);
    }

    @Test
    public void rendersMarkdownToHtml() {
        Library lib = library("apache2", "Use it *freely*", List.of("android"));
        // The key apache2 maps to the name Apache 2.0, linked to the license URL and followed by
        // the owner, all in one paragraph.
        assertEquals("<p><a href=\"https://www.apache.org/licenses/LICENSE-2.0\">Apache 2.0</a> - Google</p>\n",
                lib.getLicenseAndCopyrightHtml());
        // Raw HTML in the description is escaped rather than passed through, Markdown emphasis
        // becomes em, each rendering ends in a newline, and empty input gives an empty string.
        assertEquals("<p>&lt;b&gt;JSON&lt;/b&gt; <em>library</em></p>\n", lib.getDescriptiontHtml());
        assertEquals("<p>Use it <em>freely</em></p>\n", lib.getLicenseTextHtml());
        assertEquals("", Library.getHtmlFromMarkDown(""));
    }

    @Test
    public void normalisesLicensesAndSources() {
        // Different spellings of one license (Apache-2.0 here, apache2 above) reach the same name,
        // while MIT comes back unchanged.
        assertEquals("Apache 2.0", library("Apache-2.0", "", List.of()).getLicenseName());
        assertEquals("Eclipse Public License 1.0", library("epl1", "", List.of()).getLicenseName());
        assertEquals("UNLICENSED", library("Unlicense", "", List.of()).getLicenseName());
        assertEquals("Android Software Development Kit License",
                library("android_software_development_kit_license", "", List.of()).getLicenseName());
        assertEquals("MIT", library("MIT", "", List.of()).getLicenseName());
        // Sources are capitalized and joined with a comma and space, except npm, which keeps its
        // lower case.
        assertEquals("Android, Web, npm", library("MIT", "", List.of("android", "web", "npm")).getMinimizedSourceString());
    }

    @Test
    public void comparesLicenseData() {
        Library a = library("MIT", "t", List.of("android"));
        // Version and sources differ here yet licenseDiffers is false, while a changed license
        // text alone makes it true.
        assertFalse(a.licenseDiffers(new Library("gson", "9.9", "<b>JSON</b> *library*", "Google",
                "https://github.com/google/gson", "MIT", "https://www.apache.org/licenses/LICENSE-2.0", "t", List.of("web"))));
        assertTrue(a.licenseDiffers(library("MIT", "other", List.of("android"))));
    }

    @Test
    public void parsesLibraryDescriptions() {
        String json = "{\"libraryName\":\"gson\",\"license\":\"apache2\",\"artifactId\":{\"group\":\"com.google\",\"name\":\"gson\"}}";
        assertEquals("com.google", CookpadLibrary.parse(json).artifactId.group);
        assertEquals("gson", CookpadLibrary.parse(JsonParser.parseString(json)).libraryName);
        // A null element gives a null library.
        assertNull(CookpadLibrary.parse((com.google.gson.JsonElement) null));
        LicenseCheckerLibrary npm = LicenseCheckerLibrary.parse("{\"name\":\"rxjs\",\"licenses\":\"Apache-2.0\"}");
        // Apache-2.0 maps to a plain-http text file URL, ISC and BSD-2-Clause to opensource.org
        // pages named after the license, MIT to its own site, and an unlisted license such as GPL
        // to null.
        assertEquals("http://www.apache.org/licenses/LICENSE-2.0.txt", npm.getLicenseUrl());
        // licenses is a public field, so one parsed object is reused to try each mapping.
        npm.licenses = "ISC";
        assertEquals("https://opensource.org/licenses/ISC", npm.getLicenseUrl());
        npm.licenses = "MIT";
        assertEquals("https://mit-license.org/", npm.getLicenseUrl());
        npm.licenses = "BSD-2-Clause";
        assertEquals("https://opensource.org/licenses/BSD-2-Clause", npm.getLicenseUrl());
        npm.licenses = "GPL";
        assertNull(npm.getLicenseUrl());
    }

    @Test
    public void librariesKeepTheirOwnList() {
        List<Library> given = new ArrayList<>(List.of(library("MIT", "", List.of())));
        Libraries libraries = new Libraries(given);
        // Clearing the caller's list leaves the Libraries one with its single entry, so the
        // constructor keeps its own copy.
        given.clear();
        assertEquals(1, libraries.getLibraries().size());
        List<Library> live = libraries.getLibraries();
        // setLibraries refills the very list getLibraries already returned, so an earlier
        // reference sees the new two entries.
        libraries.setLibraries(List.of(library("MIT", "", List.of()), library("MIT", "", List.of())));
        assertSame(live, libraries.getLibraries());
        assertEquals(2, live.size());
    }
}
