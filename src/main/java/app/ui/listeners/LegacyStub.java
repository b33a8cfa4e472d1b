/*
 * Empty final class; both deprecated constructors do nothing, and the int argument is ignored.
 */
package app.ui.listeners;

public final class LegacyStub {

  @Deprecated
  public LegacyStub() {}

  @Deprecated
  public LegacyStub(int i) {}
}
