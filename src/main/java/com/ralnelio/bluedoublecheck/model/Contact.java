package com.ralnelio.bluedoublecheck.model;

public interface Contact {
	/**
	 * Gets the name of the contact.
	 *
	 * @return The display name
	 */
	public String getName();
}
