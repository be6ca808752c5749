/*
 * Three enum constants naming tracker kinds, with no fields or methods.
 */
package com.belvoza.vanlentineframes;

public enum TrackerId
{
  APP_TRACKER,
  GLOBAL_TRACKER,
  ECOMMERCE_TRACKER;

}
