/*
 * Plain JSON-mapped holder for a library's group, name and version coordinates.
 */
package com.lanveria.tpm.planner.licenses.json;

public class ArtifactId{

    public String group;

    public String name;

    public String version;

}
