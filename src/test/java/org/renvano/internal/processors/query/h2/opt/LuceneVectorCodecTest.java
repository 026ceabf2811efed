/*
 * Checks the codec helpers through the example's search and through direct calls. A 2048-dimension
 * INT8 index finds doc 7 first with an exact hit count. INT8 and NONE map to their named Lucene
 * formats. BINARY is reported unsupported and is rejected by both the rescorer and the format
 * factory.
 */
package org.renvano.internal.processors.query.h2.opt;

import org.apache.lucene.search.TopDocs;
import org.apache.lucene.search.TotalHits;
import org.junit.Test;

import static org.apache.ignite.cache.VectorQuantization.*;
import static org.junit.Assert.*;
import static org.renvano.internal.processors.query.h2.opt.LuceneVectorCodec.*;

public class LuceneVectorCodecTest {

    @Test
    public void findsOwnVectorAboveDefaultDimensionLimit() throws Exception {
        // 2048 is above Lucene's default limit of 1024, so this only passes with the raised limit.
        TopDocs top = LuceneVectorCodecExample.search(INT8, 2048);
        assertEquals(7, top.scoreDocs[0].doc);
        assertEquals(TotalHits.Relation.EQUAL_TO, relationOf(top.totalHits));
    }

    @Test
    public void picksFormatForQuantization() {
        assertEquals("Lucene99HnswScalarQuantizedVectorsFormat", vectorsFormat(16, 100, INT8).getName());
        assertEquals("Lucene99HnswVectorsFormat", vectorsFormat(16, 100, NONE).getName());
    }

    @Test
    public void refusesBinaryQuantization() {
        assertTrue(supports(INT8));
        assertFalse(supports(BINARY));
        // The rescorer throws IllegalStateException even with a null first argument.
        assertThrows(IllegalStateException.class, () -> fullPrecisionRescorer(null, new float[1], "v", 1));
        assertThrows(AssertionError.class, () -> vectorsFormat(16, 100, BINARY));
    }
}
