package com.google.android.gms.clearcut;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite$Builder;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;

public final class ClearcutLoggerRemoteConfig$PerDeviceSampling extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final ClearcutLoggerRemoteConfig$PerDeviceSampling DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    public int bitField0_;
    public String groupName_;
    public double samplingRate_;
    public int rotationPeriodDays_ = 35;
    public int staggeringPeriodDays_;

    static {
        ClearcutLoggerRemoteConfig$PerDeviceSampling clearcutLoggerRemoteConfig$PerDeviceSampling = new ClearcutLoggerRemoteConfig$PerDeviceSampling();
        DEFAULT_INSTANCE = clearcutLoggerRemoteConfig$PerDeviceSampling;
        GeneratedMessageLite.registerDefaultInstance(ClearcutLoggerRemoteConfig$PerDeviceSampling.class, clearcutLoggerRemoteConfig$PerDeviceSampling);
    }

    private ClearcutLoggerRemoteConfig$PerDeviceSampling() {
        String str = "";
        this.groupName_ = str;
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
                return new RawMessageInfo(DEFAULT_INSTANCE, "\u0004\u0004\0\u0001\u0001\u0004\u0004\0\0\0\u0001\u1000\0\u0002\u1004\u0001\u0003\u1004\u0002\u0004\u1208\u0003", new Object[]{"bitField0_", "samplingRate_", "rotationPeriodDays_", "staggeringPeriodDays_", "groupName_"});
            case 3:
                return new ClearcutLoggerRemoteConfig$PerDeviceSampling();
            case 4:
                return new GeneratedMessageLite$Builder<>(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ClearcutLoggerRemoteConfig$PerDeviceSampling.class) {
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
