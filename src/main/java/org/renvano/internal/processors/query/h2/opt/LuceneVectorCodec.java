/*
 * Binds vector index settings to the Lucene 9.x codec line through static helpers only.
 * vectorsFormat picks an HNSW format from the quantization mode, and forVectorIndex wraps that
 * format in a Lucene99Codec for every field. supports() must be checked before vectorsFormat,
 * because BINARY has no codec here. The rest either throw or do nothing on this line.
 */
package org.renvano.internal.processors.query.h2.opt;

import org.apache.ignite.cache.VectorQuantization;
import org.apache.lucene.codecs.Codec;
import org.apache.lucene.codecs.KnnVectorsFormat;
import org.apache.lucene.codecs.lucene99.Lucene99Codec;
import org.apache.lucene.codecs.lucene99.Lucene99HnswScalarQuantizedVectorsFormat;
import org.apache.lucene.codecs.lucene99.Lucene99HnswVectorsFormat;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.TotalHits;

final class LuceneVectorCodec {

    static final String LINE = "Lucene 9.10";

    static final String CE_MODULE = "ignite-lucene-9";

    private LuceneVectorCodec() { }

    static Codec forVectorIndex(
        KnnVectorsFormat vectorsFormat,
        int maxDimensions
    ) {
        // Every field name gets the same settings, with a new HighDimensionKnnVectorsFormat built
        // from vectorsFormat and maxDimensions on each lookup.
        return new Lucene99Codec(Lucene99Codec.Mode.BEST_SPEED) {
            @Override
            public KnnVectorsFormat getKnnVectorsFormatForField(String field) {
                return new HighDimensionKnnVectorsFormat(vectorsFormat, maxDimensions);
            }
        };
    }

    static KnnVectorsFormat vectorsFormat(
        int maxConn,
        int beamWidth,
        VectorQuantization quantization
    ) {
        // With assertions off, BINARY is not caught here and falls through to the unquantized HNSW
        // format.
        assert quantization != VectorQuantization.BINARY
            : "Binary quantization reached the Lucene 9 seam; GridLuceneIndex must clear it against supports().";

        // ENGINE_DEFAULT and NONE both skip this branch and get the plain format.
        if (quantization == VectorQuantization.INT8)
            return new Lucene99HnswScalarQuantizedVectorsFormat(maxConn, beamWidth);

        return new Lucene99HnswVectorsFormat(maxConn, beamWidth);
    }

    // BINARY quantization has no codec on this line.
    static boolean supports(VectorQuantization quantization) {
        // Any unlisted value, such as BINARY, returns false; a null argument throws
        // NullPointerException from the switch.
        switch (quantization) {
            case ENGINE_DEFAULT:
            case NONE:
            case INT8:
                return true;

            default:
                return false;
        }
    }

    // Full-precision re-scoring is not available on this line.
    static Query fullPrecisionRescorer(Query knnQry, float[] qryVector, String field, int beam) {
        // Throws on every call without reading any argument.
        throw new IllegalStateException("Full-precision re-scoring needs the Lucene 10.4 line; binary quantization cannot be on for an index built on Lucene 9.10.");
    }

    static void configureVectorSearcher(IndexSearcher searcher) {
        // No-op on this line.
    }

    static void validateQueryCacheParameters() {
        // No-op on this line.
    }

    static TotalHits.Relation relationOf(TotalHits hits) {
        return hits.relation;
    }
}
