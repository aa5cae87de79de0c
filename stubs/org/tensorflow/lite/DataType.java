// Stand-in (stubs/) for TensorFlow Lite's DataType: the tensor element types by their model-schema codes.
package org.tensorflow.lite;

public enum DataType {
    FLOAT32(0), FLOAT16(1), INT32(2), UINT8(3), INT64(4), STRING(5), BOOL(6), INT16(7), INT8(9);

    private final int schemaCode;

    DataType(int schemaCode) {
        this.schemaCode = schemaCode;
    }

    static DataType fromSchema(int code) {
        for (DataType type : values()) {
            if (type.schemaCode == code) {
                return type;
            }
        }
        throw new IllegalArgumentException("Unsupported tensor type code " + code);
    }
}
