/*
 * Lets a nullable Boolean be read as false when null.
 */
package utils

fun Boolean?.orFalse(): Boolean = this == true
