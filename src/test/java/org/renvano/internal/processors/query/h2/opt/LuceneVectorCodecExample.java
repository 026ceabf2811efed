/*
 * Runs a small vector search from start to end. main reads a quantization name and a dimension
 * count from its arguments, checks support, then calls search and prints each hit and the total.
 * search fills an in-memory index with ten fixed vectors through a codec whose dimension limit is
 * 4096. It then asks for the three nearest neighbours of doc 7's own vector.
 */
package org.renvano.internal.processors.query.h2.opt;

import java.io.IOException;
import java.util.List;
import org.apache.ignite.cache.VectorQuantization;
import org.apache.lucene.document.KnnFloatVectorField;
import org.apache.lucene.index.DirectoryReader;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.IndexWriterConfig;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.KnnFloatVectorQuery;
import org.apache.lucene.search.ScoreDoc;
import org.apache.lucene.search.TopDocs;
import org.apache.lucene.store.ByteBuffersDirectory;

/** Does a caller's part: indexes ten vectors with the codec and searches for one of them. */
public class LuceneVectorCodecExample {

    public static void main(String[] args) throws IOException {
        // An unknown name makes valueOf throw IllegalArgumentException, and too few arguments
        // throw ArrayIndexOutOfBoundsException.
        VectorQuantization quantization = VectorQuantization.valueOf(args[0]);
        // Checked before indexing, so BINARY prints a message instead of reaching vectorsFormat,
        // which rejects it.
        if (!LuceneVectorCodec.supports(quantization)) {
            System.out.println(quantization + " is not supported on " + LuceneVectorCodec.LINE);
            return;
        }
        TopDocs top = search(quantization, Integer.parseInt(args[1]));
        System.out.println("Query: the vector of doc 7");
        for (ScoreDoc hit : top.scoreDocs)
            System.out.println("doc " + hit.doc + " score " + hit.score);
        System.out.println("hits: " + top.totalHits.value + " " + LuceneVectorCodec.relationOf(top.totalHits));
    }

    static TopDocs search(VectorQuantization quantization, int dims) throws IOException {
        ByteBuffersDirectory dir = new ByteBuffersDirectory();
        float[][] vecs = new float[10][dims];
        IndexWriterConfig cfg = new IndexWriterConfig()
            .setCodec(LuceneVectorCodec.forVectorIndex(LuceneVectorCodec.vectorsFormat(16, 100, quantization), 4096));
        // Closing the writer commits, so the reader opened below sees all ten docs.
        try (IndexWriter writer = new IndexWriter(dir, cfg)) {
            for (int d = 0; d < 10; d++) {
                for (int i = 0; i < dims; i++)
                    vecs[d][i] = (float)Math.cos(d * 31 + i);
                writer.addDocument(List.of(new KnnFloatVectorField("vec", vecs[d])));
            }
        }
        try (DirectoryReader reader = DirectoryReader.open(dir)) {
            IndexSearcher searcher = new IndexSearcher(reader);
            LuceneVectorCodec.configureVectorSearcher(searcher);
            // k and n are both 3, so at most three hits return, and doc 7's own vector should rank
            // first.
            return searcher.search(new KnnFloatVectorQuery("vec", vecs[7], 3), 3);
        }
    }
}
