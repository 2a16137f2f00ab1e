package com.ralnelio.bluedoublecheck.storage;

import android.util.Log;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Select;
import com.ralnelio.bluedoublecheck.model.Conversation;
import com.ralnelio.bluedoublecheck.model.Message;
import com.ralnelio.bluedoublecheck.model.MessageRecord;
import com.ralnelio.bluedoublecheck.model.MessageType;
import com.ralnelio.bluedoublecheck.model.User;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Handles ActiveAndroid transaction to insert meta data about the messages received from the communication application,
 * skipping messages already inserted.
 */
public class MessageStorage {

	private static String tag = MessageStorage.class.getSimpleName();
	
	/**
	 * Both values persist between calls in static memory and are guarded by the class lock of the
	 * synchronized methods. A new process starts with an empty list and zero counts.
	 */
	private static List<MessageRecord> lastMessages = new ArrayList<MessageRecord>();
	private static InsertReport lastReport = new InsertReport(); 

	private MessageStorage() {
	}

	/**
	 * The report counts only the messages saved by this call. A notification identical to the
	 * previous one yields an empty report.
	 */
	public static synchronized InsertReport insertMessages(final List<MessageRecord> messages) {
		final InsertReport report = new InsertReport();
		try {
			ActiveAndroid.beginTransaction();

			Iterator<MessageRecord> recent = messages.iterator();
			Iterator<MessageRecord> previous = lastMessages.iterator();
			// Skip in the last notification as many messages as the last report counted
			
			int skipped = 0;
			// Only when the sizes are equal is previous advanced past as many messages as the last
			// call saved. Example: the last notification held 5 messages and 2 were saved. A new
			// one of 5 is then compared from previous[2] against recent[0]; if 3 match, skipped is
			// 3 and only the last 2 are considered for insertion.
			if(lastMessages.size() == messages.size()){
				int advanced = 0;
				while(previous.hasNext()){
					int previousSize = lastReport.videos + lastReport.audios + lastReport.voiceNotes + lastReport.pictures;
					if(advanced >= lastReport.texts + previousSize){
						break;
					}
					previous.next();
					advanced++;
				}
			}
			// And we get the first different message between both notifications received to skip all messages previous to the insertion
			while(recent.hasNext() && previous.hasNext()){
				MessageRecord currentMessage = recent.next();
				MessageRecord previousMessage = previous.next();
				if(currentMessage.equals(previousMessage)){
					skipped++;
				} else {
					break;
				}
			}

			// Every message matched in order, so nothing is written and lastMessages and
			// lastReport stay unchanged.
			if(messages.size() == lastMessages.size() && skipped == messages.size()){
				Log.w(tag, "Seems an identical notification of size: " + messages + ", skip inserting");
				return report;
			}
			
			// A copy, so later changes to the caller's list don't alter what the next call
			// compares against.
			lastMessages = new ArrayList<MessageRecord>(messages);
			
			final List<MessageRecord> sublist = messages.subList(skipped, messages.size());
			// We fetch the same number of recent messages from DB.
			final List<Message> recentMessages = new Select()
					.from(Message.class)
					.limit(sublist.size())
					.orderBy("timeStamp DESC")
					.execute();
			// And we search if we have that message on it already.
			for (final MessageRecord currentRecord : sublist) {
				// When the table is empty, every remaining record is saved. Duplicates are matched
				// on sender name, chat title and text only, never on timestamp.
				if (!recentMessages.isEmpty() && recentMessages.size() > 0) {

					boolean toInsert = true;
					for(final Message dbMessage : recentMessages){
						if(currentRecord.sender.getName().equals(dbMessage.sender.name) && 
								currentRecord.conversation.getTitle().equals(dbMessage.conversation.title)&&
								currentRecord.text.equals(dbMessage.text)){
							// Only a repeat when no message of this notification was skipped
							if(skipped <=0) {
								toInsert = false;
								break;
							}
						}
					}
					if(toInsert){
						saveMessage(currentRecord);
						report.add(currentRecord);
					}
				} else {
					saveMessage(currentRecord);
					report.add(currentRecord);
				}
			}
			// Reached only when every save succeeded. An exception skips this, and endTransaction
			// without setTransactionSuccessful rolls back the writes.
			lastReport = report;
			ActiveAndroid.setTransactionSuccessful();
		} finally {
			ActiveAndroid.endTransaction();
		}
		return report;
	}
	
	/**
	 * Runs inside the caller's transaction. Users are matched by name and conversations by title,
	 * so an existing conversation keeps the group flag it was first saved with.
	 */
	private static void saveMessage(final MessageRecord record){
		User user = new Select()
		.from(User.class)
		.where("name = ?", record.sender.getName())
		.executeSingle();
		
		if (user == null) {
			user = new User(record.sender.getName());
			user.save();
		}
		
		Conversation conversation = new Select().from(Conversation.class).where("title = ?", record.conversation.getTitle()).executeSingle();
		if (conversation == null) {
			conversation = new Conversation(record.conversation.getTitle(), record.conversation.isGroup());
			conversation.save();
		}		
		
		Message message = new Message(user, record.text, conversation, record.timestamp, record.getType());
		message.save();
	}
	
	/**
	 * Updates meta data information about the media associated to the message, if present
	 * @param uri {@link String} with the URI of the multimedia element
	 * @param type {@link MessageType} to update
	 * @param timeStamp value associated to the {@link MessageRecord#timestamp} to update
	 */
	public static synchronized void updateMediaMetadata(final String uri, final MessageType type, final long timeStamp){
		// Matches on the upper-cased type name and the exact timestamp. A notification's messages
		// share one timestamp, so several rows may match, yet only one gets the URI. When nothing
		// matches, the database is left unchanged.
		try {
			ActiveAndroid.beginTransaction();
			Message message = new Select()
			.from(Message.class)
			.where("type = ?", type.name().toUpperCase())
			.and("timeStamp = ?", timeStamp)
			.orderBy("timeStamp DESC")
			.limit(1)
			.executeSingle();
			if(message != null){
				message.metadata = uri;
				message.save();
			}
			ActiveAndroid.setTransactionSuccessful();
		} finally {
			ActiveAndroid.endTransaction();
		}
	}
}
