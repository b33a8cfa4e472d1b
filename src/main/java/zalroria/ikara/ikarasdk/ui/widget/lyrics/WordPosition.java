/*
 * Identifies a word by line index and word index, compares positions by those two values, and can
 * step back to the preceding word in a `LyricDocument`, skipping lines without words.
 */
package zalroria.ikara.ikarasdk.ui.widget.lyrics;

import java.util.Objects;

import app.model.LyricDocument;

public final class WordPosition {
    public Integer line;
    public Integer word;

    public WordPosition(int line, int word) {
        this.line = line;
        this.word = word;
    }

    @Override
    public boolean equals(Object obj) {
        // Casts without a type check and compares both boxed indices with `Objects.equals`, so two
        // positions are equal when line and word both match.
        WordPosition wordPosition = (WordPosition) obj;
        return (Objects.equals(this.line, wordPosition.line) && Objects.equals(this.word, wordPosition.word));
    }

    /**
     * Steps back one word; at word 0 it moves to the last word of the previous line with words, e.g. (3, 0)
     * becomes (2, size - 1).
     */
    public WordPosition getPreviousPosition(LyricDocument data) {
        try {
            if(this.word > 0){
                return new WordPosition(this.line, this.word - 1);
            } else {
                int prev = this.line - 1;
                // Walks back over empty lines. If none with words remains, the index drops below
                // zero and the resulting exception makes the method return null, as any other
                // failure does.
                while (data.lines.get(prev).words.size() == 0) {
                    prev--;
                }
                return new WordPosition(prev, data.lines.get(prev).words.size() - 1);
            }
        } catch (Exception e) {
            return null;
        }
    }
}
