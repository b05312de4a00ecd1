/*
 * Declares Marker, an empty class with no members or constructor parameters.
 */
package ltd.deepblue.eip.vender

class Marker
