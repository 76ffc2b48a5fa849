package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.LicenseInfo;
import com.lanveria.tpm.planner.R;
import com.lanveria.tpm.planner.licenses.json.Library;
import java.util.List;
import metrics.TimingStats;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import viewmodel.MessageHistory;

@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {

    /** The drawer menu's items call these on the activity that inflates it. */
    public static class DrawerHost extends Activity {
        public void onShow(MenuItem item) {}
        public void onToggle(MenuItem item) {}
        public void setDebugGui(MenuItem item) {}
        public void onNavigateTo(MenuItem item) {}
    }

    private static ViewDataBinding inflate(int layout) {
        return ViewDataBinding.inflateInternal(LayoutInflater.from(RuntimeEnvironment.getApplication()), layout, null, false);
    }

    @Test
    public void eachLayoutGetsTheBindingOfItsTag() {
        int[] layouts = {R.layout.activity_license, R.layout.activity_message_history, R.layout.activity_post_message,
                R.layout.background_restricted_fragment, R.layout.fragment_license_detail, R.layout.loading,
                R.layout.offline, R.layout.outdated, R.layout.unavailable};
        List<Class<?>> classes = List.of(ToolbarFragmentBinding.class, MessageHistoryBindingImpl.class, PostMessageBindingImpl.class,
                AlertDialogBindingImpl.class, LicenseDetailBindingImpl.class, SwipeStatusBindingImpl.class,
                OfflineBinding.class, OutdatedBinding.class, UnavailableBinding.class);
        for (int i = 0; i < layouts.length; i++) {
            assertEquals(classes.get(i), inflate(layouts[i]).getClass());
        }
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        assertEquals(LoadingBinding.class, ViewDataBinding.inflateInternal(LayoutInflater.from(parent.getContext()), R.layout.status_view, parent, true).getClass());
        RuntimeEnvironment.setQualifiers("+land");
        assertEquals(AlertDialogBindingAltImpl.class, inflate(R.layout.background_restricted_fragment).getClass());

        View view = new View(RuntimeEnvironment.getApplication());
        assertNull(DataBindingUtil.sMapper.getDataBinder(null, view, R.layout.item_library));
        assertThrows(RuntimeException.class, () -> DataBindingUtil.sMapper.getDataBinder(null, view, R.layout.loading));
        view.setTag("layout/offline_0");
        assertThrows(IllegalArgumentException.class, () -> DataBindingUtil.sMapper.getDataBinder(null, view, R.layout.loading));
        assertThrows(IllegalArgumentException.class, () -> DataBindingUtil.sMapper.getDataBinder(null, new View[] {view}, R.layout.status_view));
    }

    @Test
    public void mainLayoutHoldsItsIncludesAndViews() {
        Activity activity = Robolectric.buildActivity(DrawerHost.class).setup().get();
        MainActivityBinding binding = (MainActivityBinding) DataBindingUtil.setContentView(activity, R.layout.main_activity_layout);
        assertTrue(binding.includedOffline instanceof OfflineBinding);
        assertTrue(binding.includedOutdated instanceof OutdatedBinding);
        assertTrue(binding.includedUnavailable instanceof UnavailableBinding);
        assertTrue(binding.includedStatus instanceof SwipeStatusBindingImpl);
        assertSame(binding, binding.includedStatus.mContainingBinding);
        assertSame(activity.findViewById(R.id.navigationView), binding.navigationView);
        assertSame(activity.findViewById(R.id.toolbar), binding.toolbar);
        assertSame(activity.findViewById(R.id.webview), binding.webView);
        assertSame(binding.mRoot, binding.drawerLayout);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(binding.hasPendingBindings());
    }

    @Test
    public void licenseDetailShowsTheLibraryAndHidesWhatIsEmpty() {
        LicenseDetailBinding binding = (LicenseDetailBinding) inflate(R.layout.fragment_license_detail);
        LicenseInfo info = new LicenseInfo();
        info.library = new Library("gson", "2.10", "JSON *library*", "Google", "https://github.com/google/gson",
                "apache2", "https://www.apache.org/licenses/LICENSE-2.0", "Use it *freely*", List.of());
        binding.setLicenseInfo(info);
        binding.executePendingBindings();
        assertEquals("Apache 2.0 - Google", binding.licenseAndCopyrightText.getText().toString().trim());
        Spanned license = (Spanned) binding.licenseAndCopyrightText.getText();
        assertEquals("https://www.apache.org/licenses/LICENSE-2.0", license.getSpans(0, license.length(), URLSpan.class)[0].getURL());
        assertEquals("JSON library", binding.descriptionText.getText().toString().trim());
        assertEquals("https://github.com/google/gson", binding.repositoryUrlText.getText().toString());
        assertEquals("Use it freely", binding.licenseText.getText().toString().trim());
        assertEquals(View.VISIBLE, binding.descriptionText.getVisibility());

        info.library = new Library("x", "1", null, null, "", "MIT", "u", "", List.of());
        binding.setLicenseInfo(info);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, binding.descriptionText.getVisibility());
        assertEquals(View.GONE, binding.repositoryUrlText.getVisibility());
        assertEquals(View.GONE, binding.licenseText.getVisibility());
    }

    @Test
    public void messageHistoryShowsTimingsAndMessages() {
        MessageHistoryBinding binding = (MessageHistoryBinding) inflate(R.layout.activity_message_history);
        TimingStats stats = new TimingStats();
        stats.startTime = 1200;
        stats.domReadyMs = 850;
        stats.pageReadyMs = 1100;
        MessageHistory history = new MessageHistory();
        history.messages.add("a\n");
        binding.setTimingStats(stats);
        binding.setMessageHistory(history);
        binding.executePendingBindings();
        assertEquals("850 ms", binding.firstTimeText.getText().toString());
        assertEquals("-1 ms", binding.durationText.getText().toString());
        assertEquals("1100 ms", binding.lastTimeText.getText().toString());
        assertEquals("a\n", binding.historyText.getText().toString());

        stats.endTime = 1500;
        history.messages.addFirst("b\n");
        binding.rebindAll();
        assertEquals("300 ms", binding.durationText.getText().toString());
        assertEquals("b\na\n", binding.historyText.getText().toString());
    }
}
