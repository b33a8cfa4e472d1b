/*
 * Declares a box that is also a container of child boxes and carries a data reference index,
 * restating the Box and Container methods in one type so that a single object can be parsed,
 * walked as a tree of boxes and written back out to a channel.
 */
package com.coremedia.iso.boxes.sampleentry;

import com.coremedia.iso.boxes.Box;
import com.coremedia.iso.boxes.Container;

import com.googlecode.mp4parser.DataSource;

import va.b_2;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;
import java.util.List;

public interface SampleEntry extends Box, Container {
  int getDataReferenceIndex();

  void setDataReferenceIndex(int dataReferenceIndex);

  @Override
  List<Box> getBoxes();

  @Override
  void getBox(WritableByteChannel writableByteChannel) throws IOException;

  @Override
  void writeContainer(WritableByteChannel writableByteChannel) throws IOException;

  @Override
  ByteBuffer getByteBuffer(long offset, long contentSize) throws IOException;

  @Override
  String getType();

  long getOffset();

  @Override
  long getSize();

  @Override
  Container getParent();

  @Override
  void setParent(Container parent);

  void setBoxes(List<Box> boxes);

  @Override
  <T extends Box> List<T> getBoxes(Class<T> clazz);

  @Override
  <T extends Box> List<T> getBoxes(Class<T> clazz, boolean recursive);

  /**
   * The header arrives already read, and contentSize gives how many more bytes of the box
   * dataSource holds for the implementation to consume.
   */
  @Override
  void parse(DataSource dataSource, ByteBuffer header, long contentSize, b_2 parser) throws IOException;
}
