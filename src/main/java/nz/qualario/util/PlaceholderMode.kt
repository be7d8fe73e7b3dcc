/*
 * Defines three modes, PLACEHOLDER, EMPTY and PREVIOUS, with no behaviour of their own.
 */
package nz.qualario.util

enum class PlaceholderMode {
  PLACEHOLDER, EMPTY, PREVIOUS
}
