/*
 * A process-wide cache of one Schema per message class. On a cache miss, schemaFor checks the
 * class's base class, asks the manifest factory for its MessageInfo, and assembles a schema from
 * lite or full parts chosen by message-set format, base class and syntax. It then publishes the
 * schema with putIfAbsent. The singleton INSTANCE is built when the class loads, and any failure
 * while creating the factory is rethrown unchanged.
 */
package com.google.crypto.tink.shaded.protobuf;

import java.nio.charset.Charset;
import java.util.concurrent.ConcurrentHashMap;

public final class Protobuf
{
  /**
   * Supplies MessageInfo for classes that are not yet cached. It is set once, in the constructor.
   */
  public final ManifestSchemaFactory schemaFactory;
  /**
   * Maps each class to its Schema. It is concurrent, so lookups take no lock, and two threads may
   * build the same schema while only one of them is kept.
   */
  public final ConcurrentHashMap schemaCache = new ConcurrentHashMap();
  public static final Protobuf INSTANCE = new Protobuf();

  /**
   * Returns one schema per message class, building it on first request; a null class throws.
   */
  public final <T> Schema<T> schemaFor(Class<T> messageType)
  {
    Charset charset = Internal.UTF_8;
    if (messageType == null) {
      throw new NullPointerException("messageType");
    }
    // Fast path: a cached schema is returned without any class checks.
    Schema cachedSchema = (Schema)this.schemaCache.get(messageType);
    if (cachedSchema != null) {
      return cachedSchema;
    }
    Schema schema;
    Object messageBaseClass = SchemaUtil.GENERATED_MESSAGE_CLASS;
    // Classes outside GeneratedMessageLite must extend SchemaUtil.GENERATED_MESSAGE_CLASS; the check is skipped when that class is not loaded.
    if (!GeneratedMessageLite.class.isAssignableFrom(messageType))
    {
      Class<?> baseClass = SchemaUtil.GENERATED_MESSAGE_CLASS;
      if ((baseClass != null) && (!baseClass.isAssignableFrom(messageType))) {
        throw new IllegalArgumentException("Message classes must extend GeneratedMessage or GeneratedMessageLite");
      }
    }
    // Only reached on a cache miss. Under contention the factory can be asked more than once for
    // the same class.
    MessageInfo messageInfo = this.schemaFactory.messageInfoFactory.messageInfoFor(messageType);
    // When ExtensionSchemas.FULL_SCHEMA is absent in this branch, the runtime counts as not loaded and an exception is
    // thrown.
    if (messageInfo.isMessageSetWireFormat())
    {
      // Message-set classes get a MessageSetSchema. Lite classes use the lite unknown-field and
      // extension schemas, and others use the proto2 unknown-field schema with the full extension
      // schema.
      if (GeneratedMessageLite.class.isAssignableFrom(messageType))
      {
        schema = new MessageSetSchema<>(SchemaUtil.UNKNOWN_FIELD_SET_LITE_SCHEMA, ExtensionSchemas.LITE_SCHEMA, messageInfo.getDefaultInstance());
      }
      else
      {
        UnknownFieldSchema unknownFields = SchemaUtil.PROTO2_UNKNOWN_FIELD_SET_SCHEMA;
        ExtensionSchema extensions = ExtensionSchemas.FULL_SCHEMA;
        if (extensions == null) {
          throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
        }
        schema = new MessageSetSchema<>(unknownFields, extensions, messageInfo.getDefaultInstance());
      }
    }
    else
    {
      boolean syntaxOne;
      NewInstanceSchema newInstance;
      ListFieldSchema lists;
      UnknownFieldSchema unknownFields;
      ExtensionSchema extensions;
      MapFieldSchema maps;
      // Other classes take all their parts from one family: lite parts for GeneratedMessageLite
      // subclasses and full parts otherwise, with the map schema from the same family.
      if (GeneratedMessageLite.class.isAssignableFrom(messageType))
      {
        // A syntax value of 1 keeps an extension handler; any other value builds the schema with
        // no extensions.
        if (messageInfo.getSyntax() == 1) {
          syntaxOne = true;
        } else {
          syntaxOne = false;
        }
        if (syntaxOne)
        {
          newInstance = NewInstanceSchemas.LITE_SCHEMA;
          lists = ListFieldSchema.LITE_INSTANCE;
          unknownFields = SchemaUtil.UNKNOWN_FIELD_SET_LITE_SCHEMA;
          extensions = ExtensionSchemas.LITE_SCHEMA;
        }
        else
        {
          newInstance = NewInstanceSchemas.LITE_SCHEMA;
          lists = ListFieldSchema.LITE_INSTANCE;
          unknownFields = SchemaUtil.UNKNOWN_FIELD_SET_LITE_SCHEMA;
          extensions = null;
        }
        maps = MapFieldSchemas.LITE_SCHEMA;
      }
      else
      {
        if (messageInfo.getSyntax() == 1) {
          syntaxOne = true;
        } else {
          syntaxOne = false;
        }
        if (syntaxOne)
        {
          newInstance = NewInstanceSchemas.FULL_SCHEMA;
          lists = ListFieldSchema.FULL_INSTANCE;
          unknownFields = SchemaUtil.PROTO2_UNKNOWN_FIELD_SET_SCHEMA;
          extensions = ExtensionSchemas.FULL_SCHEMA;
          // The full extension schema is required here only for syntax 1. Any other syntax leaves
          // extensions null and never needs it.
          if (extensions == null) {
            throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
          }
        }
        else
        {
          newInstance = NewInstanceSchemas.FULL_SCHEMA;
          lists = ListFieldSchema.FULL_INSTANCE;
          // Only this combination uses SchemaUtil.PROTO3_UNKNOWN_FIELD_SET_SCHEMA rather than SchemaUtil.PROTO2_UNKNOWN_FIELD_SET_SCHEMA for unknown fields.
          unknownFields = SchemaUtil.PROTO3_UNKNOWN_FIELD_SET_SCHEMA;
          extensions = null;
        }
        maps = MapFieldSchemas.FULL_SCHEMA;
      }
      // only RawMessageInfo message infos are supported; anything else fails here
      if (!(messageInfo instanceof RawMessageInfo))
      {
        StructuralMessageInfo unsupportedInfo = (StructuralMessageInfo)messageInfo;
        throw null;
      }
      // The chosen parts are combined with the raw message info into one MessageSchema.
      schema = MessageSchema.newSchema((RawMessageInfo)messageInfo, newInstance, lists, unknownFields, extensions, maps);
    }
    // If another thread stored a schema first, that one is returned, so every caller shares one
    // instance per class.
    Schema existingSchema = (Schema)this.schemaCache.putIfAbsent(messageType, schema);
    if (existingSchema != null) {
      return existingSchema;
    }
    return schema;
  }

  public Protobuf()
  {
    try
    {
      // A throw here escapes while INSTANCE is being initialized, so loading the Protobuf class
      // fails.
      this.schemaFactory = new ManifestSchemaFactory();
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
    // The cast to T is unchecked and erased, so any throwable, checked ones included, leaves
    // without being wrapped.
    throw (T) thrown;
  }
}
