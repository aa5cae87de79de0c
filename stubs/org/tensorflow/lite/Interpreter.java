// Stand-in (stubs/) for TensorFlow Lite's Interpreter: reads the model FlatBuffer's first subgraph (inputs, outputs, tensor shapes and types); runs no inference.
package org.tensorflow.lite;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Interpreter {
    private final ByteBuffer model;
    private final int subgraph;

    public Interpreter(ByteBuffer model) {
        this(model, new Options());
    }

    /**
     * Options are not read here at all, unlike TensorFlow Lite, which applies them when it builds
     * the native interpreter.
     */
    public Interpreter(ByteBuffer model, Options options) {
        this.model = model.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        if (this.model.limit() < 8 || this.model.get(4) != 'T' || this.model.get(5) != 'F'
                || this.model.get(6) != 'L' || this.model.get(7) != '3') {
            throw new IllegalArgumentException("The model is not a valid Flatbuffer buffer");
        }
        int root = this.model.getInt(0);
        int subgraphs = field(root, 2);
        if (subgraphs == 0 || this.model.getInt(subgraphs) == 0) {
            throw new IllegalArgumentException("The model has no subgraph");
        }
        subgraph = element(subgraphs, 0);
    }

    /** Holds no native memory to free; the mapped model stays the caller's. */
    public void close() {
    }

    public Tensor getInputTensor(int index) {
        return tensor(intAt(field(subgraph, 1), index));
    }

    public int getOutputTensorCount() {
        int outputs = field(subgraph, 2);
        return outputs == 0 ? 0 : model.getInt(outputs);
    }

    public Tensor getOutputTensor(int index) {
        return tensor(intAt(field(subgraph, 2), index));
    }

    private Tensor tensor(int index) {
        int table = element(field(subgraph, 0), index);
        int shapeVector = field(table, 0);
        int[] shape = new int[shapeVector == 0 ? 0 : model.getInt(shapeVector)];
        for (int i = 0; i < shape.length; i++) {
            shape[i] = model.getInt(shapeVector + 4 + 4 * i);
        }
        int typeAt = fieldPosition(table, 1);
        return new Tensor(shape, DataType.fromSchema(typeAt == 0 ? 0 : model.get(typeAt)));
    }

    private int fieldPosition(int table, int field) {
        int vtable = table - model.getInt(table);
        int entry = 4 + 2 * field;
        if (entry >= (model.getShort(vtable) & 0xFFFF)) {
            return 0;
        }
        int offset = model.getShort(vtable + entry) & 0xFFFF;
        return offset == 0 ? 0 : table + offset;
    }

    private int field(int table, int field) {
        int at = fieldPosition(table, field);
        return at == 0 ? 0 : at + model.getInt(at);
    }

    private int element(int vector, int index) {
        if (index < 0 || index >= model.getInt(vector)) {
            throw new IllegalArgumentException("Invalid index " + index);
        }
        int at = vector + 4 + 4 * index;
        return at + model.getInt(at);
    }

    private int intAt(int vector, int index) {
        if (vector == 0 || index < 0 || index >= model.getInt(vector)) {
            throw new IllegalArgumentException("Invalid tensor index " + index);
        }
        return model.getInt(vector + 4 + 4 * index);
    }

    public static class Options {
        /**
         * The thread count is ignored in this stub; TensorFlow Lite's Options keep it for the
         * native interpreter.
         */
        public Options setNumThreads(int numThreads) {
            return this;
        }
    }
}
