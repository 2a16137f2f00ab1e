/*
 * Declares an empty final class with no constants or methods.
 */
package com.ralnelio.bluedoublecheck;

public final class AppIds {
}
