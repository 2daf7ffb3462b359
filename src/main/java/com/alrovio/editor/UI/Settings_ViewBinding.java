/*
 * Binds a Settings screen's views. Four views are assigned straight into the activity's fields,
 * two more serve as both field and click target, and debouncing listeners forward clicks on seven
 * layout views to the activity's methods. The constructor runs on the UI thread once the layout is
 * in place. unbind reverses everything exactly once: it nulls the activity fields, removes each
 * listener and drops the stored views.
 */
package com.alrovio.editor.UI;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovio.editor.R;

public class Settings_ViewBinding implements Unbinder {
    private Settings target;

    private View fullVersionView;

    private View proVersionView;

    private View maxSizeView;

    private View fileFormatView;

    private View clearCacheView;

    private View rateView;

    private View inviteFbFriendsView;

    @UiThread
    public Settings_ViewBinding(Settings target) {
        // Uses the window's decor view as the root, so any id in the activity layout can be
        // reached.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Settings_ViewBinding(final Settings target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view is not of the named
        // class, and the quoted text names the field in that error. The fields are written
        // directly, so Settings must not declare them private.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.settingsToolbar, "field 'mToolbar'", Toolbar.class);
        target.mMaxSizeText = Utils.findRequiredViewAsType(source, R.id.maxFileSizeBottom, "field 'mMaxSizeText'", TextView.class);
        target.mFileFormatText = Utils.findRequiredViewAsType(source, R.id.fileFormatText, "field 'mFileFormatText'", TextView.class);
        target.mVibration = Utils.findRequiredViewAsType(source, R.id.vibration, "field 'mVibration'", SwitchCompat.class);
        // One lookup serves both the fullver field and the full click handler, so the same view
        // object fills both roles.
        view = Utils.findRequiredView(source, R.id.fullversion, "field 'fullver' and method 'full'");
        target.fullver = Utils.castView(view, R.id.fullversion, "field 'fullver'", RelativeLayout.class);
        fullVersionView = view;
        // Each listener captures target, so the view keeps the activity reachable until unbind
        // removes the listener. Repeat clicks that arrive before the debounce resets are dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.full();
            }
        });
        view = Utils.findRequiredView(source, R.id.proversion, "field 'adFree' and method 'pro'");
        target.adFree = Utils.castView(view, R.id.proversion, "field 'adFree'", RelativeLayout.class);
        proVersionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pro();
            }
        });
        view = Utils.findRequiredView(source, R.id.maxSize, "method 'maxSize'");
        maxSizeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.maxSize();
            }
        });
        view = Utils.findRequiredView(source, R.id.fileFormat, "method 'fileFormat'");
        fileFormatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fileFormat();
            }
        });
        view = Utils.findRequiredView(source, R.id.clearCache, "method 'clearCache'");
        clearCacheView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearCache();
            }
        });
        view = Utils.findRequiredView(source, R.id.rateThisAppSettings, "method 'rate'");
        rateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rate();
            }
        });
        view = Utils.findRequiredView(source, R.id.inviteFbfriends, "method 'fb'");
        inviteFbFriendsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fb();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying to a local lets the binding field be cleared first while the activity's fields
        // are still nulled through the copy.
        Settings target = this.target;
        // A second unbind throws instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's bound fields read as null after unbind.
        target.mToolbar = null;
        target.mMaxSizeText = null;
        target.mFileFormatText = null;
        target.mVibration = null;
        target.fullver = null;
        target.adFree = null;

        // Removing each listener releases the activity that the listener captured.
        fullVersionView.setOnClickListener(null);
        fullVersionView = null;
        proVersionView.setOnClickListener(null);
        proVersionView = null;
        maxSizeView.setOnClickListener(null);
        maxSizeView = null;
        fileFormatView.setOnClickListener(null);
        fileFormatView = null;
        clearCacheView.setOnClickListener(null);
        clearCacheView = null;
        rateView.setOnClickListener(null);
        rateView = null;
        inviteFbFriendsView.setOnClickListener(null);
        inviteFbFriendsView = null;
    }
}
