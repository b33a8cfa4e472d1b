/*
 * Mutable record of current and previous line and word indices plus an int type field.
 */
package zalroria.ikara.ikarasdk.ui.widget.lyrics;

public final class SyncState {
    public static int WORD_ISNT_SYNCHRONIZED = 0;
    public static int WRONGLY_SYNCHRONIZE = 1;
    public int line;
    public int previousLine;
    public int previousWord;
    public int type;
    public int word;
}
