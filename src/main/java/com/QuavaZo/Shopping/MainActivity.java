/*
 * Hosts the app's React Native screen and covers startup with a full-screen, non-cancelable dialog
 * that plays a Lottie animation and dismisses itself when the animation ends. onCreate looks for a
 * screenshot folder on external storage, builds a file observer for file creation there, installs
 * a custom HTTP client factory and shows the splash before the React delegate starts. The observer
 * lives in a static field, so it outlasts a single activity instance. onResume starts it, creating
 * it late if no folder was found earlier, and onStop stops it.
 */
package com.QuavaZo.Shopping;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.FileObserver;
import android.util.Log;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactRootView;
import com.facebook.react.modules.network.OkHttpClientProvider;
import com.google.android.gms.wallet.PaymentsClient;
import com.swmansion.gesturehandler.react.RNGestureHandlerEnabledRootView;

import java.io.File;
import java.lang.ref.WeakReference;

public class MainActivity extends ReactActivity {
  private Dialog mSplashDialog;
  /**
   * Held weakly so that hide(null) can still reach the activity without keeping a finished one
   * alive.
   */
  private WeakReference<Activity> mActivity;
  /**
   * Shared by all instances of this activity; it is started in onResume and stopped in onStop.
   */
  static FileObserver mFileObserver;
  private LottieAnimationView animationView;
  static String PATH;
  public static PaymentsClient mPaymentsClient;
  static final int LOAD_PAYMENT_DATA_REQUEST_CODE = 9999;

