package com.google.gson;

/**
 * A single-method filter whose check call returns one of the four a_2 results.
 */
public interface z_2 {

  /**
   * Results used in {@link #check()}
   */
  enum a_2 {
    ALLOW,

    INDECISIVE,

    BLOCK_INACCESSIBLE,

    BLOCK_ALL
  }

  /**
   * Returns the access decision of this filter.
   */
  a_2 check();
}
