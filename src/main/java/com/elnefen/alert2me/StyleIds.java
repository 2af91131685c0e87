/*
 * Gathers raw resource ids from the generated R class under one set of public constants, covering
 * style files, configuration files, keep files and other raw entries, so callers can refer to them
 * through this class.
 */
package com.elnefen.alert2me;

/**
 * The values are consecutive integers in alphabetical name order, so each id is distinct.
 */
public abstract class StyleIds {
  /**
   * The _prod constant points at the resource without a suffix, while its _stage counterpart
   * points at the resource with the _stage suffix.
   */
  public static final int auth_config_single_account_prod = R.raw.auth_config_single_account;

  public static final int auth_config_single_account_stage = R.raw.auth_config_single_account_stage;

  /**
   * From here to the end, each constant has the same name as its R.raw field.
   */
  public static final int dark_style = R.raw.dark_style;

  public static final int firebase_common_keep = R.raw.firebase_common_keep;

  public static final int light_style = R.raw.light_style;

  public static final int minuet = R.raw.minuet;

  public static final int msal_default_config = R.raw.msal_default_config;

  public static final int msal_ppe_default_config = R.raw.msal_ppe_default_config;

  public static final int noir = R.raw.noir;

  public static final int places_keep = R.raw.places_keep;

  public static final int sherwood_forest = R.raw.sherwood_forest;

  public static final int spell = R.raw.spell;

  public static final int suspense = R.raw.suspense;

  public static final int tiptoes = R.raw.tiptoes;

  public static final int update = R.raw.update;
}
