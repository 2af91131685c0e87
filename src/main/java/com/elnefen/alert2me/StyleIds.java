package com.elnefen.alert2me;

/**
 * The values are consecutive integers in alphabetical name order, so each id is distinct. For
 * example, dark_style 2131820546 is one above auth_config_single_account_stage 2131820545.
 */
public abstract class StyleIds {
  public static final int auth_config_single_account_prod = 2131820544;

  public static final int auth_config_single_account_stage = 2131820545;

  public static final int dark_style = 2131820546;

  public static final int firebase_common_keep = 2131820547;

  public static final int light_style = 2131820548;

  public static final int minuet = 2131820549;

  public static final int msal_default_config = 2131820550;

  public static final int msal_ppe_default_config = 2131820551;

  public static final int noir = 2131820552;

  public static final int places_keep = 2131820553;

  public static final int sherwood_forest = 2131820554;

  public static final int spell = 2131820555;

  public static final int suspense = 2131820556;

  public static final int tiptoes = 2131820557;

  public static final int update = 2131820558;
}
