package viewmodel;

import androidx.lifecycle.ViewModel;

import metrics.TimingStats;

/**
 * The main screen's state shared with the debug screens: the timings of the last page load, and
 * whether the licenses list shows its details.
 */
public class MainViewModel extends ViewModel {
    public final TimingStats timingStats = new TimingStats();
    public boolean showDetails;
}
