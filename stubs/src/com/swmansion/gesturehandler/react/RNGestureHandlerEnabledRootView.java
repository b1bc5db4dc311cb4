// Stand-in for react-native-gesture-handler's Java classes (an npm-only package), which no registry
// here serves, so that the app's code compiles and runs; no gesture handling is added to the root
// view.
package com.swmansion.gesturehandler.react;

import android.content.Context;

import com.facebook.react.ReactRootView;

public class RNGestureHandlerEnabledRootView extends ReactRootView {
    public RNGestureHandlerEnabledRootView(Context context) {
        super(context);
    }
}
