/*
 * Adapts a Toolbar to the SharedViewState action-bar interface by wrapping it in a q1_2 and
 * routing menu events to a window callback. The menu is wired lazily: ensureMenuCreated installs
 * presenter and menu callbacks on the toolbar and its ActionMenuView once, and later calls just
 * return the toolbar's menu. invalidateOptionsMenu posts menuInvalidator for the next animation
 * frame, where the menu is cleared and rebuilt through the callback's create and prepare methods,
 * and onDestroy cancels any pending rebuild. Menu opens and closes reach the window callback under
 * feature id 108.
 */
package app.core;

import android.content.Context;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.appcompat.view.menu.f_2;
import androidx.appcompat.view.menu.j_2;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.q1_2;

import java.util.ArrayList;
import java.util.WeakHashMap;

import viewsupport.ViewAnimator;
import viewsupport.ViewHelper;

public final class ToolbarAdapter extends SharedViewState {
    /**
     * Each listener receives onMenuVisibilityChanged, in list order, whenever
     * dispatchMenuVisibilityChanged sees a new value.
     */
    public final ArrayList<SharedViewState.MenuVisibilityListener> actionListeners = new ArrayList<>();
    public final ActionBarCallback menuCallbackHolder;
    /**
     * Set once ensureMenuCreated has installed the callbacks, so they are installed only on the
     * first call.
     */
    public boolean menuInitialized;

    public final q1_2 toolbarWrapper;
    /**
     * Last value passed to dispatchMenuVisibilityChanged; it starts false, so an initial false is
     * not broadcast.
     */
    public boolean windowFocused;

    public final Window.Callback windowCallback;
    /**
     * The menu is cleared and refilled by onCreatePanelMenu, then cleared again if creation or
     * onPreparePanel returns false, so a rejected menu ends up empty. On an f_2 menu, w runs first
     * and v runs in finally, even if a callback throws.
     */
    public final Runnable menuInvalidator = new Runnable() {
        @Override // java.lang.Runnable
        public final void run() {
            Window.Callback callback = ToolbarAdapter.this.windowCallback;
            Menu ensureMenuCreated = ToolbarAdapter.this.ensureMenuCreated();
            f_2 menuBuilder = ensureMenuCreated instanceof f_2 ? (f_2) ensureMenuCreated : null;
            if (menuBuilder != null) {
                menuBuilder.w();
            }
            try {
                ensureMenuCreated.clear();
                if (!callback.onCreatePanelMenu(0, ensureMenuCreated) || !callback.onPreparePanel(0, null, ensureMenuCreated)) {
                    ensureMenuCreated.clear();
                }
            } finally {
                if (menuBuilder != null) {
                    menuBuilder.v();
                }
            }
        }
    };
    public boolean menuVisible = false;

    public ToolbarAdapter(Toolbar toolbar, CharSequence charSequence, WindowDelegate.WindowCallbackWrapper callback) {
        Toolbar.h_2 menuItemClickListener = new Toolbar.h_2() {
            @Override
            public final boolean onMenuItemClick(MenuItem menuItem) {
                return ToolbarAdapter.this.windowCallback.onMenuItemSelected(0, menuItem);
            }
        };
        // getClass rejects a null toolbar or callback with NullPointerException before anything is
        // stored.
        toolbar.getClass();
        this.toolbarWrapper = new q1_2(toolbar, false);
        callback.getClass();
        this.windowCallback = callback;
        q1_2 wrapper = this.toolbarWrapper;
        // The same callback is also stored in the wrapper's l field; menu item clicks reach it as
        // onMenuItemSelected with feature 0.
        wrapper.l = callback;
        toolbar.setOnMenuItemClickListener(menuItemClickListener);
        wrapper.setWindowTitle(charSequence);
        this.menuCallbackHolder = new ActionBarCallback();
    }

    @Override
    public final boolean closeOptionsMenu() {
        return this.toolbarWrapper.f();
    }

    /**
     * Returns false without collapsing when the wrapper's j reports false; otherwise collapses and
     * returns true.
     */
    @Override
    public final boolean collapseActionView() {
        q1_2 wrapper = this.toolbarWrapper;
        if (!wrapper.j()) {
            return false;
        }
        wrapper.collapseActionView();
        return true;
    }

