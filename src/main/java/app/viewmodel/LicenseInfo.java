/*
 * A view model that outlives configuration changes. Its library field starts as null.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import com.lanveria.tpm.planner.licenses.json.Library;

/**
 * The library whose license the detail screen shows, picked in the license list.
 */
public class LicenseInfo extends ViewModel {
    public Library library;
}
