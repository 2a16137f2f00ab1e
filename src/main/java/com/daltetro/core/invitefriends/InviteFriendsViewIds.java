/*
 * Defines six public int constants naming the views of the invite-friends screen: header, image,
 * button container, and the WhatsApp, other and close controls.
 */
package com.daltetro.core.invitefriends;

public final class InviteFriendsViewIds {
	
	public static final int invite_friends_header = 2131427438;
	public static final int invite_friends_image = 2131427439;
	public static final int invite_friends_buttons_container = 2131427440;
	public static final int invite_friends_whatsapp = 2131427441;
	public static final int invite_friends_other = 2131427442;
	public static final int invite_friends_close = 2131427443;
}
