/*
 * Holds one mutable string, with a single shared instance kept in SettingsHolder.
 */
package app.tracking;

public final class Settings2 {
  public String value;

  public static final class SettingsHolder {
    public static final Settings2 instance = new Settings2();
  }
}
