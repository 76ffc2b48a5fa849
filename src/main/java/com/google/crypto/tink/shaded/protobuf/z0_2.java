package com.google.crypto.tink.shaded.protobuf;

import java.nio.charset.Charset;
import java.util.concurrent.ConcurrentHashMap;

public final class z0_2
{
  public final h0_2 a;
  public final ConcurrentHashMap b = new ConcurrentHashMap();
  public static final z0_2 c = new z0_2();

  /**
   * Returns one schema per message class, building it on first request; a null class throws.
   */
  public final <T> d1_2<T> a(Class<T> messageType)
  {
    Charset charset = y.a;
    if (messageType == null) {
      throw new NullPointerException("messageType");
    }
    d1_2 cachedSchema = (d1_2)this.b.get(messageType);
    if (cachedSchema != null) {
      return cachedSchema;
    }
    d1_2 schema;
    Object messageBaseClass = e1_2.a;
    // Classes outside w must extend e1_2.a; the check is skipped when that class is not loaded.
    if (!w.class.isAssignableFrom(messageType))
    {
      Class<?> baseClass = e1_2.a;
      if ((baseClass != null) && (!baseClass.isAssignableFrom(messageType))) {
        throw new IllegalArgumentException("Message classes must extend GeneratedMessage or GeneratedMessageLite");
      }
    }
    n0_2 messageInfo = this.a.a.a(messageType);
    // When r_2.b is absent in this branch, the runtime counts as not loaded and an exception is
    // thrown.
    if (messageInfo.b())
    {
      if (w.class.isAssignableFrom(messageType))
      {
        schema = new t0<>(e1_2.d, r_2.a, messageInfo.c());
      }
      else
      {
        j1_2 unknownFields = e1_2.b;
        p_2 extensions = r_2.b;
        if (extensions == null) {
          throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
        }
        schema = new t0<>(unknownFields, extensions, messageInfo.c());
      }
    }
    else
    {
      boolean syntaxOne;
      u0_2 newInstance;
      f0_2 lists;
      j1_2 unknownFields;
      p_2 extensions;
      k0_2 maps;
      if (w.class.isAssignableFrom(messageType))
      {
        // A syntax value of 1 keeps an extension handler; any other value builds the schema with
        // no extensions.
        if (messageInfo.a() == 1) {
          syntaxOne = true;
        } else {
          syntaxOne = false;
        }
        if (syntaxOne)
        {
          newInstance = w0_2.b;
          lists = f0_2.b;
          unknownFields = e1_2.d;
          extensions = r_2.a;
        }
        else
        {
          newInstance = w0_2.b;
          lists = f0_2.b;
          unknownFields = e1_2.d;
          extensions = null;
        }
        maps = m0_2.b;
      }
      else
      {
        if (messageInfo.a() == 1) {
          syntaxOne = true;
        } else {
          syntaxOne = false;
        }
        if (syntaxOne)
        {
          newInstance = w0_2.a;
          lists = f0_2.a;
          unknownFields = e1_2.b;
          extensions = r_2.b;
          if (extensions == null) {
            throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
          }
        }
        else
        {
          newInstance = w0_2.a;
          lists = f0_2.a;
          // Only this combination uses e1_2.c rather than e1_2.b for unknown fields.
          unknownFields = e1_2.c;
          extensions = null;
        }
        maps = m0_2.a;
      }
      // only b1_2 message infos are supported; anything else fails here
      if (!(messageInfo instanceof b1_2))
      {
        h1_2 unsupportedInfo = (h1_2)messageInfo;
        throw null;
      }
      schema = s0_2.w((b1_2)messageInfo, newInstance, lists, unknownFields, extensions, maps);
    }
    // If another thread stored a schema first, that one is returned, so every caller shares one
    // instance per class.
    d1_2 existingSchema = (d1_2)this.b.putIfAbsent(messageType, schema);
    if (existingSchema != null) {
      return existingSchema;
    }
    return schema;
  }

  public z0_2()
  {
    try
    {
      this.a = new h0_2();
    }
    catch (Throwable thrown)
    {
      // sneakyThrow never returns; the throw lets the compiler see that the constructor ends here.
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows any throwable without wrapping it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
