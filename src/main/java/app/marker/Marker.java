/*
 * Declares an empty interface, so implementing it adds a type but no behavior.
 */
package app.marker;

public interface Marker {
}
