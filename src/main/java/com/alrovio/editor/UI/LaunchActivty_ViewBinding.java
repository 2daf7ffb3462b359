/*
 * Wires five clickable views of a LaunchActivty screen to its camera, gallary, settings, rate and
 * share methods, and keeps each view so the listener can be removed later. Construction finds
 * every view under a root view and attaches a debouncing listener that forwards to the activity.
 * unbind must then be called once, after which the binding holds no views and no activity.
 */
package com.alrovio.editor.UI;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovio.editor.R;

public class LaunchActivty_ViewBinding implements Unbinder {
  private LaunchActivty target;

  private View cameraView;

  private View gallaryView;

  private View settingsView;

  private View rateView;

  private View shareView;

  @UiThread
  public LaunchActivty_ViewBinding(LaunchActivty target) {
    // The decor view is the window's root, so every id in the activity layout can be found beneath
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LaunchActivty_ViewBinding(final LaunchActivty target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source; the quoted text names the target
    // method in that error.
    view = Utils.findRequiredView(source, R.id.camera, "method 'camera'");
    cameraView = view;
    // The listener captures target, so the view keeps the activity reachable until unbind clears
    // it. DebouncingOnClickListener drops repeat clicks that arrive before it resets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.camera();
      }
    });
    view = Utils.findRequiredView(source, R.id.gallary, "method 'gallary'");
    gallaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gallary();
      }
    });
    view = Utils.findRequiredView(source, R.id.settings, "method 'settings'");
    settingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settings();
      }
    });
    view = Utils.findRequiredView(source, R.id.rate, "method 'rate'");
    rateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rate();
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'share'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws instead of dereferencing view fields that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the activity reference that the listener captured.
    cameraView.setOnClickListener(null);
    cameraView = null;
    gallaryView.setOnClickListener(null);
    gallaryView = null;
    settingsView.setOnClickListener(null);
    settingsView = null;
    rateView.setOnClickListener(null);
    rateView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
