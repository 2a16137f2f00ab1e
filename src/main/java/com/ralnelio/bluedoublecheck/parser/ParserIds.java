/*
 * Declares an empty final class with no constants or methods.
 */
package com.ralnelio.bluedoublecheck.parser;

public final class ParserIds {
}
