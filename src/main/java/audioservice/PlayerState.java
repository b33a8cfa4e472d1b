/*
 * Six player states, declared in order from idle through error.
 */
package audioservice;

public enum PlayerState {
    idle,
    loading,
    buffering,
    ready,
    completed,
    error
}
