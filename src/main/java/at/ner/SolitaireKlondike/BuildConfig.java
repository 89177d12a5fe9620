package at.ner.SolitaireKlondike;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "at.ner.SolitaireKlondike";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "klondike";
  public static final int VERSION_CODE = 185;
  public static final String VERSION_NAME = "3.8.5";
}
