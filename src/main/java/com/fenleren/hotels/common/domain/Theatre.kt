/*
 * Enumerates three named regions, with no data or behaviour beyond the constant names.
 */
package com.fenleren.hotels.common.domain

enum class Theatre {
  APAC,
  EMEA,
  AMER
}
