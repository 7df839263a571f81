// Stand-in for the GMS Clearcut log event builder: one event, recorded when it is logged.
package com.google.android.gms.clearcut;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.libraries.consentverifier.logging.CollectionBasisLogVerifier;
import com.google.protobuf.GeneratedMessageLite;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public class AbstractLogEventBuilder {
    public int qosTier;

    private final ClearcutLogger logger;
    private final GeneratedMessageLite message;
    private final CollectionBasisLogVerifier verifier;

    AbstractLogEventBuilder(ClearcutLogger logger, GeneratedMessageLite message, CollectionBasisLogVerifier verifier) {
        this.logger = logger;
        this.message = message;
        this.verifier = verifier;
    }

    /**
     * Appends one line to the logger's file: "qosTier=<tier> basis=<collection basis> <message
     * bytes in Base64>". The task fails when the line cannot be written.
     */
    public Task logAsyncTask() {
        File file = logger.getLogFile();
        String line = "qosTier=" + qosTier + " basis=" + verifier + " "
                + Base64.encodeToString(message.toByteArray(), Base64.NO_WRAP) + "\n";
        synchronized (ClearcutLogger.class) {
            file.getParentFile().mkdirs();
            try (Writer writer = new FileWriter(file, true)) {
                writer.write(line);
            } catch (IOException e) {
                return Task.forException(e);
            }
        }
        return Task.forResult(null);
    }
}
