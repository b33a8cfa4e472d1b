/*
 * Lists the supported language codes in declaration order; getEntries returns them as a Kotlin
 * EnumEntries list built once from values().
 */
package zalroria.ikara.ikarasdk.utils;

import org.jetbrains.annotations.NotNull;

public enum Language {
    vi,
    en,
    ht,
    pt,
    lo
    ;

    @NotNull
    private static final kotlin.enums.EnumEntries<Language> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    @NotNull
    public static kotlin.enums.EnumEntries<Language> getEntries() {
        return $ENTRIES;
    }
}
