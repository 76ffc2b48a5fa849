/*
 * Checks StatusView in its two modes. Inflated from the loading layout, it shows the loading text
 * and icon. Built from attributes, it shows the status, sub and error texts. The last test wires a
 * main-looper Handler and a StatusPollTask into the view by hand, then steps the clock to show
 * that the loading text is replaced every 5 s.
 */
package com.lanveria.tpm.planner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.databinding.LoadingBindingBase;
import app.databinding.SwipeStatusBinding;
import app.planner.ui.StatusPollTask;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StatusViewTest {

    private static StatusView loadingView() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        // Inflates the loading layout through data binding and casts to its generated binding to
        // reach the embedded StatusView.
        return ((SwipeStatusBinding) ViewDataBinding.inflateInternal(inflater, R.layout.loading, null, false)).statusView;
    }

    @Test
    public void loadingShowsTheLoadingTextAndIcon() {
        LoadingBindingBase b = loadingView().binding;
        assertEquals(View.VISIBLE, b.loadingText.getVisibility());
        assertEquals(View.VISIBLE, b.statusIcon.getVisibility());
        assertEquals(View.GONE, b.statusText.getVisibility());
        assertEquals(View.GONE, b.statusErrorText.getVisibility());
    }

    @Test
    public void otherwiseShowsTheTextsOfItsAttributes() {
        StatusView view = new StatusView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.statusText, "Down").addAttribute(R.attr.subText, "Try later")
                .addAttribute(R.attr.errorText, "503").build());
        LoadingBindingBase b = view.binding;
        assertEquals("Down", b.statusText.getText().toString());
        assertEquals("Try later", b.statusSubText.getText().toString());
        assertEquals("503", b.statusErrorText.getText().toString());
        assertEquals(View.VISIBLE, b.statusText.getVisibility());
        assertEquals(View.VISIBLE, b.statusErrorText.getVisibility());
        assertEquals(View.GONE, b.loadingText.getVisibility());
        // The icon is INVISIBLE rather than GONE, so it still takes up its space in the layout.
        assertEquals(View.INVISIBLE, b.statusIcon.getVisibility());
        view.setErrorText("timeout");
        assertEquals("timeout", b.statusErrorText.getText().toString());
    }

    @Test
    public void pollTaskChangesTheLoadingTextEveryFiveSeconds() {
        StatusView view = loadingView();
        // Before any texts are set, showRandomLoadingText leaves the text empty.
        view.showRandomLoadingText();
        assertEquals("", view.binding.loadingText.getText().toString());
        view.setRandomLoadingTexts(new String[] {"Planning", "Sorting"});
        // A null list keeps the two texts set just before. Each text is shown with an ellipsis
        // appended, as the phrases list expects.
        view.setRandomLoadingTexts(null);
        List<String> phrases = List.of("Planning...", "Sorting...");
        // Handler and callback are assigned directly so the test owns the schedule.
        view.handler = new Handler(Looper.getMainLooper());
        view.callback = new StatusPollTask(view);
        view.showRandomLoadingText();
        assertTrue(phrases.contains(view.binding.loadingText.getText().toString()));
        // Only the first run is posted. The second loop iteration passing shows that the task
        // reposts itself 5000 ms later.
        view.handler.postDelayed(view.callback, 5000);
        for (int i = 0; i < 2; i++) {
            view.binding.loadingText.setText("");
            // After the text is cleared, 4999 ms brings no change; the final 1 ms reaches the 5000
            // ms mark and the text is replaced.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4999));
            assertEquals("", view.binding.loadingText.getText().toString());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
            assertTrue(phrases.contains(view.binding.loadingText.getText().toString()));
        }
    }
}
