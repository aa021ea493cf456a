/*
 * Binding variable ids for setVariable; BR_NAMES in DataBinderMapperImpl lists their names in this
 * order.
 */
package com.meldatro.apps.dailyplanner;

public class BR {
  public static final int _all = 0;

  public static final int activity = 1;

  public static final int fragment = 2;

  public static final int noteModel = 3;

  public static final int searchView = 4;

  public static final int holder = 5;

  public static final int viewModel = 6;
}
