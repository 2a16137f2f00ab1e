package com.ralnelio.bluedoublecheck.storage;

import com.ralnelio.bluedoublecheck.model.MessageRecord;
import com.ralnelio.bluedoublecheck.model.MessageType;

/**
 * Meta data of a insertion transaction.
 */
public final class InsertReport {
	// Counters of each {@link MessageType} analyzed 
	public int pictures = 0, voiceNotes = 0, audios = 0, videos = 0, texts = 0;
	public long lastTimeStamp = 0l;
	
	/**
	 * Counts the message by its type and keeps its timestamp.
	 */	
	final void add(final MessageRecord message){
		// A type outside these five is counted nowhere but still sets lastTimeStamp.
		if(message.getType().equals(MessageType.TEXT)){
			texts++;
		} else if(message.getType().equals(MessageType.VOICE_NOTE)){
			voiceNotes++;
		} else if(message.getType().equals(MessageType.AUDIO)){
			audios++;
		} else if(message.getType().equals(MessageType.PICTURE)){
			pictures++;
		} else if(message.getType().equals(MessageType.VIDEO)){
			videos++;
		}
		// Holds the timestamp of the last message added, not the largest one.
		this.lastTimeStamp = message.timestamp;
	}
	
	@Override
	public final String toString() {
		// lastTimeStamp is left out of this text.
		return "InsertReport{" +
				"pictures=" + pictures +
				", voiceNotes=" + voiceNotes +
				", audios=" + audios +
				", videos=" + videos +
				", texts=" + texts +
				'}';
	}
}
