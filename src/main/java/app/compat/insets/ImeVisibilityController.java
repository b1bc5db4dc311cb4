/*
 * Shows and hides the soft keyboard for the view held in the field, using the window insets
 * controller where it exists and the parent class otherwise. Nothing sets the view here, so a
 * caller must assign it before I() or r() has any effect beyond the parent call. I() always ends
 * by calling the parent. r() calls the parent only when no controller is available.
 */
package app.compat.insets;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ImeVisibilityController extends com.google.android.play.core.appupdate.f {
   public View view;

   @Override
   public final void I() {
      View currentView = this.view;
      if (currentView != null && Build.VERSION.SDK_INT < 33) {
         InputMethodManager inputMethodManager = (InputMethodManager)currentView.getContext().getSystemService("input_method");
         inputMethodManager.isActive();
      }

      WindowInsetsController controller = null;
      if (currentView != null) {
         controller = currentView.getWindowInsetsController();
      }

      if (controller != null) {
         controller.show(WindowInsets.Type.ime());
      }

      super.I();
   }

   @Override
   public final void r() {
      View currentView = this.view;
      WindowInsetsController controller;
      if (currentView != null) {
         controller = currentView.getWindowInsetsController();
      } else {
         controller = null;
      }

      if (controller != null) {
         AtomicBoolean controllable = new AtomicBoolean(false);
         AddressConfirmDialogHandler listener = new AddressConfirmDialogHandler(controllable);
         controller.addOnControllableInsetsChangedListener(listener);
         if (!controllable.get() && currentView != null) {
            InputMethodManager inputMethodManager = (InputMethodManager)currentView.getContext().getSystemService("input_method");
            inputMethodManager.hideSoftInputFromWindow(currentView.getWindowToken(), 0);
         }

         controller.removeOnControllableInsetsChangedListener(listener);
         controller.hide(WindowInsets.Type.ime());
      } else {
         // No view or no controller: hiding is left to the parent implementation.
         super.r();
      }
   }

   public ImeVisibilityController(Object host, int type) {
      super(host, type);
   }
}
