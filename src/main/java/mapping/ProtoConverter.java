package mapping;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;

import java.nio.charset.Charset;

import m5.c0_2;
import m5.d0_2;
import m5.i0_2;
import m5.z_2;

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
    public static d0_2 convert(c0_2 source) {
        c0_2 sourceProto = source;
        
        GeneratedMessageLite.Builder builder = d0_2.y();
        
        int version = sourceProto.A();
        builder.copyOnWrite();
        
        d0_2.v((d0_2)builder.instance, version);
        GeneratedMessageLite.Builder entryBuilder;
        int entryNumber;
        String languageCode;
        
        // Copy every entry of the source into a new d0_2 entry
        for (c0_2.b_2 entry : sourceProto.z()) {
            // Each entry gets a fresh builder, so no field carries over from the previous entry.
            entryBuilder = d0_2.b_2.A();
            languageCode = entry.z().A();
            entryBuilder.copyOnWrite();
            d0_2.b_2.v((d0_2.b_2)entryBuilder.instance, languageCode);
            z_2 country = entry.C();
            entryBuilder.copyOnWrite();
            d0_2.b_2.x((d0_2.b_2)entryBuilder.instance, country);
            
            i0_2 backgroundColor = entry.B();
            entryBuilder.copyOnWrite();
            d0_2.b_2.w((d0_2.b_2)entryBuilder.instance, backgroundColor);
            
            entryNumber = entry.A();
            entryBuilder.copyOnWrite();
            d0_2.b_2.y((d0_2.b_2)entryBuilder.instance, entryNumber);
            
            d0_2.b_2 entryInfo = (d0_2.b_2)entryBuilder.build();
            
            builder.copyOnWrite();
            d0_2.w((d0_2)builder.instance, entryInfo);
        }
        
        return (d0_2)builder.build();
    }

}
