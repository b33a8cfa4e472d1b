package com.bumptech.glide.load;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;

import stream.BufferedMarkStream;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import util.ByteBufferUtils;
import x7.b_2;

public final class a_2 {

  /**
   * Returns the orientation reported by the first of the given parsers that finds one, in the
   * order of parsers given, or -1 if none of them does.
   */
  public static int a(b_2 byteArrayPool,
                                   InputStream is,
                                   List<ImageHeaderParser> parsers) throws IOException {
    if (is == null) {
      return -1;
    }

    if (!is.markSupported()) {
      is = new BufferedMarkStream(is, byteArrayPool);
    }
    // Read limit of 5 MiB, so every parser can start from the same position.
    is.mark(5242880);

    int orientation = -1;
    for (int i = 0, size = parsers.size(); i < size; i++) {
      ImageHeaderParser parser = parsers.get(i);
      try {
        orientation = parser.getOrientation(is, byteArrayPool);
      } finally {
        is.reset();
      }
      if (orientation != -1) {
        break;
      }
    }

    return orientation;
  }


  /**
   * Returns the type of the image data provided by the given buffer in the order of parsers given,
   * or {@link ImageType#UNKNOWN}.
   */
  public static ImageType b(List<ImageHeaderParser> parsers,
      ByteBuffer byteBuffer) throws IOException {
    if (byteBuffer == null) {
      return ImageType.UNKNOWN;
    }
    for (int i = 0, size = parsers.size(); i < size; i++) {
      ImageHeaderParser parser = parsers.get(i);
      ImageType result;
      try {
        result = parser.getType(byteBuffer);
      } finally {
        byteBuffer.rewind();
      }

      if (result != ImageType.UNKNOWN) {
        return result;
      }
    }
    return ImageType.UNKNOWN;
  }


  /**
   * Returns the type of the image data provided by the given {@link InputStream} in the order of
   * parsers given, or {@link ImageType#UNKNOWN}.
   */
  public static ImageType c(b_2 byteArrayPool, InputStream is,
      List<ImageHeaderParser> parsers) throws IOException {
    if (is == null) {
      return ImageType.UNKNOWN;
    }

    if (!is.markSupported()) {
      is = new BufferedMarkStream(is, byteArrayPool);
    }

    // Read limit of 5 MiB, so every parser can start from the same position.
    is.mark(5242880);
    for (int i = 0, size = parsers.size(); i < size; i++) {
      ImageHeaderParser parser = parsers.get(i);
      ImageType result;
      try {
        result = parser.getType(is);
      } finally {
        is.reset();
      }

      if (result != ImageType.UNKNOWN) {
        return result;
      }
    }
    return ImageType.UNKNOWN;
  }

}
