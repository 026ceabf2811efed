/*
 * Lifts the dimension limit of another vectors format: reads and writes go straight to the
 * delegate, and only the reported maximum changes. The delegate's name is passed to super, so
 * segments written through the wrapper record that name and are read back under it.
 */
package org.renvano.internal.processors.query.h2.opt;

import java.io.IOException;
import org.apache.lucene.codecs.KnnVectorsFormat;
import org.apache.lucene.codecs.KnnVectorsReader;
import org.apache.lucene.codecs.KnnVectorsWriter;
import org.apache.lucene.index.SegmentReadState;
import org.apache.lucene.index.SegmentWriteState;

/** Wraps a vectors format to raise its dimension limit; writes under the wrapped format's name. */
final class HighDimensionKnnVectorsFormat extends KnnVectorsFormat {

    private final KnnVectorsFormat delegate;

    /**
     * Returned for every field, whatever its name.
     */
    private final int maxDimensions;

    HighDimensionKnnVectorsFormat(KnnVectorsFormat delegate, int maxDimensions) {
        super(delegate.getName());
        this.delegate = delegate;
        this.maxDimensions = maxDimensions;
    }

    @Override
    public KnnVectorsWriter fieldsWriter(SegmentWriteState state) throws IOException {
        return delegate.fieldsWriter(state);
    }

    @Override
    public KnnVectorsReader fieldsReader(SegmentReadState state) throws IOException {
        return delegate.fieldsReader(state);
    }

    @Override
    public int getMaxDimensions(String fieldName) {
        return maxDimensions;
    }
}
