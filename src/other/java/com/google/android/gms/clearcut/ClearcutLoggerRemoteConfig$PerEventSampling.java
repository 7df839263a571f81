package com.google.android.gms.clearcut;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite$Builder;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;

public final class ClearcutLoggerRemoteConfig$PerEventSampling extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final ClearcutLoggerRemoteConfig$PerEventSampling DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    public int bitField0_;
    public double samplingRate_;

    static {
        ClearcutLoggerRemoteConfig$PerEventSampling clearcutLoggerRemoteConfig$PerEventSampling = new ClearcutLoggerRemoteConfig$PerEventSampling(0);
        DEFAULT_INSTANCE = clearcutLoggerRemoteConfig$PerEventSampling;
        GeneratedMessageLite.registerDefaultInstance(ClearcutLoggerRemoteConfig$PerEventSampling.class, clearcutLoggerRemoteConfig$PerEventSampling);
    }

    private ClearcutLoggerRemoteConfig$PerEventSampling() {
    }

    public ClearcutLoggerRemoteConfig$PerEventSampling(int i) {
    }

    @Override
    public final Object dynamicMethod$ar$edu$ar$ds(int method, Object object) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "\u0004\u0001\0\u0001\u0001\u0001\u0001\0\0\0\u0001\u1000\0", new Object[]{"bitField0_", "samplingRate_"});
            case 3:
                return new ClearcutLoggerRemoteConfig$PerEventSampling(0);
            case 4:
                return new GeneratedMessageLite$Builder<>(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ClearcutLoggerRemoteConfig$PerEventSampling.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new AbstractParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
        }
    }
}
