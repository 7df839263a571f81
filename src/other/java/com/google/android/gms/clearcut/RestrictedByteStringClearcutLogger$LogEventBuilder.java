/*
 * Builds a log event whose source extension is a raw ByteString, then turns it into a
 * LogEventParcelable. The constructor writes the bytes straight into the LogEvent proto builder.
 * applyEventModifiers passes the builder through the owning logger's modifiers in list order.
 * getLogEventParcelable then builds and serializes the proto and attaches the logger's package
 * name, version code and PII level set. Sampling is not offered for this kind of event.
 */
package com.google.android.gms.clearcut;

import android.content.Context;

import com.google.android.gms.clearcut.internal.PlayLoggerContext;
import com.google.android.gms.phenotype.ExperimentTokens;
import com.google.android.gms.tasks.Task;
import com.google.common.flogger.context.ContextDataProvider;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite$ExtendableBuilder;
import com.google.wireless.android.play.playlog.proto.ClientAnalytics$LogEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public final class RestrictedByteStringClearcutLogger$LogEventBuilder extends AbstractLogEventBuilder {
    public RestrictedByteStringClearcutLogger$LogEventBuilder(RestrictedByteStringClearcutLogger restrictedByteStringClearcutLogger, ByteString byteString) {
        super(restrictedByteStringClearcutLogger);
        GeneratedMessageLite$ExtendableBuilder generatedMessageLite$Builder = this.logEvent$ar$class_merging$37f21646_0;
        // The builder may share an immutable message with an earlier build(). Copying first keeps
        // the direct field writes below from changing that message.
        if (!generatedMessageLite$Builder.instance.isMutable()) {
            generatedMessageLite$Builder.copyOnWriteInternal();
        }
        ClientAnalytics$LogEvent clientAnalytics$LogEvent = (ClientAnalytics$LogEvent) generatedMessageLite$Builder.instance;
        ClientAnalytics$LogEvent clientAnalytics$LogEvent2 = ClientAnalytics$LogEvent.DEFAULT_INSTANCE;
        // Sets the presence bit for sourceExtension so the field counts as set when the message is
        // built and serialized.
        clientAnalytics$LogEvent.bitField0_ |= 2048;
        clientAnalytics$LogEvent.sourceExtension_ = byteString;
    }

    @Override // com.google.android.gms.clearcut.AbstractLogEventBuilder
    public final AbstractLogEventBuilder applyEventModifiers() {
        RestrictedByteStringClearcutLogger$LogEventBuilder restrictedByteStringClearcutLogger$LogEventBuilder = this;
        // Iterating the copy-on-write list works on a snapshot, so modifiers added meanwhile do
        // not affect this pass. With no modifiers the builder itself is returned. Otherwise the
        // result is the last modifier's return value, or null if any modifier drops the event.
        Iterator it = ((RestrictedByteStringClearcutLogger) this.logger).eventModifiers.iterator();
        // Stops at the first modifier that drops the event.
        while (it.hasNext() && (restrictedByteStringClearcutLogger$LogEventBuilder = ((RestrictedByteStringClearcutLogger$EventModifier) it.next()).apply$ar$ds$b72bde41_0()) != null) {
        }
        return restrictedByteStringClearcutLogger$LogEventBuilder;
    }

    @Override // com.google.android.gms.clearcut.AbstractLogEventBuilder
    public final LogEventParcelable getLogEventParcelable() {
        ExperimentTokens[] experimentTokensArr;
        String[] strArr;
        // build() takes a snapshot of the builder, so later builder changes do not reach this
        // event.
        ClientAnalytics$LogEvent clientAnalytics$LogEvent = (ClientAnalytics$LogEvent) this.logEvent$ar$class_merging$37f21646_0.build();
        RestrictedByteStringClearcutLogger abstractClearcutLogger = (RestrictedByteStringClearcutLogger) this.logger;
        String str = abstractClearcutLogger.packageName;
        Context context = abstractClearcutLogger.context;
        PIILevel$PIILevelSet pIILevel$PIILevelSet = abstractClearcutLogger.piiLevelSet;
        int memoizedPackageVersionCode = AbstractClearcutLogger.getMemoizedPackageVersionCode(context);
        String str2 = this.logSourceName;
        String str3 = this.uploadAccountName;
        int qosTier$ar$edu = getQosTier$ar$edu();
        PlayLoggerContext playLoggerContext = new PlayLoggerContext(str, memoizedPackageVersionCode, str2, str3, qosTier$ar$edu, pIILevel$PIILevelSet);
        // The built message is serialized once here, and both the message and its bytes go into
        // the parcelable.
        byte[] byteArray = clientAnalytics$LogEvent.toByteArray();
        ArrayList arrayList = this.experimentTokensParcelables;
        // A token list that was never created is passed as null, not as an empty array. Passing
        // the empty typed array to toArray gives a correctly sized ExperimentTokens array.
        if (arrayList != null) {
            experimentTokensArr = (ExperimentTokens[]) arrayList.toArray(AbstractClearcutLogger.EMPTY_EXPERIMENT_TOKENS);
        } else {
            experimentTokensArr = null;
        }
        Set set = this.mendelPackagesToFilter;
        if (set != null) {
            strArr = (String[]) set.toArray(AbstractClearcutLogger.EMPTY_STRING);
        } else {
            strArr = null;
        }
        // The event code is read from the built message, so it reflects any value a modifier set.
        return new LogEventParcelable(playLoggerContext, clientAnalytics$LogEvent, byteArray, experimentTokensArr, strArr, clientAnalytics$LogEvent.eventCode_, null);
    }

    @Override // com.google.android.gms.clearcut.AbstractLogEventBuilder
    public final ListenableFuture getLogSamplingResult(AbstractLogSampler abstractLogSampler) {
        // The sampler is ignored. The returned future is already complete with the not-supported
        // result, so callers never wait on it.
        return ContextDataProvider.immediateFuture(LogSamplerResult.SAMPLING_NOT_SUPPORTED_FOR_LOG_EVENT);
    }

    @Override // com.google.android.gms.clearcut.AbstractLogEventBuilder
    public final Task logAsyncTask() {
        throw null;
    }
}
