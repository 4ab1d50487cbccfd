/*
 * Declares binding-variable id 0, which the mapper's reverse lookup names.
 */
package com.valbetro.ezViewX;

public class BR {
  public static final int _all = 0;
}
