/*
 * Holds a single content string with no default, so it starts null.
 */
package app.model2;

public final class TextContent {
    public String content;
}
