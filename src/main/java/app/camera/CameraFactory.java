package app.camera;

import android.content.Context;

import androidx.camera.core.CameraUnavailableException;
import androidx.camera.core.InitializationException;
import androidx.compose.foundation.text.input.internal.r_2;

import java.util.LinkedHashSet;

public final class CameraFactory {
   public static r_2 createCamera(Context context, Object config, LinkedHashSet cameraSet) throws InitializationException {
      try {
         r_2 camera = new r_2(context, config, cameraSet);
         return camera;
      } catch (CameraUnavailableException e) {
         throw new InitializationException(e);
      }
   }
}
