package mapping;

import com.google.crypto.tink.proto.KeyStatusType;
import com.google.crypto.tink.proto.Keyset;
import com.google.crypto.tink.proto.KeysetInfo;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;

import java.nio.charset.Charset;

/**
 * Copies a c0_2 message into a new d0_2 message, field by field.
 */
public final class ProtoConverter {
    public static final int DEFAULT_VALUE = 0;

    static {
        Charset.forName("UTF-8");
    }
    
    /**
     * The version is set first. Then each source entry becomes one d0_2 entry, added in source
     * order. An empty source yields a d0_2 that has only the version.
     */
    public static KeysetInfo convert(Keyset source) {
        Keyset sourceProto = source;
        
        GeneratedMessageLite.Builder builder = KeysetInfo.newBuilder();
        
        int version = sourceProto.getPrimaryKeyId();
        builder.copyOnWrite();
        
        KeysetInfo.setPrimaryKeyId((KeysetInfo)builder.instance, version);
        GeneratedMessageLite.Builder entryBuilder;
        int entryNumber;
        String languageCode;
        
        // Copy every entry of the source into a new d0_2 entry
        for (Keyset.Key entry : sourceProto.getKeyList()) {
            // Each entry gets a fresh builder, so no field carries over from the previous entry.
            entryBuilder = KeysetInfo.KeyInfo.newBuilder();
            languageCode = entry.getKeyData().getTypeUrl();
            entryBuilder.copyOnWrite();
            KeysetInfo.KeyInfo.setTypeUrl((KeysetInfo.KeyInfo)entryBuilder.instance, languageCode);
            KeyStatusType country = entry.getStatus();
            entryBuilder.copyOnWrite();
            KeysetInfo.KeyInfo.setStatus((KeysetInfo.KeyInfo)entryBuilder.instance, country);
            
            OutputPrefixType backgroundColor = entry.getOutputPrefixType();
            entryBuilder.copyOnWrite();
            KeysetInfo.KeyInfo.setOutputPrefixType((KeysetInfo.KeyInfo)entryBuilder.instance, backgroundColor);
            
            entryNumber = entry.getKeyId();
            entryBuilder.copyOnWrite();
            KeysetInfo.KeyInfo.setKeyId((KeysetInfo.KeyInfo)entryBuilder.instance, entryNumber);
            
            KeysetInfo.KeyInfo entryInfo = (KeysetInfo.KeyInfo)entryBuilder.build();
            
            builder.copyOnWrite();
            KeysetInfo.addKeyInfo((KeysetInfo)builder.instance, entryInfo);
        }
        
        return (KeysetInfo)builder.build();
    }

}
