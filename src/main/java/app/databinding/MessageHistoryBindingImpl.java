/*
 * Fills the message history screen from two bound variables: the messages are joined into the
 * history text, and three TimingStats values are shown in milliseconds. setTimingStats sets dirty
 * bit 1, setMessageHistory bit 2 and invalidateAll bit 4, and each then requests a rebind.
 * executeBindings takes and clears the flags under the lock. It then rebuilds and writes only the
 * groups whose mask matches: timings on mask 5 and history on mask 6.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lanveria.tpm.planner.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import viewmodel.MessageHistory;
import metrics.TimingStats;

public final class MessageHistoryBindingImpl extends MessageHistoryBinding  {

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public MessageHistoryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Twelve slots: slot 0 is the root CoordinatorLayout, slots 1 to 4 are the four text views
        // with no id-table entry, and slots 5 to 11 come from the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private MessageHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (CheckBox) bindings[10]
            , (FloatingActionButton) bindings[11]
            , (NestedScrollView) bindings[8]
            , (TextView) bindings[4]
            , (FloatingActionButton) bindings[9]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (Toolbar) bindings[7]
            , (CollapsingToolbarLayout) bindings[6]
        );

        final AppBarLayout appBar = (AppBarLayout) bindings[5];

        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.historyText.setTag(null);
        this.firstTimeText.setTag(null);
        this.durationText.setTag(null);
        this.lastTimeText.setTag(null);

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 4 lies in both masks that executeBindings tests, 5 for timings and 6 for
            // history, so invalidating refreshes every text.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    public static final SparseIntArray sViewsWithIds;

    public long dirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 5);
        sViewsWithIds.put(R.id.toolbar_layout, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.messageHistoryScrollContent, 8);
        sViewsWithIds.put(R.id.refresh_history, 9);
        sViewsWithIds.put(R.id.auto_update_history, 10);
        sViewsWithIds.put(R.id.clear_history, 11);
    }

    @Override
    public final void setMessageHistory(MessageHistory messageHistory) {
        this.messageHistory = messageHistory;
        synchronized (this) {
            // Bit 2 lies only in mask 6, so a new history rewrites the history text and leaves the
            // timing texts alone.
            dirtyFlags |= 2L;
        }
        synchronized (this) {}
        super.requestRebind();
    }

    @Override
    public final void setTimingStats(TimingStats timingStats) {
        this.timingStats = timingStats;
        synchronized (this) {
            // Bit 1 lies only in mask 5, so only the three timing texts are rebuilt.
            dirtyFlags |= 1L;
        }
        synchronized (this) {}
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear happen in one locked step, so a setter running during binding leaves
            // bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TimingStats timingStats = this.timingStats;
        MessageHistory messageHistory = this.messageHistory;
        long firstMillis = 0L, durationMillis = 0L, lastMillis = 0L;
        String textFirstTime = null, textDuration = null, textLastTime = null;
        if ((dirtyFlags & 5L) != 0) {
            // A null timingStats keeps all three values at 0, so each text reads "0 ms".
            if (timingStats != null) {
                firstMillis = timingStats.domReadyMs;
                lastMillis = timingStats.pageReadyMs;

                // An endTime of zero or less gives -1 instead of a span. For example, start 1200
                // and end 1500 give 300.
                durationMillis = timingStats.endTime > 0 ? timingStats.endTime - timingStats.startTime : -1L;
            }
            // Format the timings in milliseconds
            textFirstTime = String.format("%s ms", firstMillis);
            // Formatting a long with %s gives its decimal digits, so a duration of -1 shows as "-1
            // ms".
            textDuration= String.format("%s ms", durationMillis);
            textLastTime = String.format("%s ms", lastMillis);
        }
        String textHistoryText = null;

        if ((dirtyFlags & 6L) != 0) {
            // A null messageHistory leaves the text null, which is still written below.
            if (messageHistory != null) {
                final StringBuilder sb = new StringBuilder();
                // Messages are appended with no separator: ["a", "b"] gives "ab", and an empty
                // list gives an empty string.
                for (int i = 0; i < messageHistory.messages.size(); i++) {
                    sb.append(messageHistory.messages.get(i));
                }
                textHistoryText = sb.toString();
            }
        }

        if ((dirtyFlags & 6L) != 0) {
            TextViewBindingAdapter.setText(this.historyText, textHistoryText);
        }

        if ((dirtyFlags & 5L) != 0) {
            TextViewBindingAdapter.setText(this.firstTimeText, textFirstTime);
            TextViewBindingAdapter.setText(this.durationText, textDuration);
            TextViewBindingAdapter.setText(this.lastTimeText, textLastTime);
        }
    }
}
