/*
 * Screen for composing a post message. It prefills the edit text from the
 * debug_default_post_message format string, and buttons replace that text with the same template
 * filled with the button's label. While alive it makes its content view MainActivity.instance's
 * snackbarParent and clears it in onDestroy.
 */
package com.lanveria.tpm.planner;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import app.databinding.PostMessageBinding;
import app.planner.ui.ActionClickListener;

import androidx.appcompat.app.AppCompatActivity;

public class PostMessageActivity
  extends AppCompatActivity
{
  public PostMessageBinding binding;

  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    this.binding = ((PostMessageBinding)androidx.databinding.DataBindingUtil.setContentView(this, R.layout.activity_post_message));

    getDelegate().setSupportActionBar(this.binding.toolbar);

    MainActivity.instance.snackbarParent = this.binding.postMessageContent;

    // "init" fills the template's placeholder for the first text shown.
    String text = getString(R.string.debug_default_post_message, new Object[] { "init" });
    this.binding.postMessageEditText.setText(text);

    this.binding.refreshButton.setOnClickListener(new ActionClickListener(2, this));
  }

  @Override
  public final void onDestroy()
  {
    super.onDestroy();
    MainActivity.instance.snackbarParent = null;
  }

  public void setRequest(View v)
  {
    // v must be a Button, otherwise this cast throws ClassCastException. For example, a button
    // labelled X sets the text to the template filled with X.
    Button button = (Button)v;
    String text = getString(R.string.debug_default_post_message, new Object[] { button.getText() });
    this.binding.postMessageEditText.setText(text);
  }
}
