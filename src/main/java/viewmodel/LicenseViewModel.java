package viewmodel;

import androidx.lifecycle.ViewModel;

import com.lanveria.tpm.planner.licenses.json.Libraries;

/**
 * The libraries the licenses screen lists.
 */
public class LicenseViewModel extends ViewModel {
    public final Libraries libraries = new Libraries();
}
