package com.ralnelio.bluedoublecheck.model;

import java.util.List;

public interface ChatTarget {
	/**
	 * Gets the title of the (group) chat.
	 *
	 * @return The title of the chat
	 */
	public String getTitle();

	/**
	 * Gets the messages in this chat.
	 *
	 * @return A <code>List</code> containing the messages in this chat
	 */
	public List<MessageData> getMessages();

	/**
	 * Whether the chat is a group chat or not.
	 *
	 * @return <code>true</code> if the chat is a group chat, <code>false</code> otherwise
	 */
	public boolean isGroup();
}
