/*
 * Maps one license-checker JSON record onto public fields through a Gson instance that is built
 * once when the class loads, and derives a license page URL from the license identifier.
 */
package com.lanveria.tpm.planner.licenses.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class LicenseCheckerLibrary {

    private final static Gson gson;

    public String name;

    public String repository;

    public String description;

    public String version;

    public String url;

    public String copyright;

    public String licenseText;

    public String licenseModified;

    public String licenses;

    public String path;

    public String licenseFile;

    public String email;

    public static LicenseCheckerLibrary parse(String json) {
        return (LicenseCheckerLibrary) gson.fromJson(json, LicenseCheckerLibrary.class);
    }

    /**
     * Looks up the licenses value by exact match. An unknown identifier returns null, and a null
     * licenses value throws because a string switch cannot take null.
     */
    public String getLicenseUrl() {
        switch (licenses) {
            case "ISC":
                return "https://opensource.org/licenses/ISC";
            case "Apache*":
            case "Apache-2.0":
                return "http://www.apache.org/licenses/LICENSE-2.0.txt";
            case "MIT":
                return "https://mit-license.org/";
            case "BSD-2-Clause":
                return "https://opensource.org/licenses/BSD-2-Clause";
            default:
                return null;
        }
    }

    static {
        final var b = new GsonBuilder();
        b.disableHtmlEscaping();

        gson = b.create();
    }

}
