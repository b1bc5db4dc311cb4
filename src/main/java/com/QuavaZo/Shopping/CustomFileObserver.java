package com.QuavaZo.Shopping;

import android.os.FileObserver;
import android.util.Log;

/**
 * Watches the screenshot folder that MainActivity found ([path] ends with a separator) for the
 * events in [mask]; a file created there is a screenshot, which is logged.
 */
public class CustomFileObserver extends FileObserver {
  private final String path;

  public CustomFileObserver(String path, int mask) {
    super(path, mask);
    this.path = path;
  }

  @Override
  public void onEvent(int event, String file) {
    if ((event & FileObserver.CREATE) != 0 && file != null) {
      Log.d("CustomFileObserver", "screenshot: " + path + file);
    }
  }
}
