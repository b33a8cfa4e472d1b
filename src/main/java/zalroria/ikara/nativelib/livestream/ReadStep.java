/*
 * Two read phases: reading a length, then reading the data.
 */
package zalroria.ikara.nativelib.livestream;

public enum ReadStep {
    READLENGTH,
    READDATA
}
