/*
 * A ConstraintLayout that inflates status_view through data binding and shows one of two states,
 * chosen by a boolean styled attribute read once in the constructor: loading (loading text and
 * animated icon) or result (status and error text). The constructor also copies the status, sub
 * and error texts from the same attributes and registers an animation callback on the icon,
 * whichever drawable class it turns out to be. After callers supply phrases with
 * setRandomLoadingTexts, showRandomLoadingText picks one at random that differs from the previous
 * pick. setErrorText replaces the error line.
 */
package com.lanveria.tpm.planner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import app.databinding.LoadingBindingBase;
import app.planner.ui.AnimationEndCallback;
import app.planner.ui.StatusDrawableCallback;
import app.planner.ui.StatusPollTask;

import util.AppUtils;

public class StatusView extends ConstraintLayout {

  public static final int NO_FLAGS = 0;

  @Nullable public AnimatedVectorDrawable animatedDrawable;
  @Nullable public AnimatedVectorDrawableCompat animatedVectorDrawable;
  @Nullable public StatusPollTask callback;
  @Nullable public Handler handler;
  @Nullable public LoadingBindingBase binding;
  @Nullable public String[] randomLoadingTexts;
  public int lastIndex = -1;

  public StatusView(Context context, AttributeSet attrs) {
    super(context, attrs);

    // The indices read below are positions in AppUtils.STATUS_VIEW_ATTRS; both the default style
    // attribute and the default style resource are zero, so no theme defaults apply.
    final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, AppUtils.STATUS_VIEW_ATTRS, NO_FLAGS, NO_FLAGS);

    // attachToRoot is true, so the layout becomes children of this view; the binding is kept in a
    // field for the setters below.
    final LoadingBindingBase binding = this.binding = (LoadingBindingBase) ViewDataBinding.inflateInternal(LayoutInflater.from(context), R.layout.status_view, this, true);
    final var animatedIcon = binding.statusIcon.getDrawable();

    // The icon is either a platform or a compat animated drawable; listen to its animation in both cases
    if (animatedIcon instanceof AnimatedVectorDrawable) {
      this.animatedDrawable = (AnimatedVectorDrawable) animatedIcon;
      animatedDrawable.registerAnimationCallback(new AnimationEndCallback(this));
    } else if (animatedIcon instanceof AnimatedVectorDrawableCompat) {
      this.animatedVectorDrawable = (AnimatedVectorDrawableCompat) animatedIcon;
      animatedVectorDrawable.registerAnimationCallback(new StatusDrawableCallback(this));
    }
    final String statusText = typedArray.getString(2);

    binding.statusText.setText(statusText);

    final String subText = typedArray.getString(3);

    binding.statusSubText.setText(subText);

    final String error = typedArray.getString(0);

    binding.statusErrorText.setText(error);

    // When the attribute is absent, the view starts in the result state.
    final boolean isLoading = typedArray.getBoolean(1, false);

    if (isLoading) {
      binding.statusText.setVisibility(View.GONE);
      binding.statusErrorText.setVisibility(View.GONE);
      binding.loadingText.setVisibility(View.VISIBLE);
      binding.statusIcon.setVisibility(View.VISIBLE);
    } else {
      binding.statusText.setVisibility(View.VISIBLE);
      binding.statusErrorText.setVisibility(View.VISIBLE);
      binding.loadingText.setVisibility(View.GONE);
      // INVISIBLE, unlike GONE, keeps the icon's space reserved in the layout.
      binding.statusIcon.setVisibility(View.INVISIBLE);
    }

    // Recycled only after every read, because a TypedArray must not be used after recycle.
    typedArray.recycle();
  }

  public final void showRandomLoadingText() {
    final var randomLoadingTexts = this.randomLoadingTexts;

    if (randomLoadingTexts != null) {
      // Math.random() times n lies in [0, n), and rounding can give n, which the modulo wraps to
      // 0; with 4 texts, 3.7 rounds to 4 and becomes index 0.
      final int computedIdx = (int) Math.round(Math.random() * randomLoadingTexts.length) % randomLoadingTexts.length;
      // A repeat of the previous index moves on to the next one and wraps around; with 4 texts and
      // a last index of 3, drawing 3 gives 0. With a single text the same one is shown again.
      final int idx = (computedIdx == lastIndex) ? (computedIdx + 1) % randomLoadingTexts.length : computedIdx;
      // lastIndex starts at -1, so the first pick never counts as a repeat.
      lastIndex = idx;
      final String loadingText = randomLoadingTexts[idx];
      binding.loadingText.setText(loadingText + "...");
    }
  }

  public void setErrorText(String errorText) {
    binding.statusErrorText.setText(errorText);
  }

  public void setRandomLoadingTexts(String[] loadingTexts) {
    // A null array is ignored, and the previously set texts stay in use.
    if (loadingTexts != null) {
      this.randomLoadingTexts = loadingTexts;
    }
  }
}
