/*
 * Builds the camera surface manager from a context, a config object and a camera set, and reports
 * its unavailability as an initialization failure.
 */
package app.camera;

import android.content.Context;

import androidx.camera.core.CameraUnavailableException;
import androidx.camera.core.InitializationException;
import androidx.camera.camera2.internal.Camera2DeviceSurfaceManager;

import java.util.LinkedHashSet;

public final class CameraFactory {
   /**
    * Only CameraUnavailableException is converted, with the original kept as the cause; any other
    * exception from the constructor passes through as is.
    */
   public static Camera2DeviceSurfaceManager createCamera(Context context, Object config, LinkedHashSet cameraSet) throws InitializationException {
      try {
         return new Camera2DeviceSurfaceManager(context, config, cameraSet);
      } catch (CameraUnavailableException e) {
         throw new InitializationException(e);
      }
   }
}