  /**
   * Builds the splash on the UI thread; the animation's end callback calls hide, so the dialog
   * lasts for exactly one play of the animation.
   */
  private void show(final Activity activity, final int themeResId) {
    if (activity == null) return;

    mActivity = new WeakReference<Activity>(activity);

    activity.runOnUiThread(new Runnable() {
      public void run() {
        // Creating and showing a dialog for an activity that is already finishing would fail, so
        // that case is skipped.
        if (activity.isFinishing()) return;
        mSplashDialog = new Dialog(activity, themeResId);
        LottieAnimationView animationView = new LottieAnimationView(getApplicationContext());
        animationView.findViewById(R.id.animation_view);
        animationView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        animationView.setAnimation("data.json");
        // Images that the animation refers to are loaded from this assets folder.
        animationView.setImageAssetsFolder("images/");
        animationView.addAnimatorListener(new Animator.AnimatorListener() {
          @Override
          public void onAnimationStart(Animator animator) {
            Log.d("RNLOG_SCREEN Animation:", "start");
          }
          @Override
          public void onAnimationEnd(Animator animator) {
            Log.d("RNLOG_SCREEN Animation:", "end");
            // Only the end event removes the splash; a cancelled animation leaves the dialog
            // showing.
            hide(activity);
          }
          @Override
          public void onAnimationCancel(Animator animator) {
            Log.d("RNLOG_SCREEN Animation:", "cancel");
          }

          @Override
          public void onAnimationRepeat(Animator animator) {
            Log.d("RNLOG_SCREEN Animation:", "repeat");
          }
        });
        animationView.playAnimation();
        mSplashDialog.setContentView(animationView);
        // With cancel turned off, the back key cannot close the splash before the animation ends.
        mSplashDialog.setCancelable(false);
        if (!mSplashDialog.isShowing()) {
          mSplashDialog.show();
          Log.d("RNLOG_SCREEN", "START SCREEN");
        }
      }
    });
  }
  /**
   * Hide Splash Screen
   */
  private void hide(Activity activity) {
    // A null argument falls back to the activity stored by show; if neither is available, nothing
    // is hidden.
    if (activity == null) {

      if (mActivity == null) {
        return;
      }
      activity = mActivity.get();
    }

    if (activity == null) {
      return;
    }

    final Activity targetActivity = activity;
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {

        // This check makes repeated calls harmless, because the first call clears the field.
        if (mSplashDialog != null && mSplashDialog.isShowing()) {

          boolean isDestroyed = false;
          // isDestroyed exists only from API 17; on older versions only isFinishing guards the
          // dismiss.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            isDestroyed = targetActivity.isDestroyed();
          }

          if (!targetActivity.isFinishing() && !isDestroyed) {
            mSplashDialog.dismiss();
          }
          // The field is cleared even when dismiss was skipped, so a later hide never touches the
          // dialog of a dead activity.
          mSplashDialog = null;
        }
      }
    });
  }
  @Override
  protected String getMainComponentName() {
    return "PChome24h_App_RN";
  }

  @Override
  protected ReactActivityDelegate createReactActivityDelegate() {
    return new ReactActivityDelegate(this, getMainComponentName()) {
            @Override
            protected ReactRootView createRootView() {
               // The gesture-handler library needs its own root view to receive touch events.
               return new RNGestureHandlerEnabledRootView(MainActivity.this);
            }
    };
  }
  @Override
    protected void onCreate(Bundle savedInstanceState) {
      // The folder is chosen once here; null means none of the candidates exists, and then no
      // observer is created.
      PATH = getScreenshotPath();
      if (PATH!=null){
          Log.d("mFileObserver", PATH);
          mFileObserver = new CustomFileObserver(PATH, FileObserver.CREATE);
        }
      OkHttpClientProvider.setOkHttpClientFactory(new CustomOkHttp(getApplicationContext()));
      // Shown before super.onCreate so the splash covers the window while React content loads.
      show(this, R.style.CustomDialog);
      super.onCreate(savedInstanceState);
  }

    @Override
    protected void onResume() {
      super.onResume();
      if (mFileObserver != null) {
        Log.d("CustomFileObserver", "startWatching");
        mFileObserver.startWatching();
      } else {
        // Repeats the lookup in case no folder existed at creation but one exists now.
        PATH = getScreenshotPath();
        if (PATH!=null){
          Log.d("mFileObserver", PATH);
          mFileObserver = new CustomFileObserver(PATH, FileObserver.CREATE);
          mFileObserver.startWatching();
        }
      }
    }

    @Override
    protected void onStop() {
      super.onStop();
      // Because watching stops here, files created while the app is in the background are not
      // reported.
      if (mFileObserver != null) {
        Log.d("CustomFileObserver", "stopWatching");
        mFileObserver.stopWatching();
      }
    }

    /**
     * Checks three candidate folders in a fixed order and returns the first one that exists, with
     * a trailing separator. For example, if only Pictures/Screenshots exists, the result is the
     * external root followed by "Pictures/Screenshots/".
     */
    private String getScreenshotPath() {
      String rootMNTPath;
      String rootSTGPath;
      String rootMNTdcimPath;
      String rootMNTPicturesPath;
      String rootSTGScreenshotsPath;

      rootMNTPath=Environment.getExternalStorageDirectory() + File.separator;
      rootMNTdcimPath = rootMNTPath + Environment.DIRECTORY_DCIM +
              File.separator + "Screenshots" + File.separator;
      rootMNTPicturesPath = Environment.getExternalStorageDirectory() + File.separator +Environment.DIRECTORY_PICTURES +
              File.separator + "Screenshots" + File.separator;

      // Same root as above; the third candidate puts Screenshots directly under it.
      rootSTGPath =Environment.getExternalStorageDirectory() + File.separator;
      rootSTGScreenshotsPath = rootSTGPath + "Screenshots" + File.separator;

              File fileMNTdcimPath = new File(rootMNTdcimPath);
              File fileMNTPicturesPath = new File(rootMNTPicturesPath);
              File fileSTGScreenshotsPath = new File(rootSTGScreenshotsPath);

              if(fileMNTdcimPath.isDirectory()) {
                return rootMNTdcimPath;
              } else if (fileMNTPicturesPath.isDirectory()) {
                return rootMNTPicturesPath;
              } else if (fileSTGScreenshotsPath.isDirectory()){
                return rootSTGScreenshotsPath;
              } else {
                return null;
              }
    }
}
