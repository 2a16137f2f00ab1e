/*
 * Holds one server announcement's id, title, text and uri, plus the ServerAnnouncements instance
 * that posted it.
 */
package com.ralnelio.bluedoublecheck.ui.announcement;

final class Announcement {
	ServerAnnouncements owner;
	String id;
	String title;
	String text;
	String uri;

	Announcement(ServerAnnouncements owner, String id, String title, String text, String uri) {
		this.owner = owner;
		this.id = id;
		this.title = title;
		this.text = text;
		this.uri = uri;
	}
}