    @Override
    public final void dispatchMenuVisibilityChanged(boolean visible) {
        // Repeated values are dropped, so listeners hear only real changes; the sequence true,
        // true, false notifies twice.
        if (visible == this.windowFocused) {
            return;
        }
        this.windowFocused = visible;
        ArrayList<SharedViewState.MenuVisibilityListener> arrayList = this.actionListeners;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            arrayList.get(i).onMenuVisibilityChanged();
        }
    }

    @Override
    public final int getDisplayOptions() {
        return this.toolbarWrapper.b;
    }

    @Override
    public final Context getThemedContext() {
        return this.toolbarWrapper.getContext();
    }

    @Override
    public final boolean invalidateOptionsMenu() {
        q1_2 wrapper = this.toolbarWrapper;
        View view = wrapper.a;
        Runnable runnable = this.menuInvalidator;
        // Removing before posting collapses several calls made within one frame into a single
        // rebuild.
        view.removeCallbacks(runnable);
        WeakHashMap<View, ViewAnimator> weakHashMap = ViewHelper.animators;
        ViewHelper.Api16.postOnAnimation(wrapper.a, runnable);
        return true;
    }

    @Override
    public final void onConfigurationChanged() {
    }

    @Override
    public final void onDestroy() {
        // Cancels a posted rebuild so menuInvalidator does not run after destroy.
        this.toolbarWrapper.a.removeCallbacks(this.menuInvalidator);
    }

    @Override
    public final boolean onKeyShortcut(int keyCode, KeyEvent keyEvent) {
        Menu ensureMenuCreated = ensureMenuCreated();
        if (ensureMenuCreated != null) {
            // Qwerty mode is on unless the device keyboard is numeric (type 1); a null event uses
            // device id -1, the virtual keyboard map.
            ensureMenuCreated.setQwertyMode(KeyCharacterMap.load(keyEvent != null ? keyEvent.getDeviceId() : -1).getKeyboardType() != 1);
            return ensureMenuCreated.performShortcut(keyCode, keyEvent, 0);
        }
        return false;
    }

    @Override
    public final boolean onMenuKeyEvent(KeyEvent keyEvent) {
        // Action 1 is ACTION_UP, so the menu opens on release only; the down event is consumed
        // too, since both paths return true.
        if (keyEvent.getAction() != 1) {
            return true;
        }
        openOptionsMenu();
        return true;
    }

    @Override
    public final boolean openOptionsMenu() {
        return this.toolbarWrapper.g();
    }

    @Override
    public final void setDefaultHomeAsUpEnabled(boolean enabled) {
    }

    @Override
    public final void setAnimationsEnabled(boolean enabled) {
    }

    @Override
    public final void setWindowTitle(CharSequence charSequence) {
        this.toolbarWrapper.setWindowTitle(charSequence);
    }

    public final Menu ensureMenuCreated() {
        if (!this.menuInitialized) {
            MenuPresenterCallback menuPresenterCallback = new MenuPresenterCallback();
            MenuCallback menuCallback = new MenuCallback();
            Toolbar toolbar = this.toolbarWrapper.a;
            toolbar.P = menuPresenterCallback;
            toolbar.Q = menuCallback;
            ActionMenuView actionMenuView = toolbar.c;
            // The ActionMenuView may not exist yet; in that case only the toolbar's own fields
            // receive the callbacks.
            if (actionMenuView != null) {
                actionMenuView.w = menuPresenterCallback;
                actionMenuView.x = menuCallback;
            }
            this.menuInitialized = true;
        }
        return this.toolbarWrapper.a.getMenu();
    }

    public final class MenuCallback implements f_2.a_2 {
        /**
         * Item selection is not handled in this callback; it returns false.
         */
        @Override // androidx.appcompat.view.menu.f_2.a_2
        public final boolean a(f_2 menu, MenuItem menuItem) {
            return false;
        }

        @Override // androidx.appcompat.view.menu.f_2.a_2
        public final void b(f_2 menu) {
            // When the wrapper reports the menu showing, the callback is told the panel closed;
            // otherwise the menu opens only if onPreparePanel accepts it.
            boolean menuShowing = ToolbarAdapter.this.toolbarWrapper.a();
            Window.Callback callback = ToolbarAdapter.this.windowCallback;
            if (menuShowing) {
                callback.onPanelClosed(108, menu);
            } else if (callback.onPreparePanel(0, null, menu)) {
                callback.onMenuOpened(108, menu);
            }
        }
    }

    public final class MenuPresenterCallback implements j_2.a_2 {
        /**
         * Guards against re-entry: if h or onPanelClosed triggers another close callback, the
         * nested call returns at once instead of closing twice.
         */
        public boolean closing;

        @Override // androidx.appcompat.view.menu.j_2.a_2
        public final void b(f_2 menu, boolean allMenusAreClosing) {
            if (this.closing) {
                return;
            }
            this.closing = true;
            ToolbarAdapter.this.toolbarWrapper.h();
            ToolbarAdapter.this.windowCallback.onPanelClosed(108, menu);
            this.closing = false;
        }

        /**
         * Reports the open to the window callback and returns true.
         */
        @Override // androidx.appcompat.view.menu.j_2.a_2
        public final boolean c(f_2 menu) {
            ToolbarAdapter.this.windowCallback.onMenuOpened(108, menu);
            return true;
        }
    }

    public final class ActionBarCallback implements WindowDelegate.ActionBarListener {
    }
}
