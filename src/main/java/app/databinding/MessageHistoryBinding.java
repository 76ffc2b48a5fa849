/*
 * Declares the abstract binding for a message history screen with a collapsing toolbar, a
 * scrollable history text, three timing texts, a checkbox and two floating buttons. It holds a
 * MessageHistory and a TimingStats as bound variables. The subclass implements both setters so
 * that each sets its own dirty bit and requests a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import viewmodel.MessageHistory;
import metrics.TimingStats;

public abstract class MessageHistoryBinding extends ViewDataBinding {

    /**
     * Read by executeBindings to format the three timing texts; writing the field directly
     * schedules no rebind, while setTimingStats does.
     */
    public TimingStats timingStats;
    /**
     * Its messages are concatenated into historyText; setMessageHistory, not a direct write, flags
     * that change.
     */
    public MessageHistory messageHistory;

    public abstract void setMessageHistory(MessageHistory messageHistory);

    public abstract void setTimingStats(TimingStats timingStats);

    public final CheckBox autoUpdateCheckBox;
    public final FloatingActionButton clearHistoryButton;
    public final NestedScrollView messageHistoryScroll;
    public final TextView historyText;
    public final FloatingActionButton refreshButton;
    public final TextView firstTimeText;
    public final TextView durationText;
    public final TextView lastTimeText;
    public final Toolbar toolbar;
    public final CollapsingToolbarLayout toolbarLayout;

    /**
     * Receives views in declaration order; the subclass decides which mapped slot feeds each one.
     */
    public MessageHistoryBinding(
        Object bindingComponent,
        View root,
        CheckBox autoUpdateCheckBox,
        FloatingActionButton clearHistoryButton,
        NestedScrollView messageHistoryScroll,
        TextView historyText,
        FloatingActionButton refreshButton,
        TextView firstTimeText,
        TextView durationText,
        TextView lastTimeText,
        Toolbar toolbar,
        CollapsingToolbarLayout toolbarLayout
    ) {
        super(bindingComponent, root, 0);

        this.autoUpdateCheckBox = autoUpdateCheckBox;
        this.clearHistoryButton = clearHistoryButton;
        this.messageHistoryScroll = messageHistoryScroll;
        this.historyText = historyText;
        this.refreshButton = refreshButton;
        this.firstTimeText = firstTimeText;
        this.durationText = durationText;
        this.lastTimeText = lastTimeText;
        this.toolbar = toolbar;
        this.toolbarLayout = toolbarLayout;
    }
}
