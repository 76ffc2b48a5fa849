/*
 * Shows the message history screen, bound to the MessageHistory view model and MainViewModel's
 * timing stats. Both are scoped to MainActivity.instance and so are shared with it. Between
 * onStart and onStop the activity is subscribed to the EventBus and rebinds on each TphdtpEvent
 * while filterChecked is true. While alive it also makes its scroll view MainActivity's
 * snackbarParent.
 */
package com.lanveria.tpm.planner;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import actions.IndexedClickListener;
import app.databinding.MessageHistoryBinding;
import toggles.AutoUpdateListener;
import app.planner.ui.ActionClickListener;

import com.lanveria.tpm.planner.events.TphdtpEvent;

import viewmodel.MainViewModel;
import viewmodel.MessageHistory;

import androidx.appcompat.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageHistoryActivity
  extends AppCompatActivity
{
  /**
   * Starts true and sets the checkbox's initial state. AutoUpdateListener receives this activity,
   * which gives it access to this field.
   */
  public boolean filterChecked = true;
  public MessageHistoryBinding binding;
  public MessageHistory messageHistoryViewModel;
  public MainViewModel mainViewModel;

  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    this.binding = ((MessageHistoryBinding)androidx.databinding.DataBindingUtil.setContentView(this, R.layout.activity_message_history));
    // Snackbars that MainActivity shows through snackbarParent attach to this screen while it
    // exists. onDestroy sets the field back to null.
    MainActivity.instance.snackbarParent = this.binding.messageHistoryScroll;
    this.messageHistoryViewModel = new ViewModelProvider(MainActivity.instance).get(MessageHistory.class);
    this.mainViewModel = new ViewModelProvider(MainActivity.instance).get(MainViewModel.class);
    this.binding.refreshButton.setOnClickListener(new ActionClickListener(1, this));
    this.binding.clearHistoryButton.setOnClickListener(new IndexedClickListener(4, this));
    this.binding.autoUpdateCheckBox.setChecked(this.filterChecked);

    this.binding.autoUpdateCheckBox.setOnClickListener(new AutoUpdateListener(this));

    getDelegate().setSupportActionBar(this.binding.toolbar);
    this.binding.toolbarLayout.setTitle(getTitle());
    this.binding.setTimingStats(this.mainViewModel.timingStats);
    this.binding.setMessageHistory(this.messageHistoryViewModel);
    this.binding.rebindAll();
  }

  /**
   * ThreadMode.MAIN delivers events on the main thread, so the binding can be touched directly.
   * Events posted while the activity is stopped are not received, because it is unregistered then.
   */
  @Subscribe(threadMode=ThreadMode.MAIN)
  public void onMessageEvent(TphdtpEvent event)
  {
    if (this.filterChecked) {
      this.binding.rebindAll();
    }
  }

  @Override
  public final void onStart()
  {
    super.onStart();
    // Registration in onStart pairs with unregistration in onStop. EventBus throws if the same
    // subscriber registers twice, so the two must stay balanced.
    EventBus.getDefault().register(this);
  }

  @Override
  public final void onStop()
  {
    EventBus.getDefault().unregister(this);
    super.onStop();
  }

  @Override
  public final void onDestroy()
  {
    super.onDestroy();
    // Sets the field to null whichever view it refers to at that moment.
    MainActivity.instance.snackbarParent = null;
  }
}
