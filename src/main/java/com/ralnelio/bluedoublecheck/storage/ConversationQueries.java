package com.ralnelio.bluedoublecheck.storage;

import com.activeandroid.query.Select;
import com.ralnelio.bluedoublecheck.model.Conversation;

/**
 * Convenience queries to fetch Conversation entities.
 * 
 */
public final class ConversationQueries {
	
	/**
	 * Searches information about a {@link Conversation} by its database id.
	 * @param id {@link Long} with the database id of the conversation. 
	 * @return {@link Conversation} which matches the database identifier. 
	 */
	public static Conversation findConversationById(final long id){
		// executeSingle yields null when no row has this id, so callers must handle a null result.
		return new Select()
		  .from(Conversation.class)
		  .where("id = ?", id)
		  .executeSingle();
	}
	
}
