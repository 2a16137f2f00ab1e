package com.ralnelio.bluedoublecheck.model;

public interface MessageData {
	/**
	 * Gets the text of this message.
	 *
	 * @return The text of this message
	 */
	public String getText();

	/**
	 * Gets the timestamp for this message.
	 *
	 * @return The timestamp for this message
	 */
	public long getTimestamp();

	/**
	 * Gets the type of this message.
	 *
	 * @return The type of this message
	 */
	public MessageType getType();

	/**
	 * Gets the metadata for this message, if any.
	 *
	 * @return The metadata of this message, if any
	 */
	public String getMetadata();

	/**
	 * Gets the profile of the sender of this message.
	 *
	 * @return The sender of this message.
	 */
	public Contact getSender();
}
