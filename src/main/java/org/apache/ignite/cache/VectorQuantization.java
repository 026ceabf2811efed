/*
 * Lists the quantization modes a KNN vector index may request.
 */
package org.apache.ignite.cache;

/** How the vectors of a KNN index are quantized. */
public enum VectorQuantization {
    ENGINE_DEFAULT,
    NONE,
    INT8,
    BINARY
}
