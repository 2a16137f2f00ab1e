/*
 * Immutable contact value identified by its name alone, with null names allowed.
 */
package com.ralnelio.bluedoublecheck.model;

public final class SimpleContact implements Contact {
    private final String name;

    public SimpleContact(String name) {
        this.name = name;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean equals(Object obj) {
        boolean equals = true;
        if (this != obj) {
            if (obj == null || this.getClass() != obj.getClass()) {
                equals = false;
            } else {
                SimpleContact that = (SimpleContact)obj;
                // Handles null names, so two contacts whose names are both null are equal.
                if (this.name != null ? !this.name.equals(that.name) : that.name != null) {
                    equals = false;
                }
            }
        }
        return equals;
    }

    public final int hashCode() {
        // A null name hashes to 0, matching equals.
        return this.name != null ? this.name.hashCode() : 0;
    }

    public final String toString() {
        // Returns the raw name, so a null name prints as "null" when appended to a StringBuilder.
        return this.name;
    }
}
