/*
 * Persists a sender as an ActiveAndroid row in Users with a unique name column; Message refers to
 * it as its sender, and toString returns the name so that message strings show it.
 */
package com.ralnelio.bluedoublecheck.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "Users")
public class User extends Model implements Contact {
    @Column(name = "name", unique = true)
    public String name;

    public User() {
        super();
    }

    public User(String name) {
        this.name = name;
    }

    public final String getName() {
        return this.name;
    }

    public String toString() {
        return this.name;
    }
}
