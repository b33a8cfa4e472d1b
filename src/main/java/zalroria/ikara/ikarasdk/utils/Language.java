package zalroria.ikara.ikarasdk.utils;

import org.jetbrains.annotations.NotNull;

/**
 * Constant names are used as they stand; declaration order fixes ordinal().
 */
public enum Language {
    vi,
    en,
    ht,
    pt,
    lo
    ;

    @NotNull
    private static final ft.a_2<Language> $ENTRIES = unnamed.b_2.H(values());

    @NotNull
    public static ft.a_2<Language> getEntries() {
        return $ENTRIES;
    }
}
