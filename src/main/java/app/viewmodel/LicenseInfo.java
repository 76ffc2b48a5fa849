package app.viewmodel;

import com.lanveria.tpm.planner.licenses.json.Library;

/**
 * The library whose license the detail screen shows, picked in the license list.
 */
public class LicenseInfo {
    public Library library;
}
