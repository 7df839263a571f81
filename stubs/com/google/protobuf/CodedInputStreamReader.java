// Stand-in for protobuf's CodedInputStreamReader: hands a CodedInputStream to a Schema.
package com.google.protobuf;

public final class CodedInputStreamReader {
    final CodedInputStream input;

    private CodedInputStreamReader(CodedInputStream input) {
        this.input = input;
    }

    public static CodedInputStreamReader forCodedInput(CodedInputStream input) {
        return new CodedInputStreamReader(input);
    }
}
