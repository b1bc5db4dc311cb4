package app.serialization;

import serial.TypeSerializer;

public final class ConfigCompanion {
   /**
    * Returns the same shared instance on every call, so nothing is created here.
    */
   public final TypeSerializer serializer() {
      return SimilarProductsSerializer.INSTANCE;
   }
}
