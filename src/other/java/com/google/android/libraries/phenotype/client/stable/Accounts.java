package com.google.android.libraries.phenotype.client.stable;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite$Builder;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;

public final class Accounts extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final Accounts DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    public MapFieldLite accountLists_ = MapFieldLite.EMPTY_MAP_FIELD;

    static {
        Accounts defaultInstance = new Accounts();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(Accounts.class, defaultInstance);
    }

    private Accounts() {}

    @Override
    public final Object dynamicMethod$ar$edu$ar$ds(int methodToInvoke, Object arg0) {
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"accountLists_", Accounts$AccountListsDefaultEntryHolder.defaultEntry$ar$class_merging};
                return new RawMessageInfo(DEFAULT_INSTANCE, "\u0004\u0001\u0000\u0000\u0002\u0002\u0001\u0001\u0000\u0000\u00022", objects);
            case 3:
                return new Accounts();
            case 4:
                return new GeneratedMessageLite$Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (Accounts.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new AbstractParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }
}
