package mapping;

import com.google.crypto.tink.proto.KeyStatusType;
import com.google.crypto.tink.proto.Keyset;
import com.google.crypto.tink.proto.KeysetInfo;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;

import java.nio.charset.Charset;

/**
 * Copies a Keyset's key ids and key types into a new KeysetInfo, leaving the key material out.
 */
public final class ProtoConverter {
    public static final int DEFAULT_VALUE = 0;

    static {
        Charset.forName("UTF-8");
    }
    
    /**
     * The primary key id is set first. Then each key becomes one KeyInfo, added in the keyset's
     * order. An empty keyset yields a KeysetInfo that has only the primary key id.
     */
    public static KeysetInfo convert(Keyset source) {
        Keyset keyset = source;
        
        GeneratedMessageLite.Builder builder = KeysetInfo.newBuilder();
        
        int primaryKeyId = keyset.getPrimaryKeyId();
        builder.copyOnWrite();
        
        KeysetInfo.setPrimaryKeyId((KeysetInfo)builder.instance, primaryKeyId);
        GeneratedMessageLite.Builder keyInfoBuilder;
        int keyId;
        String typeUrl;
        
        // Copy every key of the keyset into a new KeyInfo
        for (Keyset.Key key : keyset.getKeyList()) {
            // Each key gets a fresh builder, so no field carries over from the previous key.
            keyInfoBuilder = KeysetInfo.KeyInfo.newBuilder();
            typeUrl = key.getKeyData().getTypeUrl();
            keyInfoBuilder.copyOnWrite();
            KeysetInfo.KeyInfo.setTypeUrl((KeysetInfo.KeyInfo)keyInfoBuilder.instance, typeUrl);
            KeyStatusType status = key.getStatus();
            keyInfoBuilder.copyOnWrite();
            KeysetInfo.KeyInfo.setStatus((KeysetInfo.KeyInfo)keyInfoBuilder.instance, status);
            
            OutputPrefixType outputPrefixType = key.getOutputPrefixType();
            keyInfoBuilder.copyOnWrite();
            KeysetInfo.KeyInfo.setOutputPrefixType((KeysetInfo.KeyInfo)keyInfoBuilder.instance, outputPrefixType);
            
            keyId = key.getKeyId();
            keyInfoBuilder.copyOnWrite();
            KeysetInfo.KeyInfo.setKeyId((KeysetInfo.KeyInfo)keyInfoBuilder.instance, keyId);
            
            KeysetInfo.KeyInfo keyInfo = (KeysetInfo.KeyInfo)keyInfoBuilder.build();
            
            builder.copyOnWrite();
            KeysetInfo.addKeyInfo((KeysetInfo)builder.instance, keyInfo);
        }
        
        return (KeysetInfo)builder.build();
    }

}
