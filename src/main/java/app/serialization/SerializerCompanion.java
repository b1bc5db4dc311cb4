package app.serialization;

import serial.TypeSerializer;

public final class SerializerCompanion {
   /**
    * Returns the same shared instance on every call, so nothing is created here.
    */
   public final TypeSerializer serializer() {
      return BaseChromeClient.INSTANCE;
   }
}
