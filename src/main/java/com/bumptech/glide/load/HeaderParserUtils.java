/*
 * Finds an image's orientation or type by asking a list of header parsers in order and keeping the
 * first definite answer. Each public overload adapts one source, a file descriptor rewinder, an
 * InputStream or a ByteBuffer, into an OrientationParser or TypeParser callback, and
 * findOrientation or findType drives the loop over the parsers. Every callback returns its source
 * to a common start point after its parser runs, through a reset to the mark, a buffer rewind or a
 * further rewindAndGet call. That lets the next parser and the caller read the same bytes again. A
 * result of -1 or ImageType.UNKNOWN means no answer, both from one parser and from the whole
 * search.
 */
package com.bumptech.glide.load;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import com.bumptech.glide.util.ByteBufferUtil;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public abstract class HeaderParserUtils {
  /**
   * Each attempt wraps a new FileInputStream over the descriptor from rewindAndGet in a pooled
   * buffered stream, so parsers never share a read position. The rewinder must be non-null, unlike
   * the stream and buffer overloads, which check for null.
   */
  public static int getOrientation(
      List<ImageHeaderParser> parsers,
      final ParcelFileDescriptorRewinder rewinder,
      final ArrayPool byteArrayPool)
      throws IOException {

    return findOrientation(
        parsers,
        new OrientationParser() {
          @Override
          public int parse(ImageHeaderParser parser) throws IOException {
            RecyclableBufferedInputStream recyclableInputStream = null;
            try {
              recyclableInputStream = new RecyclableBufferedInputStream(
                      new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()),
                      byteArrayPool);
              return parser.getOrientation(recyclableInputStream, byteArrayPool);
            } finally {
              // The null check covers a failure while opening or wrapping the stream, before the
              // variable is assigned. release() and the second rewindAndGet run even when the
              // parser throws.
              if (recyclableInputStream != null) {
                recyclableInputStream.release();
              }
              rewinder.rewindAndGet();
            }
          }
        });
  }

  public static int getOrientation(
      List<ImageHeaderParser> parsers,
      @Nullable final InputStream is,
      final ArrayPool byteArrayPool)
      throws IOException {
    if (is == null) {
      return -1;
    }
    // A stream without mark support is wrapped in a RecyclableBufferedInputStream backed by
    // byteArrayPool, so that every parser can be rewound with reset.
    final InputStream wrapped = !is.markSupported() ? new RecyclableBufferedInputStream(is, byteArrayPool) : is;
    // wrapped can't be null because is is not null.
    //noinspection ConstantConditions
    wrapped.mark(5242880);
    // Per InputStream's contract, reset in finally returns to the marked point even if the parser
    // threw. If a parser reads past the mark limit, reset may throw IOException instead.
    return findOrientation(
        parsers,
        new OrientationParser() {
          @Override
          public int parse(ImageHeaderParser parser) throws IOException {
            try {
              return parser.getOrientation(wrapped, byteArrayPool);
            } finally {
              wrapped.reset();
            }
          }
        });
  }

  public static int getOrientation(
      List<ImageHeaderParser> parsers,
      final ByteBuffer buffer,
      final ArrayPool byteArrayPool)
      throws IOException {
    // A null buffer yields -1 without calling any parser.
    if (buffer == null) {
      return -1;
    }
    return findOrientation(
        parsers,
        new OrientationParser() {
          @Override
          public int parse(ImageHeaderParser parser) throws IOException {
            try {
              return parser.getOrientation(buffer, byteArrayPool);
            } finally {
              ByteBufferUtil.rewind(buffer);
            }
          }
        });
  }

  /**
   * Example: for parsers [A, B, C], where A returns -1 and B returns 6, the result is 6 and C is
   * never called. An empty list yields -1. A parser's IOException propagates, and the remaining
   * parsers are not tried.
   */
  public static int findOrientation(
      List<ImageHeaderParser> parsers, OrientationParser orientationParser) throws IOException {
    //noinspection ForLoopReplaceableByForEach
    for (int i = 0, size = parsers.size(); i < size; i++) {
      ImageHeaderParser parser = parsers.get(i);
      int orientation = orientationParser.parse(parser);
      if (orientation != -1) {
        return orientation;
      }
    }

    return -1;
  }

  public static ImageType getType(
      List<ImageHeaderParser> parsers,
      final ParcelFileDescriptorRewinder rewinder,
      final ArrayPool byteArrayPool)
      throws IOException {

    // Mirrors the rewinder orientation overload, except that getType receives only the stream; the
    // pool serves just the buffering.
    return findType(
        parsers,
        new TypeParser() {
          @Override
          public ImageType parse(ImageHeaderParser parser) throws IOException {
            RecyclableBufferedInputStream recyclableInputStream = null;
            try {
              recyclableInputStream = new RecyclableBufferedInputStream(
                  new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()),
                  byteArrayPool);
              return parser.getType(recyclableInputStream);
            } finally {
              if (recyclableInputStream != null){
                recyclableInputStream.release();
              }
              rewinder.rewindAndGet();
            }
          }
        });
  }

  public static ImageType getType(
      List<ImageHeaderParser> parsers,
      @Nullable final InputStream is,
      final ArrayPool byteArrayPool)
      throws IOException {
    // A null stream yields UNKNOWN without calling any parser.
    if (is == null) {
      return ImageType.UNKNOWN;
    }
    final InputStream wrapped = !is.markSupported() ? new RecyclableBufferedInputStream(is, byteArrayPool) : is;
    //noinspection ConstantConditions, mark is always supported.
    wrapped.mark(5242880);
    // Same mark and reset scheme as the stream orientation overload, so every parser starts from
    // the marked point.
    return findType(
        parsers,
        new TypeParser() {
          @Override
          public ImageType parse(ImageHeaderParser parser) throws IOException {
            try {
              return parser.getType(wrapped);
            } finally {
              wrapped.reset();
            }
          }
        });
  }

  /**
   * This overload takes no pool, because getType on a buffer needs none; a null buffer yields
   * UNKNOWN.
   */
  public static ImageType getType(List<ImageHeaderParser> parsers, final ByteBuffer buffer)
      throws IOException {
    if (buffer == null) {
      return ImageType.UNKNOWN;
    }
    return findType(
        parsers,
        new TypeParser() {
          @Override
          public ImageType parse(ImageHeaderParser parser) throws IOException {
            try {
              return parser.getType(buffer);
            } finally {
              ByteBufferUtil.rewind(buffer);
            }
          }
        });
  }

  /**
   * Example: if the first parser returns UNKNOWN and the second returns a known type, the second's
   * type is returned at once. An empty list, or all parsers returning UNKNOWN, gives UNKNOWN.
   */
  public static ImageType findType(List<ImageHeaderParser> parsers, TypeParser parser)
      throws IOException {
    //noinspection ForLoopReplaceableByForEach
    for (int i = 0, size = parsers.size(); i < size; i++) {
      ImageHeaderParser imageHeaderParser = parsers.get(i);
      ImageType type = parser.parse(imageHeaderParser);
      if (type != ImageType.UNKNOWN) {
        return type;
      }
    }

    return ImageType.UNKNOWN;
  }

  /**
   * Implementations bind the source themselves; returning -1 makes findOrientation move on to the
   * next parser.
   */
  public interface OrientationParser {
    /**
     * Parses an orientation from the image header.
     *
     * @param parser The parser to parse orientation from.
     * @throws IOException if an error occurs.
     */
    int parse(ImageHeaderParser parser) throws IOException;
  }

  /**
   * Returning UNKNOWN makes findType move on to the next parser; any other value ends the search.
   */
  public interface TypeParser {
    ImageType parse(ImageHeaderParser parser) throws IOException;
  }
}
