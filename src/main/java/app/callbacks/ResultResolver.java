/*
 * A single-method callback that turns a t_2 container into an object.
 */
package app.callbacks;

public interface ResultResolver<T> {
    Object resolve(t_2 container);
}
